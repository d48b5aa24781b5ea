/*
 * Sends login and registration requests through the inherited dataHelper and turns the JSON
 * replies into Handler messages. login and register only queue a request. The reply arrives later
 * in onSuccess or onFailure, which route on the request code given to sendRequest. Each outcome
 * posts one Message, with what set to 10086 on success or 1008611 on failure. A successful
 * user-record reply also stores the User in MyApplication.dataHolder.
 */
package com.alvelix.runquick.api;

import android.os.Handler;
import android.os.Message;

import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.model.User;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginApi extends BaseRequest {

	public LoginApi(Handler handler) {
		super(handler);
	}

	/**
	 * Request codes for sendRequest; they must stay final constants because the switch statements
	 * use them as case labels.
	 */
	private final int loginModePassword = 1;
	private final int loginModeThirdParty = 2;

	/**
	 * Returns null when a request was queued, or a message when input is rejected and nothing is
	 * sent; a type other than 0, 1 or 2 sends nothing and also returns null.
	 */
	public String login(int type, String userName, String password) {
		String error = null;
		RequestParams params = new RequestParams();
		switch (type) {
		case 0:
			// Login by account name only, without a password.
			params.addBodyParameter("loginName", userName);
			dataHelper.sendRequest(loginModePassword, this, "userAction/login.do", params);
			break;
		case loginModePassword:
			if (userName == null || userName.length() == 0 || password == null || password.length() == 0) {
				error = "请输入正确的账户名或者密码";
			} else {
				params.addBodyParameter("loginName", userName);
				params.addBodyParameter("password", password);
				dataHelper.sendRequest(loginModePassword, this, "userAction/login.do", params);
			}
			break;
		case loginModeThirdParty:
			if (userName == null || userName.length() == 0) {
				error = "没有第三方标示";
			} else {
				params.addBodyParameter("thirdParty", userName);
				// Third-party login uses the password-mode request code, so its reply is parsed as
				// a user record in onSuccess.
				dataHelper.sendRequest(loginModePassword, this, "userAction/login.do", params);
			}
			break;
		}
		return error;
	}

	@Override
	public void onFailure(int requestCode, HttpException error, String msg) {
		// Every transport failure is reported the same way, with arg1 0 so no request is named.
		Message message = handler.obtainMessage();
		message.arg1 = 0;
		message.what = 1008611;
		message.obj = "链接服务器失败";
		message.sendToTarget();
	}

	@Override
	public void onSuccess(int requestCode, ResponseInfo response) {
		Message message = handler.obtainMessage();
		switch (requestCode) {
		case loginModePassword:
			message.arg1 = loginModePassword;
			try {
				JSONObject jo = new JSONObject((String) response.result);
				if (jo.getString("status").equals("0")) {
					JSONArray ja = jo.getJSONArray("data");
					// Only a single record counts as a login; an empty or multi-element data array
					// is reported as a failure.
					if (ja != null && ja.length() == 1) {
						JSONObject obj = (JSONObject) ja.get(0);
						User user = new User();
						user.setId(obj.getInt("Id"));
						user.setCreateTime(obj.getString("CreateTime"));
						user.setEmail(obj.getString("Email"));
						user.setLastTime(obj.getString("LastTime"));
						user.setLoginCount(obj.getInt("LoginCount"));
						user.setLoginName(obj.getString("LoginName"));
						user.setPassword(obj.getString("Password"));
						user.setPhone(obj.getString("Phones"));
						user.setAvatar(obj.getString("Photo"));
						user.setUserId(obj.getString("UserId"));
						user.setNickname(obj.getString("UserName"));
						MyApplication.dataHolder = user;
						message.obj = user;
						message.what = 10086;
					} else {
						message.what = 1008611;
						message.obj = "登陆失败";
					}
				} else {
					message.what = 1008611;
					message.obj = "登陆失败";
				}
			} catch (JSONException e) {
				message.what = 1008611;
				message.obj = "解析数据错误";
			}
			break;
		// Replies to register arrive under this code and carry only a status, with no user.
		case loginModeThirdParty:
			message.arg1 = loginModeThirdParty;
			try {
				JSONObject jo = new JSONObject((String) response.result);
				if (jo.getString("status").equals("0")) {
					message.what = 10086;
					message.obj = "注册成功";
				} else {
					message.what = 1008611;
					message.obj = "注册失败";
				}
			} catch (JSONException e) {
				message.what = 1008611;
				message.obj = "解析数据错误";
			}
			break;
		}
		// An unmatched request code still sends the message, with the defaults from obtainMessage.
		message.sendToTarget();
	}

	/**
	 * Uses the third-party code so the reply is handled by the registration branch of onSuccess.
	 */
	public void register(String phone, String password) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("loginName", phone);
		params.addBodyParameter("password", password);
		dataHelper.sendRequest(loginModeThirdParty, this, "userAction/registered.do", params);
	}
}
