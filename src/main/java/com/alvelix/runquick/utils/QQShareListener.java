/*
 * Receives the QQ share callbacks from ShareSDK while holding the ShareHelper that started the
 * share.
 */
package com.alvelix.runquick.utils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class QQShareListener implements PlatformActionListener {
	final ShareHelper shareHelper;
	QQShareListener(ShareHelper shareHelper){
		this.shareHelper = shareHelper;
	}
	/**
	 * All three callbacks are empty, so a QQ share produces no success, failure or cancel message
	 * for the user.
	 */
	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> result) {

	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {

	}

	@Override
	public void onCancel(Platform platform, int action) {

	}

}
