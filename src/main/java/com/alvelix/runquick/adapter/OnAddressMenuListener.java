/*
 * Receives the position of the address row whose menu was clicked.
 */
package com.alvelix.runquick.adapter;

public interface OnAddressMenuListener {
     void onMenuItemClick(int position);
}
