/*
 * Calls requestDisallowInterceptTouchEvent(true) on the touched view's direct parent for every
 * event, down, move and up alike, and that request passes on up the view tree; returning false
 * leaves the event unconsumed.
 */
package com.alvelix.runquick.activity.homemaking;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the multi-line comment box scroll inside the scrolling form: the parent may not take the
 * gesture over, and the box still handles it itself.
 */
class CommentTouchListener implements View.OnTouchListener {
	final AppointmentMoveHouseActivity activity;

	CommentTouchListener(AppointmentMoveHouseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		v.getParent().requestDisallowInterceptTouchEvent(true);
		return false;
	}
}
