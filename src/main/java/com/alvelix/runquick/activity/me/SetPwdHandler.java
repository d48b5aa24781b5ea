/*
 * On code 10086 it toasts and saves the password locally only when the activity has no phone. It
 * then finishes this screen and every activity in MyApplication.activityList. On 1008611 it toasts
 * msg.obj.
 */
package com.alvelix.runquick.activity.me;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.utils.PrefsStore;

import java.util.List;

class SetPwdHandler extends Handler
{

	final MeSetNewPwdActivity activity;

	SetPwdHandler(MeSetNewPwdActivity activity)
	{
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 10086:
			activity.showToast("设置成功");
			// A null phone is the only case in which etPwd is written to PrefsStore.
			if (activity.phone == null)
			{
				PrefsStore.savePassword(activity, activity.etPwd.getText().toString());
			}

			activity.finish();
			// 关闭其他Activity
			List<Activity> activities = (List<Activity>) MyApplication.activityList;
			for (Activity other : activities)
			{
				other.finish();
			}
			break;
		case 1008611:
			activity.showToast((String) msg.obj);
			break;
		}
		activity.hideLoading();
	}
}
