/*
 * Order confirmation screen: takes the cart chosen by the mode extra, lists its items with the
 * delivery fee and total, and loads the user's consignee addresses. The user then picks an
 * address, delivery time, payment method and coupon before submitting. Service replies reach it
 * through a Handler whose callback is SubmitOrdersHandler, while small listener classes use its
 * package-private fields for scrolling, time picking and going back. initData must run before
 * initListener, which builds the adapter from goods and calls the address service. Results from
 * the address, login, new-address and coupon screens come back through onActivityResult under
 * request codes 0, 1, 2 and 10.
 */
package com.alvelix.runquick.activity.food;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.CartItem;
import com.alvelix.runquick.adapter.OrderDetailAdapter;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.activity.me.MeYouhuiActivity;
import com.alvelix.runquick.activity.user.UserLoginActivity;
import com.alvelix.runquick.api.ShopService;
import com.alvelix.runquick.api.UserApi;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.fragment.food.FoodMenuFragment;
import com.alvelix.runquick.model.DeliveryAddress;
import com.alvelix.runquick.utils.LoginChecker;
import com.alvelix.runquick.utils.ScoreUtils;
import com.selrimex.views.MyScrollView;
import com.selrimex.views.OnListItemSelectListener;
import com.selrimex.views.ScreeningLayout2;
import com.selrimex.views.SmsVerifyDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SubmitOrdersActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * The cart of the mode: 0 a shop's food, 1 dispatch, 2 medicine, 3 supermarket.
	 */
	List goods;
	/**
	 * Chooses the cart in initData; on the online payment path only mode 0 submits an order
	 * through orderService.
	 */
	int mode;
	/**
	 * Address the order goes to, set from MyAddressActivity's result or from the consignee list
	 * reply; submission stops with a toast while it is null.
	 */
	DeliveryAddress address;
	/**
	 * Delivery fee from the intent; it is added to the cart total and compared with the parsed
	 * total to detect an empty order.
	 */
	double shipment;
	ShopService orderService;
	private UserApi addressService;
	private LinearLayout detailLayout;
	private MyScrollView scrollView;
	private ListView detailList;
	OrderDetailAdapter orderDetailAdapter;
	/**
	 * Tells whether the item detail list is open, so either header bar toggles it and both arrows
	 * rotate in step.
	 */
	private boolean detailExpanded = false;
	/**
	 * Set when a new address comes back for request 2; the next consignee list result picks the
	 * entry whose getId matches it.
	 */
	String selectedAddressId = null;// 新添加的地址id
	private TextView titleText;
	private ImageView arrow;
	private Animator expandArrowAnimator;
	private Animator collapseArrowAnimator;
	private Animator expandArrowAnimator1;
	private Animator collapseArrowAnimator1;
	/**
	 * Found by the same id as infoOrdersText1, so it is that same bar; SubmitScrollListener shows
	 * it once the page scrolls past headerHeight.
	 */
	LinearLayout floatingInfoLayout;
	private LinearLayout infoOrdersText;
	private LinearLayout infoOrdersText1;
	private Button backButton;
	View userInfoView;// 用户信息
	TextView addAddressText;// 添加收货地址按钮
	TextView userName;// 用户名字
	TextView userAddress;// 用户详细地址
	private RadioGroup payRadioGroup;
	RadioButton moneyRadio;
	RadioButton onlineRadio;
	EditText remarkInput;
	private Button saveOrderButton;
	private RadioGroup timeRadioGroup;// 配送时间选择
	RadioButton nowRadio;// 马上选择
	RadioButton reserveRadio;// 预定选择
	TextView timeText;// 时分选择
	Dialog timeDialog;// 时分框
	ScreeningLayout2 timeWheel;// 时分滚轮
	/**
	 * Built during field setup, before initData creates the services that post to it;
	 * SubmitOrdersHandler applies their replies to this activity.
	 */
	private Handler handler = new Handler(new SubmitOrdersHandler(this));
	/**
	 * Hour and minute labels for the reservation wheel, filled in initData; position i holds the
	 * label for i, so the current hour or minute serves directly as the start index.
	 */
	private List hourList;
	private List minuteList;
	private SimpleDateFormat timeFormat;
	private OnListItemSelectListener timeSelectListener = new SubmitTimeSelectListener(
			this);
	private View timeSelectLayout;
	private SmsVerifyDialog verifyDialog;
	private TextView sendPriceText;
	private TextView couponsInfo;
	private TextView couponsUse;
	/**
	 * Height of the view with id get_height, measured in onWindowFocusChanged; it stays zero until
	 * the window first gains focus.
	 */
	int headerHeight;

	private void initViews() {
		userName = (TextView) findViewById(R.id.user_name);
		userAddress = (TextView) findViewById(R.id.user_address);
		userInfoView = findViewById(R.id.user_info_view);
		userInfoView.setOnClickListener(this);
		timeSelectLayout = findViewById(R.id.time_select_linear);
		timeSelectLayout.setOnClickListener(this);
		timeRadioGroup = (RadioGroup) findViewById(R.id.time_select_radiogroup);
		timeRadioGroup.setOnCheckedChangeListener(new OrderOptionCheckListener(
				this));
		timeText = (TextView) findViewById(R.id.time_select_view);
		nowRadio = (RadioButton) findViewById(R.id.now_radioButton);
		reserveRadio = (RadioButton) findViewById(R.id.yuding_radioButton);
		payRadioGroup = (RadioGroup) findViewById(R.id.pay_select_radiogroup);
		payRadioGroup.setOnCheckedChangeListener(new OrderOptionCheckListener(
				this));
		moneyRadio = (RadioButton) findViewById(R.id.monmey_radioButton);
		onlineRadio = (RadioButton) findViewById(R.id.online_radioButton11);
		infoOrdersText = (LinearLayout) findViewById(R.id.info_orders_text);
		infoOrdersText.setOnClickListener(this);
		infoOrdersText1 = (LinearLayout) findViewById(R.id.info_orders_text1);
		infoOrdersText1.setOnClickListener(this);
		floatingInfoLayout = (LinearLayout) findViewById(R.id.info_orders_text1);
		couponsInfo = (TextView) findViewById(R.id.coupons_info);
		couponsUse = (TextView) findViewById(R.id.coupons_use);
		arrow = (ImageView) findViewById(R.id.iv_arrow);
		arrow1 = (ImageView) findViewById(R.id.iv_arrow1);
		totalPrice = (TextView) findViewById(R.id.tv_all_price);
		totalPriceDisplay = (TextView) findViewById(R.id.tv_all_price_1);
		sendPriceText = (TextView) findViewById(R.id.order_detail_tv_send_price);// 配送费
		addAddressText = (TextView) findViewById(R.id.no_a_text);

		// Each arrow gets its own expand and collapse animator because setTarget binds an Animator
		// to a single view.
		expandArrowAnimator = AnimatorInflater.loadAnimator(this,
				R.animator.anim_rotate_0to180);
		expandArrowAnimator1 = AnimatorInflater.loadAnimator(this,
				R.animator.anim_rotate_0to180);
		expandArrowAnimator.setTarget(arrow);
		expandArrowAnimator1.setTarget(arrow1);
		collapseArrowAnimator = AnimatorInflater.loadAnimator(this,
				R.animator.anim_rotate_180to360);
		collapseArrowAnimator1 = AnimatorInflater.loadAnimator(this,
				R.animator.anim_rotate_180to360);
		collapseArrowAnimator.setTarget(arrow);
		collapseArrowAnimator1.setTarget(arrow1);
		remarkInput = (EditText) findViewById(R.id.shop_detail_describe);
		titleText = (TextView) findViewById(R.id.tv_title);
		detailLayout = (LinearLayout) findViewById(R.id.oder_xiangqing_linear);
		backButton = (Button) findViewById(R.id.btn_back);
		detailList = (ListView) findViewById(R.id.order_detail_lv);
		backButton.setOnClickListener(new SubmitBackClickListener(this));
		payRadioGroup = (RadioGroup) findViewById(R.id.pay_select_radiogroup);
		moneyRadio = (RadioButton) findViewById(R.id.monmey_radioButton);
		saveOrderButton = (Button) findViewById(R.id.save_order_button);
		saveOrderButton.setOnClickListener(this);
		onlineRadio = (RadioButton) findViewById(R.id.online_radioButton11);
		// The time wheel and its dialog are created here but only joined together in initListener.
		timeWheel = new ScreeningLayout2(this);
		scrollView = (MyScrollView) findViewById(R.id.scrollview_oder);
		timeDialog = new Dialog(this, R.style.my_dialog);
		couponsUse.setOnClickListener(this);
	}

	private void gotoLogin() {
		Intent intent = new Intent(this, UserLoginActivity.class);
		// Request code 1 has no handling in onActivityResult beyond the superclass call.
		startActivityForResult(intent, 1);
		applyEnterAnimation();
	}

	@Override
	public void initData() {
		MyApplication.activityList.add(this);
		hourList = new ArrayList();
		for (int i = 0; i < 24; i++) {
			// Two-digit labels with a suffix: 7 gives "07时" and 15 gives "15时";
			// SubmitTimeSelectListener strips the suffix off again.
			hourList.add(i < 10 ? "0" + i + "时" : i + "时");
		}
		minuteList = new ArrayList();
		for (int i = 0; i < 60; i++) {
			minuteList.add(i < 10 ? "0" + i + "分" : i + "分");
		}
		// Used both to show the current time and, in onClick, to split hour and minute on ':'.
		timeFormat = new SimpleDateFormat("HH:mm");
		// Defaults to 0, the food cart.
		mode = getIntent().getIntExtra("mode", 0);
		shipment = getIntent().getDoubleExtra("shipment", 0);
		switch (mode) {
		case 0:
			// Mode 0 looks up the shop's cart by the shopId extra, and modes 1 to 3 use the
			// app-wide carts, so goods is the very list the cart holds. A mode outside 0 to 3
			// leaves goods null and falls to the empty list below.
			goods = (List) MyApplication.resultMap.get(getIntent().getStringExtra(
					"shopId"));
			break;
		case 1:
			goods = MyApplication.dispatchCart;
			break;
		case 2:
			goods = MyApplication.medicineCart;
			break;
		case 3:
			goods = MyApplication.supermarketCart;
			break;
		}
		// A cart gone with the app's process (the screen brought back from its intent) reads as empty.
		if (goods == null)
			goods = new ArrayList();
		// Both services post to the same handler, which is why SubmitOrdersHandler tells order and
		// address replies apart by arg1.
		orderService = new ShopService(handler);
		addressService = new UserApi(handler);
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.submit_orders);

	}

	@Override
	public void initView() {
		initViews();
	}

	@Override
	public void initListener() {
		titleText.setText("确认订单");
		userAddress.setText("");
		userName.setText("点击添加地址");
		timeDialog.setContentView(timeWheel);
		WindowManager.LayoutParams params = timeDialog.getWindow()
				.getAttributes();
		params.width = MyApplication.screenWidth;
		params.gravity = Gravity.BOTTOM;
		timeDialog.getWindow().setAttributes(params);
		timeDialog.getWindow().setWindowAnimations(R.style.wheel_anim);
		timeWheel.setMyOnSelectItemListener(timeSelectListener);
		// This text is replaced a few lines below by the timeFormat form, whose ASCII colon is
		// what the submit path sends.
		timeText.setText(new SimpleDateFormat("HH：mm", Locale.getDefault())
				.format(new Date()));

		orderDetailAdapter = new OrderDetailAdapter(this, goods);
		detailList.setAdapter(orderDetailAdapter);
		orderDetailAdapter.setTotalPriceView(totalPrice);
		sendPriceText.setText("￥" + shipment);
		addAddressText.setOnClickListener(this);
		totalPrice.addTextChangedListener(new TotalPriceWatcher(this));
		// The total is the delivery fee plus each item's getTotalPrice: a fee of 5.0 with items at
		// 12.5 and 3.0 gives "￥ 20.5". The save button parses this text back by removing "￥ ", so
		// the format must stay prefix, space, number.
		double all = shipment;
		for (CartItem item : (List<CartItem>) goods) {
			all += item.getTotalPrice();
		}
		totalPrice.setText("￥ " + all); // 合计包含配送费
		totalPrice.setTag(all);
		timeText.setText(timeFormat.format(new Date()));
		timeText.setTextColor(Color.GRAY);
		// Only a logged-in user gets the consignee list; the arg1 100 reply picks the first entry
		// as the default address.
		if (LoginChecker.isLoggedIn(this))
			// 尝试拉取默认地址
			addressService.queryConsignees(MyApplication.dataHolder.getUserId());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { // 取新添加的地址
		// Request 0 is MyAddressActivity; result 5 carries the chosen DeliveryAddress, which
		// replaces the current one and swaps the add-address prompt for the address.
		if (requestCode == 0) {
			if (resultCode == 5) {
				address = (DeliveryAddress) data.getSerializableExtra("address");
				userName.setText(address.getName());
				userAddress.setText(address.getProvince() + address.getCity()
						+ address.getDistrict() + address.getAddress());
				userInfoView.setVisibility(View.VISIBLE);
				addAddressText.setVisibility(View.GONE);
			}
		} else {
			switch (requestCode) {
			// Request 10 is the coupon screen, which sends its amount in the "munber" extra.
			case 10:
				if (resultCode == 5)
					couponsInfo.setText("优惠券 ￥" + data.getStringExtra("munber"));
				break;
			case 1:
				break;
			// Request 2 is AddNewAddressActivity; result 1 carries the new address id, and the
			// consignee list is fetched again so the handler can select the entry with that id.
			case 2:
				if (resultCode == 1) {
					selectedAddressId = data.getStringExtra("address");
					if (LoginChecker.isLoggedIn(this))
						// 重新拉取收货地址
						addressService.queryConsignees(MyApplication.dataHolder.getUserId());
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Sets the refresh flag and leaves the activity list before closing, just as
		// SubmitBackClickListener does for the toolbar button.
		FoodMenuFragment.needRefresh = true;
		MyApplication.activityList.remove(this);
		closeActivity();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_info_view:
			if (!LoginChecker.isLoggedIn(this)) {
				gotoLogin();
				return;
			}
			Intent intent2 = new Intent(this, MyAddressActivity.class);
			// Passes the current address id, or an empty string when none is chosen yet.
			intent2.putExtra("addressId",
					address == null ? "" : address.getId());
			startActivityForResult(intent2, 0);
			applyEnterAnimation();
			break;
		case R.id.no_a_text:// 添加收货地址按钮
			Intent intent = new Intent(this, AddNewAddressActivity.class);
			// isAdd 3 and request code 2 pair with the request 2 branch in onActivityResult.
			intent.putExtra("isAdd", 3);
			startActivityForResult(intent, 2);
			applyEnterAnimation();
			break;
		case R.id.time_select_linear:
			// The wheel opens only for a reserved delivery. At 09:45 the hour wheel starts on
			// index 9 ("09时") and the minute wheel on index 45 ("45分").
			if (reserveRadio.isChecked()) {
				timeWheel.setShowCount(2);
				timeWheel.setTitle("选择配送时间");
				String currTime = timeFormat.format(new Date());
				timeWheel.setItems(0, hourList,
						Integer.parseInt(currTime.split(":")[0]));
				timeWheel.setItems(1, minuteList,
						Integer.parseInt(currTime.split(":")[1]));
				timeDialog.show();
			}
			break;
		case R.id.coupons_use:
			Intent intent3 = new Intent(this, MeYouhuiActivity.class);
			intent3.putExtra("styleId", 0);
			startActivityForResult(intent3, 10);
			applyEnterAnimation();
			break;
		case R.id.info_orders_text:
		case R.id.info_orders_text1:
			if (!detailExpanded) {
				detailLayout.setVisibility(View.VISIBLE);
				expandArrowAnimator.start();
				expandArrowAnimator1.start();
				detailExpanded = true;
			} else {
				detailLayout.setVisibility(View.GONE);
				detailExpanded = false;
				collapseArrowAnimator.start();
				collapseArrowAnimator1.start();
			}
			break;
		case R.id.save_order_button:
			// Checks run in order: login, address, non-empty order, phone present, phone format;
			// the first one that fails shows a toast and returns.
			if (!LoginChecker.isLoggedIn(this)) {
				gotoLogin();
				return;
			}
			if (address == null) {
				showToast("请选择地址");
				return;
			}

			// The total minus "￥ " equals shipment only when the items add nothing: a fee of 5.0
			// with an empty cart reads "￥ 5.0", parses to 5.0, and the order is refused.
			if (Double.parseDouble(totalPrice.getText().toString()
					.replace("￥ ", "")) == shipment) { // 只有配送费，不提交
				showToast("你的订单是空的");
				return;
			}
			// The phone number is read from getPhone and checked before either payment path.
			if (TextUtils.isEmpty(address.getPhone())) {
				showToast("请输入手机号");
				return;// 电话
			}
			if (!ScoreUtils.isValidPhone(address.getPhone())) {
				showToast("手机号码格式不正确");
				return;
			}

			// Cash payment goes through SmsVerifyDialog; a dialog is reused only while the address
			// phone matches the one it holds, and SubmitOrderClickListener is set on it each time.
			if (moneyRadio.isChecked()) {
				if (verifyDialog == null)
					verifyDialog = new SmsVerifyDialog(this);
				else {
					// 手机号码有变则重新生成一个
					if (!address.getPhone()
							.equals(verifyDialog.getPhone()))
						verifyDialog = new SmsVerifyDialog(this);
				}
				verifyDialog.setPhone(address.getPhone());// 更新手机号码
				verifyDialog.setListener(new SubmitOrderClickListener(this));
				verifyDialog.show();
			} else {
				// The online path submits directly, and only in mode 0. With nowRadio checked the
				// delivery type is 0 with an empty time, otherwise 1 with timeText. moneyRadio is
				// unchecked in this branch, so the payment argument is 1. The total sent is the
				// parsed text, fee included.
				if (mode == 0)
					orderService.submitOrder(
							nowRadio.isChecked() ? 0 : 1,
							nowRadio.isChecked() ? "" : timeText.getText()
									.toString(), remarkInput.getText()
									.toString(), !moneyRadio.isChecked() ? 1 : 0,
							Double.parseDouble(totalPrice.getText().toString()
									.replace("￥ ", "")),
							address.getId(), MyApplication.dataHolder.getUserId(),
							getIntent().getStringExtra("shopId"), shipment,
							goods, "1");
			}
			break;
		default:
			break;
		}

	}

	TextView totalPrice;
	TextView totalPriceDisplay;
	private ImageView arrow1;

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Measured here because view heights are zero before layout; each focus change measures
		// again and installs a fresh scroll listener.
		headerHeight = findViewById(R.id.get_height).getHeight();
		scrollView.setListener(new SubmitScrollListener(this));
	}

}
