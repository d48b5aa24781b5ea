/*
 * Handles the pay button: it opens OnlinPayActivity for the tapped order, passing the order's
 * goodsPrice as singleMoney, its singleNumber, and mode 1.
 */
package com.alvelix.runquick.adapter;

import android.content.Intent;
import android.view.View;

import com.alvelix.runquick.activity.food.OnlinPayActivity;
import com.alvelix.runquick.model.Order;

class PayOrderClickListener implements android.view.View.OnClickListener {
	final AllOrderAdapter adapter;

	PayOrderClickListener(AllOrderAdapter adapter)
	{
		this.adapter=adapter;
	}
	
	@Override
	public void onClick(View v) {
		adapter.selectedPosition=(Integer) v.getTag();
		
		Intent intent=new Intent(adapter.activity,OnlinPayActivity.class);
		intent.putExtra("singleMoney", ((Order)adapter.items.get(adapter.selectedPosition)).goodsPrice);
		intent.putExtra("singleNumber", ((Order)adapter.items.get(adapter.selectedPosition)).singleNumber);
		intent.putExtra("mode", 1);
		// Started for a result with request code 4 from the adapter's activity, so the result goes
		// to that Activity's onActivityResult.
		adapter.activity.startActivityForResult(intent, 4);
	}

}
