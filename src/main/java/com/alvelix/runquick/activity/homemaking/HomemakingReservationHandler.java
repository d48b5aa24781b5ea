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
			// Only this path hides loading. No other message is acted on here.
			case 100:
				this.activity.hideLoading();
				this.activity.successDialog.show();
			}
		}
		return true;
	}
}
