/*
 * Opens FoodShopActivity for a selected position and passes the matching tempList entry as the
 * Serializable "shop" extra.
 */
package com.alvelix.runquick.activity.me;

import android.content.Intent;

import com.alvelix.runquick.activity.food.FoodShopActivity;
import com.alvelix.runquick.adapter.IntListener;

import java.io.Serializable;

class ShopClickListener implements IntListener
{
	final MeCollectActivity activity;

	ShopClickListener(MeCollectActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSelected(int position)
	{
		Intent intent = new Intent(activity, FoodShopActivity.class);
		// This indexes tempList, the "food_shop" list filled by CollectMessageCallback, not
		// shopList.
		intent.putExtra("shop", (Serializable) activity.tempList.get(position));// 告诉详情页进入哪一家
		activity.startActivity(intent);
		activity.applyEnterAnimation();
	}
}
