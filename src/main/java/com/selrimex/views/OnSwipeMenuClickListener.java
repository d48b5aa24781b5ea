/*
 * Callback with no arguments, fired when a swipe menu is clicked.
 */
package com.selrimex.views;

public interface OnSwipeMenuClickListener {
	
	public void onMenuClicked();

}
