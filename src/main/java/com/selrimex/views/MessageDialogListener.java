/*
 * Callbacks for the left and right buttons of MessageDialog.
 */
package com.selrimex.views;

public interface MessageDialogListener {

	void onLeftClick();

	void onRightClick();
}
