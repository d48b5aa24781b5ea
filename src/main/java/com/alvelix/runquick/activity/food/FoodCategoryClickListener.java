/*
 * Handles a tap on a top-level food category. It records the category, marks it in the filter
 * panel, shows its name on the left sort button and requests page 1 of shops. The user id goes
 * with the request only when logged in.
 */
package com.alvelix.runquick.activity.food;

import android.view.View;

import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.utils.LoginChecker;
import com.selrimex.views.OnFilterItemClickListener;

final class FoodCategoryClickListener implements OnFilterItemClickListener {
	
	final FoodIndexActivity activity;
	
	FoodCategoryClickListener(FoodIndexActivity activity) {
		this.activity = activity;
	}
	
	// 点击一级类目
	@Override
	public void onFilterItemClick(View scrollItem, View gridItem, int index) {
		// A category not open yet only says so; the chosen category and the list stay as they are.
		if (activity.foodList.get(index).getId() == 8) {
			activity.showToast("我即将开放");
			return;
		}
		activity.showLoading();
		
		activity.categoryId = activity.foodList.get(index).getId();
		activity.screeningLayout.updateSortItem(0, index);
		activity.sortLeftButton.setText(activity.foodList.get(index).getName());
		activity.pageNumber = 1;
		activity.isRefreshing = false;
		// False makes the result handler scroll to the top instead of below the ads.
		activity.needFirstPage = false;
		if (index == 0) {
			// The first entry always sends category 0, overriding the id set above.
			activity.categoryId = 0;
		}
		// 刷新服务器请求
		if (LoginChecker.isLoggedIn(activity)) {
			// Sort and filter go out as 0 here, while activity.sortType and filterType keep their
			// old values.
			activity.shopListRequest.queryShops(activity.pageNumber, activity.city.getCityId(), activity.categoryId, 0, 0, MyApplication.dataHolder.getUserId());
		} else {
			activity.shopListRequest.queryShops(activity.pageNumber, activity.city.getCityId(), activity.categoryId, 0, 0, null);
		}
	}
	
}
