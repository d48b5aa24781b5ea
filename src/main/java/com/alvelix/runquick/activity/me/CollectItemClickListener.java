/*
 * Opens FoodShopActivity for a tapped collection row and passes the row's shopList entry as the
 * Serializable "shop" extra, then runs the activity's enter animation.
 */
package com.alvelix.runquick.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvelix.runquick.activity.food.FoodShopActivity;

import java.io.Serializable;

class CollectItemClickListener implements AdapterView.OnItemClickListener
	{

		final MeCollectActivity activity;

		CollectItemClickListener(MeCollectActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			Intent intent = new Intent(activity, FoodShopActivity.class);
			// The position indexes shopList directly, so the list view's rows must be in shopList
			// order.
			intent.putExtra("shop", (Serializable) activity.shopList.get(position));// 告诉详情页进入哪一家
			activity.startActivity(intent);
			activity.applyEnterAnimation();
		}

	}
