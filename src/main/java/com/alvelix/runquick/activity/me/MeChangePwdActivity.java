/*
 * Lets a logged-in user change the password by entering the old and new one, or move to the
 * forgot-password screen. initListener builds the UserApi on the handler field. The confirm tap
 * validates input in a fixed order and then calls modifyPassword with the phone number from
 * MyApplication.dataHolder.
 */
package com.alvelix.runquick.activity.me;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.activity.user.UserRegisterActivity;
import com.alvelix.runquick.api.UserApi;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.utils.ScoreUtils;
import com.alvelix.runquick.utils.StringUtil;

public class MeChangePwdActivity extends BaseActivity implements View.OnClickListener {

    private Button btnBack;
    private TextView tvForgetPwd;
    private TextView tvSure;
    EditText etNewPwd;
    private EditText etOldPwd;

    private UserApi userRequest;

    /**
     * Built at field initialization, so it is ready when initListener hands it to UserApi.
     */
    private Handler handler = new PwdHandler(this);

    @Override
    public void initData() {

    }

    @Override
    public void initLayout() {

        setContentView(R.layout.me_change_pwd);
    }

    @Override
    public void initView() {

        this.btnBack = (Button) findViewById(R.id.btn_back);
        this.tvForgetPwd = (TextView) findViewById(R.id.tv_forget_pwd);
        this.tvSure = (TextView) findViewById(R.id.tv_sure);
        this.etOldPwd = (EditText) findViewById(R.id.et_old_pwd);
        this.etNewPwd = (EditText) findViewById(R.id.et_new_pwd);

        this.btnBack.setOnClickListener(this);
        this.tvForgetPwd.setOnClickListener(this);
        this.tvSure.setOnClickListener(this);
    }

    @Override
    public void initListener() {

        userRequest = new UserApi(handler);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_back:

                closeActivity();
                break;
            case R.id.tv_forget_pwd:

                // Adds this screen to the shared MyApplication.activityList before opening
                // UserRegisterActivity with the extra isForgetPwd set to true.
                MyApplication.activityList.add(this);
                Intent intent = new Intent(this, UserRegisterActivity.class);
                intent.putExtra("isForgetPwd", true);
                startActivity(intent);
                applyEnterAnimation();
                break;
            case R.id.tv_sure:

                // Checks run in order and stop at the first failure: empty old password, empty new
                // password, then the new password's format. The old password is only checked for
                // being non-empty.
                if (StringUtil.isNullOrEmpty(etOldPwd.getText().toString())) {
                    showToast("请输入原密码");
                } else if (StringUtil.isNullOrEmpty(etNewPwd.getText().toString())) {
                    showToast("请输入新密码");
                } else if (!ScoreUtils.isValidPassword(etNewPwd.getText().toString())) {
                    showToast("新密码格式不正确");
                } else {

                    showLoadingWithMessage("正在修改...");

                    // Reads the phone from dataHolder without a null check, so this path assumes a
                    // logged-in user.
                    userRequest.modifyPassword(MyApplication.dataHolder.getPhone(), etOldPwd.getText().toString(), etNewPwd.getText().toString());
                }
                break;
        }
    }
}
