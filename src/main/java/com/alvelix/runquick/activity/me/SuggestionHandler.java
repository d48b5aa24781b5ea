/*
 * Code 10086 toasts and finishes the suggestion screen, 1008611 toasts msg.obj, and loading is
 * hidden after any message.
 */
package com.alvelix.runquick.activity.me;

import android.os.Handler;
import android.os.Message;

class SuggestionHandler extends Handler {

		final MeSuggestionActivity activity;

		SuggestionHandler(MeSuggestionActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10086:
				activity.showToast("提交成功，我们会尽快回复你");
				activity.finish();
				break;
			case 1008611:
				activity.showToast((String) msg.obj);
				break;
			}
			activity.hideLoading();
		}
	}
