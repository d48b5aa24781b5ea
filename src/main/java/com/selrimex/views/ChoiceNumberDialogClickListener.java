/*
 * Handles every button of a ChoiceNumberDialog by identity. Cancel and OK close it. Add and reduce
 * change count and redraw both labels with the same formulas as setCount.
 */
package com.selrimex.views;

import android.view.View;

class ChoiceNumberDialogClickListener implements View.OnClickListener {

	final ChoiceNumberDialog dialog;
	ChoiceNumberDialogClickListener(ChoiceNumberDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if(v == dialog.cancelButton){
			dialog.dismiss();
		}else if(v == dialog.okButton){
			if(dialog.confirmListener != null){
				// The count is reported before the dialog closes, even when it is zero.
				dialog.confirmListener.onConfirm(dialog.count);
			}
			dialog.dismiss();
		}else if(v == dialog.addButton){
			dialog.count ++;
			dialog.totalPrice = dialog.count * dialog.unitPrice;
			dialog.priceText.setText("￥" + Math.round(dialog.totalPrice * 100) / 100.0);
			dialog.numberText.setText(dialog.priceFormat.format(dialog.count * dialog.step) + dialog.unit);
		}else if(v == dialog.reduceButton){
			// Count never drops below zero; at zero, reduce leaves the labels unchanged.
			if(dialog.count > 0){
				dialog.count -- ;
				dialog.totalPrice = dialog.count * dialog.unitPrice;
				dialog.priceText.setText("￥" + Math.round(dialog.totalPrice * 100) / 100.0);
				dialog.numberText.setText(dialog.priceFormat.format(dialog.count * dialog.step) + dialog.unit);
			}
		}
	}

}
