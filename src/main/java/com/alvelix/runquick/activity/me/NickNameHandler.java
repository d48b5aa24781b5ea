/*
 * On code 10086 it toasts, copies the activity's nickname into MyApplication.dataHolder, sets
 * result 5 and closes the screen. On 1008611 it toasts msg.obj. Loading is hidden after every
 * message.
 */
package com.alvelix.runquick.activity.me;

import android.os.Handler;
import android.os.Message;

import com.alvelix.runquick.app.MyApplication;

class NickNameHandler extends Handler
{
	final MeChangeNickNameActivity activity;

	NickNameHandler(MeChangeNickNameActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 10086:
			activity.showToast("提交成功");
			MyApplication.dataHolder.setNickname(activity.nickname);
			activity.setResult(5);
			activity.closeActivity();
			break;

		case 1008611:
			activity.showToast((String) msg.obj);
			break;
		}
		activity.hideLoading();
	}
}
