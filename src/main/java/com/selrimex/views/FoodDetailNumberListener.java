/*
 * Recomputes the dialog's price text as number times the bound dish's unit price whenever the
 * quantity changes.
 */
package com.selrimex.views;

import android.view.View;

class FoodDetailNumberListener implements OnChoiceNumberChangeListener {
	final FoodDetailDialog owner;
	
	FoodDetailNumberListener(FoodDetailDialog owner) {
		this.owner = owner;
	}
	
    @Override
    public void onChanged(View view, int number, boolean fromUser) {
        owner.priceView.setText("￥ " + number * owner.food.getUnitPrice());
    }
};
