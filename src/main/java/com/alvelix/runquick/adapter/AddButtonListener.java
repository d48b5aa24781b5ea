/*
 * Opens a quantity dialog for one goods row when its add button is tapped. The dialog is preloaded
 * with the row's step, unit price, unit and current count, and the confirmed number goes to
 * QuantityDialogListener.
 */
package com.alvelix.runquick.adapter;

import android.view.View;

import com.alvelix.runquick.model.CartGoods;
import com.selrimex.views.ChoiceNumberDialog;

class AddButtonListener implements View.OnClickListener {
	final GoodsAdapter owner;
	final int position;

	AddButtonListener(GoodsAdapter owner,int position) {
		this.owner = owner;
		this.position=position;
	}

	@Override
	public void onClick(View v)
	{

		ChoiceNumberDialog choiceDialog = new ChoiceNumberDialog(owner.activity);
		choiceDialog.setUnit(((CartGoods) owner.items.get(position)).getStep(), ((CartGoods) owner.items.get(position)).getUnitPrice(), ((CartGoods) owner.items.get(position)).getUnit());
		choiceDialog.setCount(((CartGoods) owner.items.get(position)).getCount());
		choiceDialog.show();
		// The confirm listener keeps this object so it can reach the adapter and the row position
		// captured when the row was bound.
		choiceDialog.setConfirmListener(new QuantityDialogListener(this));
		
	}
}
