/*
 * Reacts to upload replies: code 10086 shows the activity's avatar bitmap with a toast, 1008611
 * toasts msg.obj, and every message hides loading.
 */
package com.alvelix.runquick.activity.me;

import android.os.Handler;
import android.os.Message;

class AvatarHandler extends Handler
{

	final MeDetailActivity activity;

	AvatarHandler(MeDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 10086:
			activity.ivPhoto.setImageBitmap(activity.avatar);
			activity.showToast("图片上传成功");
			break;
		case 1008611:
			activity.showToast((String) msg.obj);
			break;
		}
		activity.hideLoading();
	}
}
