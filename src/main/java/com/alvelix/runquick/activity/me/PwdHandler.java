/*
 * On code 10086 it toasts, stores the new password through PrefsStore and closes the screen. On
 * 1008611 it toasts msg.obj, and loading is always hidden.
 */
package com.alvelix.runquick.activity.me;

import android.os.Handler;
import android.os.Message;

import com.alvelix.runquick.utils.PrefsStore;

class PwdHandler extends Handler
	{
		final MeChangePwdActivity activity;

		PwdHandler(MeChangePwdActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 10086:
				activity.showToast("修改密码成功");
				// The text is read when the reply arrives, so etNewPwd must still hold the
				// submitted value.
				PrefsStore.savePassword(activity, activity.etNewPwd.getText().toString());
				activity.closeActivity();
				break;

			case 1008611:
				activity.showToast((String) msg.obj);
				break;
			}
			activity.hideLoading();
		}
	}
