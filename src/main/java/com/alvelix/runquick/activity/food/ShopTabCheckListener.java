/*
 * Shows the menu fragment (0) or the shop-detail fragment (1) on the shop screen, depending on the
 * checked tab.
 */
package com.alvelix.runquick.activity.food;

import android.widget.RadioGroup;

import com.alvelix.runquick.R;

final class ShopTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	
	final FoodShopActivity activity;
	
	ShopTabCheckListener(FoodShopActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.rb_menu:
				activity.showFragment(0);
				break;
			case R.id.rb_shop_detail:
				activity.showFragment(1);
				break;
		}
	}
	
}
