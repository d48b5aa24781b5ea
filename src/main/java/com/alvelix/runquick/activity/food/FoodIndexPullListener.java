/*
 * Pull-to-refresh for the shop list: pulling down reloads page 1 and pulling up asks for the next
 * page. isRefreshing tells the result handler what to do: false replaces shopList and true appends
 * to it. When a request fails with isRefreshing set, the handler takes pageNumber back down.
 */
package com.alvelix.runquick.activity.food;

import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.utils.LoginChecker;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class FoodIndexPullListener implements PullToRefreshBase.OnRefreshListener2 {
	
	final FoodIndexActivity activity;
	
	FoodIndexPullListener(FoodIndexActivity activity) {
		this.activity = activity;
	}
	
	// 下拉刷新
	@Override
	public void onPullDownToRefresh(PullToRefreshBase view) {
		activity.pageNumber = 1;
		// False makes the handler clear shopList before adding page 1.
		activity.isRefreshing = false;
		activity.needFirstPage = false;
		if (LoginChecker.isLoggedIn(activity)) {
			activity.shopListRequest.queryShops(activity.pageNumber, activity.city.getCityId(), activity.categoryId, activity.sortType, activity.filterType, MyApplication.dataHolder.getUserId());
		} else {
			activity.shopListRequest.queryShops(activity.pageNumber, activity.city.getCityId(), activity.categoryId, activity.sortType, activity.filterType, null);
		}
		
	}
	
	// 上滑加载更多
	@Override
	public void onPullUpToRefresh(PullToRefreshBase view) {
		// Set before the request so the reply is appended, not swapped in.
		activity.isRefreshing = true;
		activity.needFirstPage = false;
		if (LoginChecker.isLoggedIn(activity)) {
			// Pre-increment: from page 1 this asks for page 2 and leaves pageNumber at 2.
			activity.shopListRequest.queryShops(++activity.pageNumber, activity.city.getCityId(), activity.categoryId, activity.sortType, activity.filterType, MyApplication.dataHolder.getUserId());
		} else {
			activity.shopListRequest.queryShops(++activity.pageNumber, activity.city.getCityId(), activity.categoryId, activity.sortType, activity.filterType, null);
		}
	}
	
}
