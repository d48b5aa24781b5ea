/*
 * SmsVerifyHandlerCallback calls this after the submitted code is confirmed.
 */
package com.selrimex.views;

public interface OnVerifySuccessListener {

	//验证成功回调
	void onVerifySuccess();
}
