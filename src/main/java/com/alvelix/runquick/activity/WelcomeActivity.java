/*
 * Shows the welcome layout, then either logs in automatically or schedules message 2 on
 * WelcomeHandler after two seconds. Auto-login happens only when the network is up and the stored
 * login mode is 2. It uses the stored phone and password, and its reply goes to the same handler.
 */
package com.alvelix.runquick.activity;

import android.os.Handler;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.api.LoginApi;
import com.alvelix.runquick.utils.NetworkUtils;
import com.alvelix.runquick.utils.PrefsStore;

public class WelcomeActivity extends BaseActivity {

	Handler handler = new WelcomeHandler(this);
	@Override
	public void initData() {}

	@Override
	public void initLayout() {
		setContentView(R.layout.welcome_b);
	}

	@Override
	public void initView() {
	}

	@Override
	public void initListener() {
		LoginApi loginApi = new LoginApi(handler);
		if(NetworkUtils.isNetworkConnected(this)){
			switch (PrefsStore.getLoginMode(this)) {
			case 2:
				// 自动登录
				loginApi.login(1, PrefsStore.getPhone(this), PrefsStore.getPassword(this));
				break;
			default:
				// Every other login mode waits 2000 ms before message 2, as the offline branch
				// does.
				handler.sendEmptyMessageDelayed(2, 2000);
				return;
			}
		}else{
			handler.sendEmptyMessageDelayed(2, 2000);
		}
	}
}
