/*
 * Closes the QR code screen on a back click and plays a slide-to-the-right exit.
 */
package com.alvelix.runquick.activity.food;

import android.view.View;

import com.alvelix.runquick.R;

class QrCodeBackClickListener implements View.OnClickListener {
	
	final FoodQrCodeActivity activity;
	
	QrCodeBackClickListener(FoodQrCodeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
		// Called right after finish so the transition applies to this exit.
		activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

}
