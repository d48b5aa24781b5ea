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
	public void onItemClick(AdapterView arg0, View arg1, int index, long arg3) {
		// The position equal to the list size has no shop behind it, so clicks there open nothing.
		if (index != activity.shopList.size()) {
			// 跳转到店铺详细页面
			Intent intent = new Intent(activity, FoodShopActivity.class);
			// The shop goes to the detail page as a Serializable extra.
			intent.putExtra("shop", (Serializable) activity.shopList.get(index));
			activity.startActivity(intent);
			activity.applyEnterAnimation();
		}
	}
	
}
