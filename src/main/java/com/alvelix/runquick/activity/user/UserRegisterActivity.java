/*
 * Both modes follow the same flow: a valid phone opens SmsVerifyDialog, and its success callback
 * starts MeSetNewPwdActivity with the phone under a mode-specific key. This screen joins
 * MyApplication.activityList when verification succeeds and leaves it when the user backs out.
 * isForgetPwd only changes the title, hides the agreement link and picks the extra's key.
 */
package com.alvelix.runquick.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.activity.me.MeSetNewPwdActivity;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.utils.ScoreUtils;
import com.selrimex.views.OnVerifySuccessListener;
import com.selrimex.views.SmsVerifyDialog;

/**
 * Checks a phone by SMS code, then sets its password: a new account, or with isForgetPwd a new
 * password for an existing one. SetPwdHandler finishes this screen through activityList.
 */
public class UserRegisterActivity extends BaseActivity implements View.OnClickListener, OnVerifySuccessListener {

    private Button btnBack;
    private TextView titleView;
    private EditText etPhone;
    private TextView tvSure;
    private TextView tvAgreement;

    private boolean isForgetPwd;

    @Override
    public void initData() {

        // false when the extra is absent, which means registering a new account.
        isForgetPwd = getIntent().getBooleanExtra("isForgetPwd", false);
    }

    @Override
    public void initLayout() {

        setContentView(R.layout.user_register);
    }

    @Override
    public void initView() {

        this.btnBack = (Button) findViewById(R.id.btn_back);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.etPhone = (EditText) findViewById(R.id.et_phone);
        this.tvSure = (TextView) findViewById(R.id.tv_sure);
        this.tvAgreement = (TextView) findViewById(R.id.tv_agreement);

        this.btnBack.setOnClickListener(this);
        this.tvSure.setOnClickListener(this);
        this.tvAgreement.setOnClickListener(this);
    }

    @Override
    public void initListener() {

        if (isForgetPwd) {
            this.titleView.setText("找回密码");
            this.tvAgreement.setVisibility(View.GONE);
        } else {
            this.titleView.setText("注册");
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_back:

                // Taken out of activityList before closing, as in onBackPressed, so both ways out
                // leave the list the same.
                MyApplication.activityList.remove(this);
                closeActivity();
                break;
            case R.id.tv_agreement:

                startActivity(new Intent(this, UserAgreementActivity.class));
                applyEnterAnimation();
                break;
            case R.id.tv_sure:

                // An invalid phone opens no dialog.
                if (!ScoreUtils.isValidPhone(etPhone.getText().toString())) {
                    showToast("请输入正确的手机号");
                } else {
                    SmsVerifyDialog dialog = new SmsVerifyDialog(this);
                    dialog.setPhone(etPhone.getText().toString());
                    // This activity is the OnVerifySuccessListener, so a verified code leads to
                    // onVerifySuccess.
                    dialog.setListener(this);
                    dialog.show();
                }
                break;
        }
    }

    @Override
    public void onVerifySuccess() {

        // MeSetNewPwdActivity reads "phone" to register it and "phone1" to give it a new password.
        MyApplication.activityList.add(this);
        Intent intent = new Intent(this, MeSetNewPwdActivity.class);
        // The phone is read from the field again at this point.
        intent.putExtra(isForgetPwd ? "phone1" : "phone", etPhone.getText().toString());
        startActivity(intent);
        applyEnterAnimation();
    }

    @Override
    public void onBackPressed() {

        MyApplication.activityList.remove(this);
        super.onBackPressed();
    }
}
