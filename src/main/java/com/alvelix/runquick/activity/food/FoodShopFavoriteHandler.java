/*
 * Applies favourite results for the shop screen. arg1 1 means adding and 2 means removing. A
 * success updates the shop's isCollect and the button's selected state, a failure shows a toast,
 * and any other failure code shows the text in obj.
 */
package com.alvelix.runquick.activity.food;

import android.os.Handler;
import android.os.Message;

class FoodShopFavoriteHandler implements Handler.Callback {
	
	final FoodShopActivity activity;
	
	FoodShopFavoriteHandler(FoodShopActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 10086:
				switch (msg.arg1) {
					case 1:
						activity.shop.setIsCollect(1);
						activity.collectButton.setSelected(true);
						activity.showToast("收藏成功");
						break;
					case 2:
						activity.shop.setIsCollect(0);
						activity.collectButton.setSelected(false);
						activity.showToast("取消成功");
						break;
				}
				break;
			case 1008611:
				switch (msg.arg1) {
					case 1:
						activity.showToast("收藏失败");
						break;
					case 2:
						activity.showToast("取消失败");
						break;
					// For codes other than 1 and 2, obj must be a String.
					default:
						activity.showToast((String)msg.obj);
						break;
				}
				break;
		}
		// Hidden after every message.
		activity.hideLoading();
		return true;
	}
	
}
