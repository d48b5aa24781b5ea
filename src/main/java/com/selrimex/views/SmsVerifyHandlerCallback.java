/*
 * Runs on the dialog's handler and turns SMSSDK results (message 1) and countdown ticks (message
 * 2) into UI changes. A completed country query leads to a code request. A completed code request
 * starts the 60-second countdown. A completed submission shows a toast and hands off to the
 * listener.
 */
package com.selrimex.views;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import cn.smssdk.SMSSDK;

class SmsVerifyHandlerCallback implements Handler.Callback {

	final SmsVerifyDialog smsDialog;
	SmsVerifyHandlerCallback(SmsVerifyDialog smsDialog) {
		this.smsDialog = smsDialog;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			int event = msg.arg1;
			if (msg.arg2 == SMSSDK.RESULT_COMPLETE) {
				if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
					smsDialog.showToast("验证成功");
					 // The dialog closes here only when a listener is set.
					 if(smsDialog.listener != null){
						 smsDialog.listener.onVerifySuccess();
						 smsDialog.dismiss();
					 }
				} else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
					// The first tick shows 59, since the thread decrements before it posts.
					smsDialog.countdown = 60;
					smsDialog.counting = true;
					SmsCountdownThread thread = new SmsCountdownThread(this);
					thread.start();
				} else if (event == SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES) {
					SMSSDK.getVerificationCode("86", smsDialog.phone);
				}
			} else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
				smsDialog.showToast("验证码错误");
			} else {
				// The country list or the code request failed: the button is freed for another try.
				smsDialog.getCodeButton.setEnabled(true);
				smsDialog.showToast("获取验证码失败");
			}
			break;
		case 2:
			int countdown = (Integer) msg.obj;
			// At 0, counting is cleared, which ends the thread's loop, and the button's text,
			// color and enabled state are restored.
			if (countdown != 0) {
				smsDialog.getCodeButton.setText("(" + msg.obj + ")重新发送");
				smsDialog.getCodeButton.setTextColor(Color.GRAY);
				smsDialog.getCodeButton.setEnabled(false);
			} else {
				smsDialog.counting = false;
				smsDialog.getCodeButton.setText("获得验证码");
				smsDialog.getCodeButton.setTextColor(Color.parseColor("#ff8000"));
				smsDialog.getCodeButton.setEnabled(true);
			}
			break;
		}
		return true;
	}

}
