/*
 * Receives scroll-position changes for the food index and takes no action on them.
 */
package com.alvelix.runquick.activity.food;

import com.handmark.pulltorefresh.library.OnMyScrollChangedListener;

final class FoodIndexEmptyScrollListener implements OnMyScrollChangedListener {
	
	final FoodIndexActivity activity;
	
	FoodIndexEmptyScrollListener(FoodIndexActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScrollChanged(int l, int t) {
		
	}
	
}
