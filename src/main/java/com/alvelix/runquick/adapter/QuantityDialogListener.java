package com.alvelix.runquick.adapter;

import com.alvelix.runquick.activity.dispatch.DispatchActivity;
import com.alvelix.runquick.activity.supermarket.SupermarketGoodsActivity;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.model.CartGoods;
import com.selrimex.views.OnNumberConfirmListener;

/**
 * Applies a confirmed quantity to the row and mirrors the row's membership in a shared list.
 */
class QuantityDialogListener implements OnNumberConfirmListener {
	final AddButtonListener owner;

	QuantityDialogListener(AddButtonListener owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm(int number)
	{
		((CartGoods) owner.owner.items.get(owner.position)).setCount(number);
		// Redraw so the "selected" line reflects the new count.
		owner.owner.notifyDataSetChanged();
		if (owner.owner.cartMode)
		{
			// Cart mode uses dispatchCart, otherwise supermarketCart. A positive count adds the item once,
			// zero removes it, and any other case leaves the list unchanged.
			if (number > 0 && !MyApplication.dispatchCart.contains(owner.owner.items.get(owner.position)))
			{
				MyApplication.dispatchCart.add(owner.owner.items.get(owner.position));
			} else if (number == 0 && MyApplication.dispatchCart.contains(owner.owner.items.get(owner.position)))
			{
				MyApplication.dispatchCart.remove(owner.owner.items.get(owner.position));
			}
		} else
		{
			if (number > 0 && !MyApplication.supermarketCart.contains(owner.owner.items.get(owner.position)))
			{
				MyApplication.supermarketCart.add(owner.owner.items.get(owner.position));
			} else if (number == 0 && MyApplication.supermarketCart.contains(owner.owner.items.get(owner.position)))
			{
				MyApplication.supermarketCart.remove(owner.owner.items.get(owner.position));
			}
		}
		// The cart bar of the screen showing the grid follows the new total.
		(owner.owner.cartMode ? DispatchActivity.orderView : SupermarketGoodsActivity.orderView).refreshTotalPrice();

	}
}
