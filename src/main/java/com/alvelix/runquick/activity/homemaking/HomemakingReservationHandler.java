/*
 * Handles reservation replies: with what 10086 and arg1 100 it shows the success dialog, and with
 * what 1008611 it toasts the string in obj. Other arg1 values only end loading.
 */
package com.alvelix.runquick.activity.homemaking;

import android.os.Handler;
import android.os.Message;

class HomemakingReservationHandler implements Handler.Callback {

	final HomemakingReservationCleaningActivity activity;

	HomemakingReservationHandler(HomemakingReservationCleaningActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 10086:
			switch (msg.arg1) {
			case 100:
				this.activity.successDialog.show();
			}
			break;
		case 1008611:
			this.activity.showToast((String) msg.obj);
		}
		// Every reply ends the loading started on submit.
		this.activity.hideLoading();
		return true;
	}
}
