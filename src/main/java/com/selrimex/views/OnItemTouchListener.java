/*
 * Callbacks for an item's menu open state, an intercept decision returned as a boolean, and raw
 * touch events.
 */
package com.selrimex.views;

import android.view.MotionEvent;
import android.view.View;

public interface OnItemTouchListener {
	
	public void onItemStateChanged(View item, boolean menuOpen);
	
	public boolean onItemIntercept(View item, boolean menuOpen);
	
	public void onTouchEvent(View item, MotionEvent event);

}
