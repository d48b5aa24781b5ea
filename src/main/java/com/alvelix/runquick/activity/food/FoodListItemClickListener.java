/*
 * Opens the shop detail screen for a tapped shop row and passes its ShopInfo as the Serializable
 * extra "shop".
 */
package com.alvelix.runquick.activity.food;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class FoodListItemClickListener implements AdapterView.OnItemClickListener {
	
	final FoodIndexActivity activity;
	
	FoodListItemClickListener(FoodIndexActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A position equal to shopList.size() is one past the last shop and opens nothing.
		if (position != activity.shopList.size()) {
			// 跳转到店铺详细页面
			Intent intent = new Intent(activity, FoodShopActivity.class);
			intent.putExtra("shop", (Serializable) activity.shopList.get(position));
			activity.startActivity(intent);
			activity.applyEnterAnimation();
		}
	}
	
}
