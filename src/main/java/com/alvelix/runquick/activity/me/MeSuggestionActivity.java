/*
 * Collects feedback text plus an optional contact and submits it with UserApi.submitOpinion,
 * attaching the user id only when someone is logged in.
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

public class MeSuggestionActivity extends BaseActivity implements View.OnClickListener {

    private Button btnBack;
    private EditText etSuggest;
    private EditText etContact;
    private TextView tvSend;

    private UserApi userRequest;

    /**
     * Created with the field, so it exists before initListener builds UserApi on it.
     */
    private Handler handler = new SuggestionHandler(this);

    @Override
    public void initData() {

    }

    @Override
    public void initLayout() {

        setContentView(R.layout.me_suggestion);
    }

    @Override
    public void initView() {

        this.btnBack = (Button) findViewById(R.id.btn_back);
        this.etSuggest = (EditText) findViewById(R.id.et_suggest);
        this.etContact = (EditText) findViewById(R.id.et_phone_or_email);
        this.tvSend = (TextView) findViewById(R.id.tv_send);

        this.btnBack.setOnClickListener(this);
        this.tvSend.setOnClickListener(this);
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
            case R.id.tv_send:

                // Only exactly empty text is refused; whitespace-only input counts as content and
                // is sent.
                if ("".equals(this.etSuggest.getText().toString())) {
                    showToast("请输入您宝贵的意见！");
                } else {

                    showLoadingWithMessage("正在提交...");

                    // The contact is sent as typed, even when empty. A null user id is passed when
                    // MyApplication.dataHolder is null.
                    userRequest.submitOpinion(this.etSuggest.getText().toString(), this.etContact.getText().toString(), MyApplication.dataHolder == null ? null : MyApplication.dataHolder.getUserId());
                }
                break;
        }
    }
}
