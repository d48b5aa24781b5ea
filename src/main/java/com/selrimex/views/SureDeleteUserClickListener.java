/*
 * Routes SureDeleteUserDialog's button clicks to the listener's onCancel or onConfirm, then always
 * dismisses the dialog.
 */
package com.selrimex.views;

import android.view.View;

class SureDeleteUserClickListener implements View.OnClickListener {
	final SureDeleteUserDialog owner;
	
	SureDeleteUserClickListener(SureDeleteUserDialog owner) {
		this.owner = owner;
	}
	
    @Override
    public void onClick(View v) {
        // Uses the listener without a null check, so setButtons must have set one first.
        if (v == owner.cancelView)
            owner.listener.onCancel();
        else if (v == owner.okView)
            owner.listener.onConfirm();

        owner.dismiss();
    }
};
