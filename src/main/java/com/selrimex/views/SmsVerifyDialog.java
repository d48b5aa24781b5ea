/*
 * Verifies a phone number by SMS code through SMSSDK; setPhone must come before the get-code
 * click. Get-code first queries supported countries. SmsVerifyHandlerCallback then requests a code
 * for the stored phone with prefix 86 and starts SmsCountdownThread. Login submits a four-digit
 * code. SDK results come back through SmsEventHandler as handler messages, and that handler is
 * registered only between onStart and onStop.
 */
package com.selrimex.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.SMSSDK;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.app.MyApplication;

public class SmsVerifyDialog extends Dialog implements View.OnClickListener {

	private View contentView;

	private BaseActivity hostActivity;

	private Toast toast;

	private EditText codeInput;

	TextView getCodeButton;

	private TextView loginButton;

	Handler handler;

	/**
	 * Seconds left before get-code can be pressed again; the countdown thread writes it.
	 */
	int countdown;

	/**
	 * Loop flag for SmsCountdownThread: set when a code is sent, cleared at 0.
	 */
	boolean counting;

	String phone;

	OnVerifySuccessListener listener;

	private SmsEventHandler eventHandler;

	public SmsVerifyDialog(Context context) {
		super(context, R.style.my_dialog);
		counting = false;
		// Handler() binds to the constructing thread's looper, so messages from the SDK and from
		// the countdown thread are processed there.
		handler = new Handler(new SmsVerifyHandlerCallback(this));
		hostActivity = (BaseActivity) context;
		initView();
	}

	private void initView() {
		contentView = getLayoutInflater().inflate(R.layout.get_z_f_dialog, null);
		codeInput = (EditText) contentView.findViewById(R.id.login_security_code);
		getCodeButton = (TextView) contentView.findViewById(R.id.login_get_security_code);
		loginButton = (TextView) contentView.findViewById(R.id.tv_login);

		getCodeButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);

		setContentView(contentView);

		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = (int) (MyApplication.screenWidth * 0.9);
		getWindow().setAttributes(params);

		SMSSDK.initSDK(hostActivity, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
		// Every new dialog has its own event handler, registered only while the dialog shows.
		eventHandler = new SmsEventHandler(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		SMSSDK.registerEventHandler(eventHandler);
	}

	@Override
	protected void onStop() {
		super.onStop();
		SMSSDK.unregisterEventHandler(eventHandler);
	}

	public String getPhone() {
		return phone;
	}

	public void setListener(OnVerifySuccessListener listener) {
		this.listener = listener;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	void showToast(String text) {
		// One Toast is reused, so a new message replaces the shown one instead of queueing behind
		// it.
		if (toast == null) {
			toast = Toast.makeText(hostActivity, text, Toast.LENGTH_LONG);
			toast.show();
		} else {
			toast.setText(text);
			toast.show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_get_security_code:
			// Stays disabled until the request fails or the countdown ends, so only one request is
			// in flight.
			getCodeButton.setEnabled(false);
			SMSSDK.getSupportedCountries();
			break;
		case R.id.tv_login:
			if ("".equals(codeInput.getText().toString())) {
				showToast("验证码不能为空");
			} else {
				// Only exactly four digits, e.g. "0123", are submitted; the result comes back as
				// message 1.
				if (codeInput.getText().toString().matches("\\d{4}")) {
					SMSSDK.submitVerificationCode("86", phone, codeInput.getText().toString());
				} else {
					showToast("请确认你输入的是4位整数");
				}
			}
			break;
		}
	}
}
