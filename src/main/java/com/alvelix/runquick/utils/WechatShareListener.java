/*
 * Receives the WeChat friend-share callbacks from ShareSDK while holding the ShareHelper that
 * started the share.
 */
package com.alvelix.runquick.utils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class WechatShareListener implements PlatformActionListener {

	final ShareHelper shareHelper;
	WechatShareListener(ShareHelper shareHelper){
		this.shareHelper = shareHelper;
	}
	/**
	 * All three callbacks are empty, so a share to a WeChat friend shows no result toast, unlike a
	 * share to Moments.
	 */
	@Override
	public void onCancel(Platform platform, int action) {

	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> result) {

	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {

	}

}
