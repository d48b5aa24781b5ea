package com.alvelix.runquick.activity.food;

import com.handmark.pulltorefresh.library.aa;

final class FoodIndexEmptyScrollListener implements aa {
	
	final FoodIndexActivity activity;
	
	FoodIndexEmptyScrollListener(FoodIndexActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Scroll position changes are ignored; the body is empty.
	 */
	@Override
	public void a(int l, int t) {
		
	}
	
}
