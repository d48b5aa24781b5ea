/*
 * One no-argument callback for a click.
 */
package com.selrimex.views;

public interface OnSwipeClickListener {
	
	public void onClicked();
	
}
