/*
 * Coupon screen. initData reads styleId and builds the request and three coupon lists. initView
 * binds the views, and initListener loads coupons for a logged-in user and binds one
 * CouponListAdapter to the unused list. YouhuiHandler fills the lists, YouhuiTabClickListener
 * swaps the adapter between them, and YouhuiLoadMoreListener retries the load. A logged-out tap on
 * the empty panel opens login with request code 1.
 */
package com.alvelix.runquick.activity.me;

import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.NoActivit;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.activity.user.UserLoginActivity;
import com.alvelix.runquick.adapter.CouponListAdapter;
import com.alvelix.runquick.adapter.OnCouponSelectListener;
import com.alvelix.runquick.api.CouponRequest;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.model.CouponItem;
import com.alvelix.runquick.utils.LoginChecker;
import com.selrimex.views.DrawableCenterRadioButton;
import com.selrimex.views.NoScrollListView;
import com.selrimex.views.YouhuiRuleDialog;

import java.util.ArrayList;
import java.util.List;

public class MeYouhuiActivity extends BaseActivity implements View.OnClickListener, OnCouponSelectListener
{
	/**
	 * This is -1 when the starting intent has no styleId; only 0 turns on coupon selection.
	 */
	private int styleId = -1;
	private Button backButton;
	private TextView registerText;
	private NoScrollListView infoList;
	private DrawableCenterRadioButton defaultRadio;
	private DrawableCenterRadioButton salesVolumeRadio;
	private DrawableCenterRadioButton priceRadio;
	private YouhuiRuleDialog popupDialog;
	/**
	 * Shared with YouhuiHandler and YouhuiTabClickListener. The lists are created once in initData
	 * and afterwards only cleared and refilled.
	 */
	List unusedList, usedList, pastDueList;
	/**
	 * Built as a field initialiser, so it exists before initData passes it to CouponRequest.
	 */
	private Handler handler = new YouhuiHandler(this);

	CouponRequest presenter;
	RelativeLayout noRelativeLayout;
	NoActivit emptyView;
	TextView emptyText;

	CouponListAdapter adapter;

	@Override
	public void onItemSelected(String couponId)
	{
		Intent intent = new Intent();
		// Scans every unused coupon. If several share the id, the last one's money wins. If none
		// matches, the result carries no "munber" extra.
		for (Object coupon : unusedList)
			if (((CouponItem) coupon).getCouponsId().equals(couponId))
				intent.putExtra("munber", ((CouponItem) coupon).getMoney());
		// The caller receives result code 5 together with this intent.
		setResult(5, intent);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	@Override
	public void initData()
	{
		this.styleId = getIntent().getIntExtra("styleId", -1);
		presenter = new CouponRequest(handler);

		unusedList = new ArrayList<Object>();
		usedList = new ArrayList<Object>();
		pastDueList = new ArrayList<Object>();
	}

	@Override
	public void initLayout()
	{

		setContentView(R.layout.me_youhui);
	}

	/**
	 * Built as a field initialiser, so it exists before initView attaches it to the three tabs.
	 */
	private View.OnClickListener tabClickListener = new YouhuiTabClickListener(this);

	@Override
	public void initView()
	{
		backButton = (Button) findViewById(R.id.btn_back);
		registerText = (TextView) findViewById(R.id.tv_register);
		infoList = (NoScrollListView) findViewById(R.id.me_youhui_info_list);
		defaultRadio = (DrawableCenterRadioButton) findViewById(R.id.radio_button_default);
		salesVolumeRadio = (DrawableCenterRadioButton) findViewById(R.id.radio_button_sales_volume);
		priceRadio = (DrawableCenterRadioButton) findViewById(R.id.radio_button_price);
		noRelativeLayout = (RelativeLayout) findViewById(R.id.me_upihui_no_relative);
		emptyView = (NoActivit) findViewById(R.id.no_activiy);
		emptyText = (TextView) findViewById(R.id.no_item_text);
		backButton.setOnClickListener(this);
		defaultRadio.setOnClickListener(tabClickListener);
		salesVolumeRadio.setOnClickListener(tabClickListener);
		priceRadio.setOnClickListener(tabClickListener);
		popupDialog = new YouhuiRuleDialog(this);
		noRelativeLayout.setOnClickListener(this);
		emptyView.setLodaMore(new YouhuiLoadMoreListener(this));
	}

	@Override
	public void initListener()
	{
		registerText.setOnClickListener(this);
		defaultRadio.setText("未使用");
		salesVolumeRadio.setText("已使用");
		priceRadio.setText("已过期");
		priceRadio.setCompoundDrawables(null, null, null, null);
		priceRadio.setGravity(Gravity.CENTER);
		// This uses presenter from initData and views from initView, so it must run after both.
		if (LoginChecker.isLoggedIn(this))
		{
			showLoadingWithMessage("正在加载你的优惠卷");
			presenter.loadCoupons(MyApplication.dataHolder.getUserId());
		} else
		{
			emptyText.setText("你还未登陆");
			noRelativeLayout.setVisibility(View.VISIBLE);
			showToast("请先登陆");
		}
		adapter = new CouponListAdapter(this, unusedList);
		// Only in mode 0 is this activity registered as the adapter's selection listener.
		if (styleId == 0)
			adapter.setListener(this);
		infoList.setAdapter(adapter);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 is the login screen started from onClick. A reload also needs result code
		// 1, and the login state is checked again.
		if (requestCode == 1 && resultCode == 1)
		{
			if (LoginChecker.isLoggedIn(this))
			{
				showLoadingWithMessage("正在加载你的优惠卷");
				presenter.loadCoupons(MyApplication.dataHolder.getUserId());
			} else
			{
				emptyText.setText("你还未登陆");
				noRelativeLayout.setVisibility(View.VISIBLE);
				showToast("请先登陆");
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_back:
			closeActivity();
			break;
		case R.id.me_upihui_no_relative:
			// The empty panel opens login only while logged out; when logged in, the tap does
			// nothing.
			if (!LoginChecker.isLoggedIn(this))
			{
				Intent intent = new Intent(this, UserLoginActivity.class);
				startActivityForResult(intent, 1);
				this.applyEnterAnimation();
			}
			break;
		case R.id.tv_register:
			popupDialog.show();
			break;
		}
	}
}
