/*
 * Shows a shop's customer reviews. The shop id comes from the intent, and the first page of
 * appraisals is requested through ShopService on start. Results arrive on a Handler backed by
 * CustomerCommentHandler, which can reach the package-visible list, adapter, score views and
 * paging fields. CommentScrollListener watches the list as it scrolls.
 */
package com.alvelix.runquick.activity.food;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.adapter.FoodCommentAdapter;
import com.alvelix.runquick.api.ShopService;
import com.alvelix.runquick.model.Appraisal;
import com.selrimex.views.MyScoreView;

import java.util.ArrayList;
import java.util.List;

public class CustomerCommentActivity extends BaseActivity implements View.OnClickListener {
    private Button backButton;
    private TextView titleView;
    TextView scoreText;
    MyScoreView scoreStars;
    private ListView commentList;
    FoodCommentAdapter commentAdapter;

    List<Appraisal> comments;

    /**
     * Page number sent with each appraisal request; it starts at 1.
     */
    int pageNo = 1;

    ShopService commentRequest;

    String shopId;
    /**
     * Not set in this class; left package-visible for the handler and scroll listener.
     */
    boolean isLoading;

    private Handler handler = new Handler(new CustomerCommentHandler(this));

    @Override
    public void initLayout() {
        setContentView(R.layout.food_customer_comment);
    }

    @Override
    public void initData() {
        shopId = getIntent().getStringExtra("shopId");
        // The adapter receives this same list instance in initListener, so the list and adapter
        // share one data set.
        comments = new ArrayList();
    }

    @Override
    public void initView() {
        backButton = (Button) findViewById(R.id.btn_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        scoreText = (TextView) findViewById(R.id.tv_customer_comment_score);
        scoreStars = (MyScoreView) findViewById(R.id.star_customer_comment);
        commentList = (ListView) findViewById(R.id.lv_customer_comment);

        backButton.setOnClickListener(this);

        // Set before an adapter exists, so the scroll listener may see an empty list on its first
        // callbacks.
        commentList.setOnScrollListener(new CommentScrollListener(this));
    }

    @Override
    public void initListener() {
        showLoading();
        titleView.setText("顾客评价");
        commentAdapter = new FoodCommentAdapter(this, comments);
        commentList.setAdapter(commentAdapter);
        commentRequest = new ShopService(handler);
        // Only page 1 is requested here, after the adapter is attached, so the list is in place
        // before any response arrives.
        commentRequest.queryAppraisals(shopId, pageNo);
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
