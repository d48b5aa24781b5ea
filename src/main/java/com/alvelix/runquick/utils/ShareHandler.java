/*
 * Turns share result messages into short toasts on the looper of the thread that built the
 * ShareHelper, using that helper's context.
 */
package com.alvelix.runquick.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ShareHandler extends Handler {
	final ShareHelper shareHelper;
	ShareHandler(ShareHelper shareHelper){
		this.shareHelper = shareHelper;
	}
	@Override
	public void handleMessage(Message msg){
		switch(msg.what){
		case 1001:
			// Only messages with what 1001 are handled; arg1 is 1 for success, 2 for failure and 3
			// for cancel, and any other value shows nothing.
			switch(msg.arg1){
			case 1:
				Toast.makeText(shareHelper.context, "分享成功", Toast.LENGTH_SHORT).show();
				break;
			case 2:
				Toast.makeText(shareHelper.context, "分享失败", Toast.LENGTH_SHORT).show();
				break;
			case 3:
				Toast.makeText(shareHelper.context, "取消分享", Toast.LENGTH_SHORT).show();
				break;
			}
			break;
		}
	}
}
