/*
 * Receives the chosen count when a ChoiceNumberDialog's OK is pressed.
 */
package com.selrimex.views;

public interface OnNumberConfirmListener {

	void onConfirm(int count);
}
