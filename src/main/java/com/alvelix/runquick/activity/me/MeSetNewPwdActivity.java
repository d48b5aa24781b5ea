/*
 * Sets a password in one of two modes, chosen by the "phone" intent extra. With no phone extra, it
 * changes a password through UserApi.modifyPassword with a null old password. With a phone, it
 * registers a new account through LoginApi.register. Both requests are built on the same handler,
 * so replies from either path reach SetPwdHandler. A checkbox switches the field between hidden
 * and plain-text input.
 */
package com.alvelix.runquick.activity.me;

import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.api.LoginApi;
import com.alvelix.runquick.api.UserApi;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.utils.ScoreUtils;
import com.alvelix.runquick.utils.StringUtil;

public class MeSetNewPwdActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private Button btnBack;
    private TextView titleView;
    private TextView tvSure;
    EditText etPwd;
    private CheckBox cbPwdVisible;

    private UserApi userRequest;
    private Handler handler = new SetPwdHandler(this);
    /**
     * Null means change mode; a non-null value means register mode and holds the number to
     * register.
     */
    String phone;


    @Override
    public void initData() {

        phone = getIntent().getStringExtra("phone");
    }

    @Override
    public void initLayout() {

        setContentView(R.layout.me_set_pwd);
    }

    @Override
    public void initView() {

        this.btnBack = (Button) findViewById(R.id.btn_back);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.tvSure = (TextView) findViewById(R.id.tv_sure);
        this.etPwd = (EditText) findViewById(R.id.et_set_pwd);
        this.cbPwdVisible = (CheckBox) this.findViewById(R.id.chk_pwd_visible);

        this.btnBack.setOnClickListener(this);
        this.tvSure.setOnClickListener(this);

        this.cbPwdVisible.setOnCheckedChangeListener(this);
    }

    @Override
    public void initListener() {

        userRequest = new UserApi(handler);

        // The title uses the same null check as the confirm tap: a null phone shows "change
        // password", otherwise "set password".
        if (phone == null) {
            this.titleView.setText("修改密码");
        } else {
            this.titleView.setText("设置密码");
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            // Both modes combine the text class with a password variation.
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        // Changing the input type can move the caret, so it is put back at the end of the text.
        // For example, with 8 characters typed the selection becomes 8.
        Editable etext = etPwd.getText();

        if (etext instanceof Spannable) {
            Spannable spanText = (Spannable) etext;
            Selection.setSelection(spanText, etext.length());
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_back:

                closeActivity();
                break;
            case R.id.tv_sure:
                // Checks for empty input, then for format through ScoreUtils.isValidPassword,
                // before any request is sent.
                if (StringUtil.isNullOrEmpty(etPwd.getText().toString())) {

                    showToast("请输入密码");
                } else {

                    if (!ScoreUtils.isValidPassword(etPwd.getText().toString())) {

                        showToast("密码格式错误");
                    } else {

                        if (phone == null) {
                            showLoadingWithMessage("请等待");
                            // With no logged-in user, the phone comes from the "phone1" extra
                            // instead; if that extra is missing, null is passed.
                            if (MyApplication.dataHolder == null) {

                                userRequest.modifyPassword(getIntent().getStringExtra("phone1"), null, etPwd.getText().toString());
                            } else {
                                userRequest.modifyPassword(MyApplication.dataHolder.getPhone(), null, etPwd.getText().toString());
                            }
                        } else {

                            showLoadingWithMessage("请等待");
                            // A new LoginApi is built on each tap, sharing this screen's handler.
                            new LoginApi(handler).register(phone, etPwd.getText().toString());
                        }

                    }
                }
                break;
        }
    }
}
