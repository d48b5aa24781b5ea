/*
 * Loads the next page of shop appraisals when the list comes to rest near its end: onScroll
 * records in the activity's isLoading whether the end is near, and onScrollStateChanged reads that
 * flag once scrolling stops.
 */
package com.alvelix.runquick.activity.food;

import android.widget.AbsListView;

final class CommentScrollListener implements AbsListView.OnScrollListener {
	
	final CustomerCommentActivity activity;
	
	CommentScrollListener(CustomerCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// With 20 rows, first visible 10 and 8 visible, 18 >= 18 is true; an empty list never sets
		// the flag.
		activity.isLoading = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount -2;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && activity.isLoading) {
			// Pre-increment leaves pageNo equal to the page just asked for.
			activity.commentRequest.queryAppraisals(activity.shopId, ++activity.pageNo);
		}
	}
	
}
