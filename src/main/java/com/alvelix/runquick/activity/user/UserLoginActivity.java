/*
 * Reads a phone and password, checks the phone with ScoreUtils.isValidPhone and asks LoginApi to
 * log in. The answer reaches LoginHandler through handler, which saves the user, hides the loading
 * dialog and closes this screen. The register and forgot-password links both open
 * UserRegisterActivity, the second with isForgetPwd set. logoutPlatform removes a third-party
 * platform's saved account.
 */
package com.alvelix.runquick.activity.user;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.api.LoginApi;
import com.alvelix.runquick.utils.ScoreUtils;

/**
 * Logs in with phone and password. Started with request code 1; a successful login answers result
 * 1 and is saved as login mode 2, so the next start logs in by itself.
 */
public class UserLoginActivity extends BaseActivity implements View.OnClickListener {

    private Button btnBack;
    private TextView titleView;
    private TextView tvRegister;
    private EditText etPhone;
    /**
     * Package-visible because LoginHandler reads the password from it after a successful login.
     */
    EditText etPwd;
    private TextView tvLogin;
    private TextView tvForgetPwd;

    private LoginApi loginRequest;

    /**
     * Created with the activity, so it already exists when initListener hands it to LoginApi.
     */
    private Handler handler = new LoginHandler(this);

    /**
     * 退出第三方平台的授权, called for every platform at log out.
     */
    public static void logoutPlatform(Platform plat) {
        plat.removeAccount(true);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initLayout() {

        setContentView(R.layout.user_login);
    }

    @Override
    public void initView() {

        this.btnBack = (Button) findViewById(R.id.btn_back);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.tvRegister = (TextView) findViewById(R.id.tv_register);
        this.etPhone = (EditText) findViewById(R.id.et_phone);
        this.etPwd = (EditText) findViewById(R.id.et_pwd);
        this.tvLogin = (TextView) findViewById(R.id.tv_login);
        this.tvForgetPwd = (TextView) findViewById(R.id.tv_forget_pwd);

        this.btnBack.setOnClickListener(this);
        this.tvRegister.setOnClickListener(this);
        this.tvLogin.setOnClickListener(this);
        this.tvForgetPwd.setOnClickListener(this);
    }

    @Override
    public void initListener() {

        // tv_login clicks rely on loginRequest, which exists only once this has run.
        loginRequest = new LoginApi(handler);
        this.titleView.setText("登录");
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_back:

                // Closing here sets no result, so the caller gets no login result.
                closeActivity();
                break;
            case R.id.tv_register:

                startActivity(new Intent(this, UserRegisterActivity.class));
                applyEnterAnimation();
                break;
            case R.id.tv_forget_pwd:

                // Same screen as registering; the isForgetPwd extra switches it to resetting a
                // password.
                Intent intent = new Intent(this, UserRegisterActivity.class);
                intent.putExtra("isForgetPwd", true);
                startActivity(intent);
                applyEnterAnimation();
                break;
            case R.id.tv_login:

                String phone = etPhone.getText().toString();
                // An invalid phone stops here, before LoginApi is called.
                if (!ScoreUtils.isValidPhone(phone)) {
                    showToast("请输入正确的手机号");
                } else {
                    // LoginApi answers an error text instead of sending when the password is empty.
                    String error = loginRequest.login(1, phone, etPwd.getText().toString());
                    if (error != null) {
                        showToast(error);
                    } else {
                        // Loading is shown only when a request went out, and LoginHandler hides it
                        // for either answer.
                        showLoadingWithMessage("正在登录...");
                    }
                }
                break;
        }
    }
}
