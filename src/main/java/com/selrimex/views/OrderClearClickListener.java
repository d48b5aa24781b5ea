/*
 * Empties the cart shown by an OrderDetailContainerLayout: each item's count is set to zero, the
 * list is cleared, the total is reset and the detail view is hidden.
 */
package com.selrimex.views;

import android.view.View;

import com.alvelix.runquick.adapter.CartItem;

class OrderClearClickListener implements View.OnClickListener {

	final OrderDetailContainerLayout orderLayout;
	OrderClearClickListener(OrderDetailContainerLayout orderLayout) {
		this.orderLayout = orderLayout;
	}
	
	@Override
	public void onClick(View v) {
		if(orderLayout.adapter != null && orderLayout.adapter.getItems() != null){
			for (int i = 0; i < orderLayout.adapter.getItems().size(); i++) {
				CartItem item = (CartItem) orderLayout.adapter.getItems().get(i);
				// Counts are zeroed first, because after clear() the adapter no longer reaches
				// these items.
				item.setCount(0);
			}
			orderLayout.adapter.getItems().clear();
			orderLayout.adapter.notifyDataSetChanged();
		}
		orderLayout.adapter.getTotalPriceView().setText("￥ 0.0");

		orderLayout.includeView.hideDetail();
	}

}
