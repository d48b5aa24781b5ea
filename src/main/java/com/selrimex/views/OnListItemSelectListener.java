/*
 * ScreeningLayout2 calls this with the clicked list's index and the item position.
 */
package com.selrimex.views;

public interface OnListItemSelectListener {
    void onItemSelected(int listIndex, int position);
}
