/*
 * Lets the user rate a whole order with two star scores and submit them. initData reads the Order
 * from the intent and builds OrderApi around handler, and initView makes both score views
 * editable. initListener lists the order's goods with OrderGoodsAdapter, and the submit click
 * sends the order's markiId, the user id, its singleNumber and the two scores through
 * evaluateMarki.
 */
package com.alvelix.runquick.activity.order;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.adapter.OrderGoodsAdapter;
import com.alvelix.runquick.api.OrderApi;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.model.Order;
import com.alvelix.runquick.utils.LoginChecker;
import com.selrimex.views.MyScoreView;
import com.selrimex.views.NoScrollListView;

/**
 * 整单评价
 */
public class OrderAllCommentActivity extends BaseActivity implements
		View.OnClickListener {

	private Button backButton;
	private TextView titleView;
	private NoScrollListView commentList;
	Order order;
	// 适配器
	private OrderGoodsAdapter commentAdapter;
	private MyScoreView sendScoreView;
	private MyScoreView serverScoreView;
	private TextView submitButton;

	private OrderApi requestHelper;
	/**
	 * Field initializers run before initData, so this handler already exists when it is passed to
	 * OrderApi.
	 */
	private Handler handler = new Handler(new CommentAllResultHandler(this));

	@Override
	public void initData() {
		order = (Order) getIntent().getSerializableExtra("order");
		requestHelper = new OrderApi(handler);
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.order_all_comment);
	}

	@Override
	public void initView() {
		backButton = (Button) findViewById(R.id.btn_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		commentList = (NoScrollListView) findViewById(R.id.order_all_comment_list);

		sendScoreView = (MyScoreView) findViewById(R.id.send_score_view);
		sendScoreView.setEdit(true);

		serverScoreView = (MyScoreView) findViewById(R.id.server_score_view);
		serverScoreView.setEdit(true);

		submitButton = (TextView) findViewById(R.id.submit);

		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void initListener() {
		titleView.setText("晒单评论");
		// Reads order, which initData took from the "order" extra, so that extra must be present
		// for this line to work.
		commentAdapter = new OrderGoodsAdapter(this, order.goodsList, order.singleNumber, order.markiId,
				true, false);
		commentAdapter.setListener(new CommentAllItemListener(this));
		commentList.setAdapter(commentAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			closeActivity();
			break;

		case R.id.submit:
			// check comment status
			if (serverScoreView.getScore() == 0 && sendScoreView.getScore() == 0) {
				showToast("请触摸星星来评分");

			} else {
				showLoadingWithMessage("正在提交评价");
				if (LoginChecker.isLoggedIn(this)) {
					// Scores go out as strings, the server score before the send score; a score of
					// 4 becomes "4".
					requestHelper.evaluateMarki(order.markiId,
							MyApplication.dataHolder.getUserId(),
							order.singleNumber, serverScoreView.getScore() + "",
							sendScoreView.getScore() + "");
				}}
			break;
		}
	}
}
