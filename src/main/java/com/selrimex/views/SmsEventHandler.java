/*
 * Packs each SMSSDK event into message 1 (event, result, data) for the dialog's handler, so it is
 * processed on that handler's thread.
 */
package com.selrimex.views;

import android.os.Message;

import cn.smssdk.EventHandler;

class SmsEventHandler extends EventHandler {

	final SmsVerifyDialog smsDialog;
	SmsEventHandler(SmsVerifyDialog smsDialog) {
		this.smsDialog = smsDialog;
	}
	
	@Override
	public void afterEvent(int event, int result, Object data) {
		Message msg = new Message();
		msg.what = 1;
		msg.arg1 = event;
		msg.arg2 = result;
		msg.obj = data;
		smsDialog.handler.sendMessage(msg);
	}
}
