/*
 * Reports a WeChat Moments share result by setting a code on the helper's prepared message and
 * sending it to the helper's handler.
 */
package com.alvelix.runquick.utils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class WechatMomentsShareListener implements PlatformActionListener {

	final ShareHelper shareHelper;
	WechatMomentsShareListener(ShareHelper shareHelper){
		this.shareHelper = shareHelper;
	}
	/**
	 * Codes 3 for cancel, 1 for success and 2 for error match the cases in ShareHandler; each
	 * depends on shareToWechatMoments having obtained the message first.
	 */
	@Override
	public void onCancel(Platform platform, int action) {
		shareHelper.message.arg1=3;
		shareHelper.handler.sendMessage(shareHelper.message);
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> result) {
		shareHelper.message.arg1=1;
		shareHelper.handler.sendMessage(shareHelper.message);
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		shareHelper.message.arg1=2;
		shareHelper.handler.sendMessage(shareHelper.message);
	}

}
