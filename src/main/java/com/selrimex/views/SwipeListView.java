/*
 * A ListView that stops intercepting touches once a move is mostly horizontal, so a row's own
 * swipe handling gets them, and that closes open row menus through the adapter whenever the list
 * starts scrolling. The adapter must be an AddressSwipeAdapter, because onScrollStateChanged casts
 * to it.
 */
package com.selrimex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.alvelix.runquick.adapter.AddressSwipeAdapter;

public class SwipeListView extends ListView implements AbsListView.OnScrollListener {
	private float lastX;
	private float lastY;
	/**
	 * A fixed threshold in pixels.
	 */
	private float touchSlop = 10;
	private boolean swiping = false;

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOnScrollListener(this);
	}

	// returns false while a horizontal swipe is in progress, so the list does not intercept it
	private boolean handleSwipeTouch(MotionEvent ev) {
		boolean intercept = false;
		float x = ev.getX();
		float y = ev.getY();
		switch (ev.getAction()) {
			case MotionEvent.ACTION_CANCEL:
				swiping = false;
				break;
			case MotionEvent.ACTION_DOWN:
				lastX = x;
				lastY = y;
				break;
			case MotionEvent.ACTION_MOVE:
				if (!swiping) {
					float disX = Math.abs(lastX - x);
					float disY = Math.abs(lastY - y);
					lastX = x;
					lastY = y;
					// For example, a move of 15 pixels across and 4 down starts a swipe, while 8
					// across stays below the 10-pixel slop.
					if (disX > disY && disX > touchSlop) {
						swiping = true;
						return intercept;
					}
					break;
				}
				// Once a swipe has started, every further move returns false until UP or CANCEL
				// clears the flag.
				return intercept;
			case MotionEvent.ACTION_UP:
				swiping = false;
				break;
			default:
				break;
		}
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!handleSwipeTouch(ev)) {
			return false;
		}
		// Otherwise the list intercepts as usual, which lets it take vertical scrolls.
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			((AddressSwipeAdapter) getAdapter()).closeMenusSmoothly();
		}
	}
}
