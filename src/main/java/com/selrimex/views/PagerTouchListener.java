/*
 * Sets the touchPaused flag of the AutoViewPagerPointRelative it was built with, from the touch
 * events it sees; it writes the field directly, so both classes share a package.
 */
package com.selrimex.views;

import android.view.MotionEvent;
import android.view.View;

class PagerTouchListener implements View.OnTouchListener {

	final AutoViewPagerPointRelative owner;
	PagerTouchListener(AutoViewPagerPointRelative owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// While a finger is on the pager the auto-scroll ticks are skipped; lifting it resumes them.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				owner.touchPaused = true;
				break;
			// Any other action, such as up or cancel, clears the flag.
			default:
				owner.touchPaused = false;
				break;
		}
		// Not consumed, so the pager still pages with the finger.
		return false;
	}

}
