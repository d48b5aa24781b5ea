/*
 * Callback for scroll offsets, as MyScrollView reports them after each scroll.
 */
package com.selrimex.views;

public interface OnScrollChangedListener {

	/**
	 * Passes the new horizontal and vertical scroll offsets.
	 */
	void onScrollChanged(int l, int t);
}
