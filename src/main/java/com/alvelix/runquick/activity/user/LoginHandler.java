/*
 * Receives LoginApi's answers for UserLoginActivity: 10086 brings the logged-in User and 1008611
 * an error text to show, and every message ends with the loading dialog hidden.
 */
package com.alvelix.runquick.activity.user;

import android.os.Handler;
import android.os.Message;

import com.alvelix.runquick.model.User;
import com.alvelix.runquick.utils.PrefsStore;

class LoginHandler extends Handler
{

	final UserLoginActivity activity;

	LoginHandler(UserLoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 10086:
			// Login mode 2 and the typed password let WelcomeActivity log in by itself next time.
			PrefsStore.saveUser(activity, (User) msg.obj, 2);
			// The password is read from the field when the answer arrives, not when the request
			// went out.
			PrefsStore.savePassword(activity, activity.etPwd.getText().toString());
			activity.setResult(1);
			activity.closeActivity();
			break;
		case 1008611:
			activity.showToast((String) msg.obj);
			break;
		}
		activity.hideLoading();
	}
}
