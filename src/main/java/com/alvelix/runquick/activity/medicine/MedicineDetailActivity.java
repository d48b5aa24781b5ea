/*
 * Displays one medicine received as the "medicine" intent extra and lets the user put a quantity
 * of it into the app-wide cart MyApplication.medicineCart. initView needs the medicine read by
 * initData, and initListener fills the texts, banner and order panel from it. Tapping the
 * add-to-order area looks the medicine up in the cart, primes the quantity dialog with its count
 * and hands confirmation to CartQuantityListener, which reads and writes medicine and inCart.
 * ProductTabListener fills the content text for each tab, and OrderSubmitListener handles checkout
 * from the order panel.
 */
package com.alvelix.runquick.activity.medicine;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.adapter.CartItem;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.model.CartEntry;
import com.selrimex.views.AutoViewPagerPointRelative;
import com.selrimex.views.ChoiceNumberDialog;
import com.selrimex.views.OrderDetailIncludeView;
import com.selrimex.views.TranslateRadioGroup;

import java.util.List;

/**
 * Detail screen for one medicine. The quantity dialog edits the shared cart list
 * MyApplication.medicineCart, and orderView shows the order panel.
 */
public class MedicineDetailActivity extends BaseActivity implements View.OnClickListener {


	private Button backButton;
	private TextView titleText;

	private ImageView collectIcon;

	public AutoViewPagerPointRelative adPager;
	private TextView nameText;
	private TextView functionText;
	private TextView priceText;                                             // 价格

	private TextView specificationUnitText;
	private TextView specificationText;
	/**
	 * Starts as the deserialized intent copy; after an add-to-order tap that finds a match in the
	 * cart, it is replaced by that cart entry.
	 */
	CartEntry medicine;
	OrderDetailIncludeView orderView;
	private LinearLayout addToOrderLayout;
	private ChoiceNumberDialog quantityDialog;
	/**
	 * Set on each add-to-order tap; CartQuantityListener reads it to choose between adding and
	 * removing.
	 */
	Boolean inCart = false;
	private TranslateRadioGroup tabGroup;
	TextView contentText;
	private List imageList;
	@Override
	public void initData() {
		medicine = (CartEntry) getIntent().getSerializableExtra("medicine");
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.medicine_detail);
	}

	@Override
	public void initView() {
		backButton = (Button) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.tv_title);
		collectIcon = (ImageView) findViewById(R.id.iv_1);
		adPager = (AutoViewPagerPointRelative) findViewById(R.id.auto_roll_ad_rl);
		addToOrderLayout = (LinearLayout) findViewById(R.id.medicine_add2order);
		tabGroup = (TranslateRadioGroup) findViewById(R.id.trans);
		contentText = (TextView) findViewById(R.id.tv_content);
		orderView = (OrderDetailIncludeView) findViewById(R.id.orderView);
		orderView.setSureLayoutParent((FrameLayout)findViewById(R.id.medicine_parent));
		nameText = (TextView) findViewById(R.id.medicine_name_text);
		functionText = (TextView) findViewById(R.id.medicine_function_text);
		priceText = (TextView) findViewById(R.id.medicine_money_text);
		specificationUnitText = (TextView) findViewById(R.id.medicine_specificationsUnit_text);
		specificationText = (TextView) findViewById(R.id.medicine_specifications_text);

		backButton.setOnClickListener(this);
		addToOrderLayout.setOnClickListener(this);
		collectIcon.setOnClickListener(this);
		tabGroup.setOnCheckedChangeListener(new ProductTabListener(this));
		tabGroup.setTabTexts("商品信息", "说明书");
		quantityDialog = new ChoiceNumberDialog(this);
		// setUnit is called only here, with the intent copy's unit price and specification unit,
		// before any cart lookup can replace medicine.
		quantityDialog.setUnit(1.0, medicine.getUnitPrice(), medicine.getSpecificationUnit());
	}

	@Override
	public void initListener() {
		collectIcon.setImageResource(R.drawable.collect);
		imageList = medicine.getImages();
		// The banner is filled only when the medicine has at least one image; a null or empty list
		// leaves adPager untouched.
		if(imageList != null && imageList.size()>0){
			adPager.setData(imageList, this, true);
		}
		titleText.setText("商品详情");
		nameText.setText(medicine.getName());
		functionText.setText(medicine.getFunction());
		priceText.setText(medicine.getUnitPrice() + "元");
		specificationUnitText.setText("/" + medicine.getSpecificationUnit());
		specificationText.setText("/" + medicine.getSpecification());
		// The order panel is given the shared cart list and its total is computed once here;
		// CartQuantityListener refreshes the total again after each quantity change.
		orderView.setData(MyApplication.medicineCart);
		orderView.refreshTotalPrice();
		orderView.setOrderViewListeners(new OrderSubmitListener(this));
	}

	@Override
	public void onBackPressed() {
		// Back first collapses an open order detail; only a press made while the detail is closed
		// leaves the screen.
		if (orderView.isDetailShown() == true) {
			orderView.hideDetail();
			return;
		}
		closeActivity();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.btn_back:
				closeActivity();
				break;
			case R.id.medicine_add2order:
				// use the cart's own entry when this medicine is already in it
				inCart = false;
				// The cart is cast to a list of CartItem and a match is then cast to CartEntry, so
				// cart entries must be both types.
				for (final CartItem item : (List<CartItem>) MyApplication.medicineCart) {
					// The first entry whose getLimit equals this medicine's getStatus wins. From
					// then on, setCount edits the object held in medicineCart, not the intent copy.
					if (item.getLimit() == medicine.getId()) {
						this.medicine = (CartEntry) item;
						inCart = true;
						break;
					}
				}
				// Example: a matching cart entry with count 3 opens the dialog at 3; with no match
				// it opens at the intent copy's count.
				quantityDialog.setCount(medicine.getCount());
				quantityDialog.show();
				// A new listener is set on every tap, after show; it reads medicine and inCart
				// only when the user confirms.
				quantityDialog.setConfirmListener(new CartQuantityListener(this));
				break;
			default:
				break;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
}
