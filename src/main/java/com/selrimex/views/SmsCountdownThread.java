/*
 * A background thread that, once a second, decrements the dialog's countdown and posts the new
 * value to the dialog's handler as message 2.
 */
package com.selrimex.views;

import android.os.Message;

class SmsCountdownThread extends Thread {

	final SmsVerifyHandlerCallback callback;
	SmsCountdownThread(SmsVerifyHandlerCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		// Runs until the handler clears counting on seeing 0.
		while (callback.smsDialog.counting) {
			callback.smsDialog.countdown--;
			Message msg = callback.smsDialog.handler.obtainMessage(2,
					callback.smsDialog.countdown);
			callback.smsDialog.handler.sendMessage(msg);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
