/*
 * Lists messages through MessageAdapter, which initData feeds with three fixed time labels;
 * nothing is loaded from elsewhere, and the only action is the back button.
 */
package com.alvelix.runquick.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.adapter.MessageAdapter;

import java.util.ArrayList;
import java.util.List;

public class MeMessageActivity extends BaseActivity implements View.OnClickListener {

    private Button btnBack;
    private TextView titleView;
    private ListView messageList;

    private MessageAdapter messageAdapter;
    /**
     * Holds the three strings in the order they are added, which is the order MessageAdapter
     * receives them.
     */
    private List times;

    @Override
    public void initData() {

        times = new ArrayList<String>();
        times.add("11:48");
        times.add("昨天 18:48");
        times.add("2015-08-11");
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.me_message);
    }

    @Override
    public void initView() {

        this.btnBack = (Button) findViewById(R.id.btn_back);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.messageList = (ListView) findViewById(R.id.me_message_lv);

        this.btnBack.setOnClickListener(this);
    }

    @Override
    public void initListener() {

        this.titleView.setText("我的消息");

        // Needs initData to have run first, since the adapter is given times directly.
        messageAdapter = new MessageAdapter(this, times);
        messageList.setAdapter(messageAdapter);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_back:

                closeActivity();
                break;
        }
    }
}
