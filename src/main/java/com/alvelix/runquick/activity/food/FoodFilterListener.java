/*
 * Applies a choice from the sort and filter panel and reloads shops from page 1. Group 0 sets the
 * category, group 1 the sort type and any other group the filter type. The item index is stored as
 * the value, and the title is shown on the matching button.
 */
package com.alvelix.runquick.activity.food;

import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.utils.LoginChecker;
import com.selrimex.views.OnTextSelectListener;

final class FoodFilterListener implements OnTextSelectListener {
	
	final FoodIndexActivity activity;
	
	FoodFilterListener(FoodIndexActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextSelected(int groupIndex, int itemIndex, String title) {
		activity.showLoading();
		if (groupIndex == 0) {
			// The category is the item index here, unlike a category tap, which uses the item's
			// id.
			activity.categoryId = itemIndex;
			activity.sortLeftButton.setText(title);
		} else if (groupIndex == 1) {
			activity.sortType = itemIndex;
			activity.sortCenterButton.setText(title);
		} else {
			activity.filterType = itemIndex;
			activity.sortRightButton.setText(title);
		}
		// 更新相关数据，并重新刷新列表
		activity.pageNumber = 1;
		activity.isRefreshing = false;
		// True makes the result handler scroll to just past the ads and category pager, not to the
		// top.
		activity.needFirstPage = true;
		if (LoginChecker.isLoggedIn(activity)) {
			activity.shopListRequest.queryShops(activity.pageNumber, activity.city.getCityId(), activity.categoryId, activity.sortType, activity.filterType, MyApplication.dataHolder.getUserId());
		} else {
			activity.shopListRequest.queryShops(activity.pageNumber, activity.city.getCityId(), activity.categoryId, activity.sortType, activity.filterType, null);
		}
	}
	
}
