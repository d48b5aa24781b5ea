/*
 * Lets the user create or change a nickname and send it to the server. initView binds the views,
 * and initListener writes to tvTitle and etNickname, so initView must run first. A tap on the
 * confirm text checks for empty input and then for format through ScoreUtils. Only then does it
 * show a loading message and call updateUserInfo with a null second argument.
 */
package com.alvelix.runquick.activity.me;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.api.UserApi;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.utils.ScoreUtils;
import com.alvelix.runquick.utils.StringUtil;

public class MeChangeNickNameActivity extends BaseActivity implements View.OnClickListener {

    private Button btnBack;
    private TextView tvTitle;
    private TextView tvSure;
    private EditText etNickname;

    private UserApi userRequest;

    /**
     * Created with the field, so the handler already exists when initListener passes it to
     * UserApi.
     */
    private Handler handler = new NickNameHandler(this);

    String nickname;

    @Override
    public void initData() {

    }

    @Override
    public void initLayout() {

        setContentView(R.layout.me_change_nickname);
    }

    @Override
    public void initView() {

        this.btnBack = (Button) findViewById(R.id.btn_back);
        this.tvTitle = (TextView) findViewById(R.id.tv_title);
        this.tvSure = (TextView) findViewById(R.id.tv_sure);
        this.etNickname = (EditText) findViewById(R.id.et_nickname);

        this.btnBack.setOnClickListener(this);
        this.tvSure.setOnClickListener(this);
    }

    @Override
    public void initListener() {

        userRequest = new UserApi(handler);

        // A null or empty stored nickname switches the title to "create nickname" wording and
        // leaves the field blank. Otherwise the current nickname is shown for editing.
        if (StringUtil.isNullOrEmpty(MyApplication.dataHolder.getNickname())) {

            this.tvTitle.setText("创建昵称");
        } else {

            this.tvTitle.setText("修改昵称");
            this.etNickname.setText(MyApplication.dataHolder.getNickname());
            // Puts the caret after the last character; for example, a 5-character nickname gets
            // selection index 5.
            this.etNickname.setSelection(MyApplication.dataHolder.getNickname().length());
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_back:

                closeActivity();
                break;
            case R.id.tv_sure:

                if (StringUtil.isNullOrEmpty(etNickname.getText().toString())) {
                    showToast("请输入昵称");
                } else {

                    if (!ScoreUtils.isValidNickname(etNickname.getText().toString())) {

                        showToast("昵称格式不正确");
                    } else {

                        showLoadingWithMessage("请等待");

                        // Stored in a field, so the value actually sent stays available after the
                        // request is made.
                        nickname = etNickname.getText().toString();
                        userRequest.updateUserInfo(nickname, null, MyApplication.dataHolder.getUserId());
                    }

                }
                break;
        }
    }
}
