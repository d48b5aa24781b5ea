/*
 * Reload button for the food index. It retries ads and categories only while their loaded flags
 * are false, then reloads page 1 of shops with the current category, sort and filter under a
 * loading message.
 */
package com.alvelix.runquick.activity.food;

import android.view.View;

import com.alvelix.runquick.activity.ViewClickListener;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.utils.LoginChecker;

class FoodIndexReloadListener implements ViewClickListener {
	
	final FoodIndexActivity activity;
	
	FoodIndexReloadListener(FoodIndexActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// 广告位内容未加载时重新加载
		if (!activity.adsLoaded) {
			// adsLoaded is set only when ads arrive, so a failed ad load is retried here.
			activity.districtRequest.queryImages(1);
		}

		// 分类和筛选条件未加载时重新加载
		if (!activity.categoriesLoaded) {
			// categoriesLoaded becomes true only when the handler receives the categories.
			activity.shopListRequest.loadCategories();
		}
		
		// 更新相关数据
		activity.pageNumber = 1;
		activity.isRefreshing = false;
		// False sends the list back to the top once page 1 arrives.
		activity.needFirstPage = false;
		activity.showLoadingWithMessage("数据加载中");
		if (LoginChecker.isLoggedIn(activity)) {
			activity.shopListRequest.queryShops(activity.pageNumber, activity.city.getCityId(), activity.categoryId, activity.sortType, activity.filterType, MyApplication.dataHolder.getUserId());
		} else {
			activity.shopListRequest.queryShops(activity.pageNumber, activity.city.getCityId(), activity.categoryId, activity.sortType, activity.filterType, null);
		}
	}
	
}
