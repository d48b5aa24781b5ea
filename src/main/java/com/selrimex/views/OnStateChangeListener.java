/*
 * One callback carrying an open or closed state as a boolean.
 */
package com.selrimex.views;

public interface OnStateChangeListener {
	
	public void onStateChanged(boolean openOrClosed);
	
}
