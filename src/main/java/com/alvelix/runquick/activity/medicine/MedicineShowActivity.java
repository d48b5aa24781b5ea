/*
 * Shows a paged product list for one category received as the "type" extra, with sorting and
 * pull-to-refresh. initListener loads page 1 with sort 0. SortClickListener and
 * PullRefreshListener change sortType and pageIndex and call DrugApi again, and
 * MedicineShowHandler puts each result into medicineList. The helper classes share this activity's
 * package-visible fields, so pageIndex and sortType are the state each new request is built from.
 */
package com.alvelix.runquick.activity.medicine;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.adapter.MedicineListAdapter;
import com.alvelix.runquick.api.DrugApi;
import com.alvelix.runquick.model.MedicineType;
import com.selrimex.views.DrawableCenterRadioButton;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

/**
 * 商品展示页
 */
public class MedicineShowActivity extends BaseActivity {

	DrugApi dataLoader;
	/**
	 * Created before initData, which hands this handler to DrugApi; its callback processes every
	 * result DrugApi posts.
	 */
	private Handler handler = new Handler(new MedicineShowHandler(this));
	private View.OnClickListener clickListener = new SortClickListener(this);
	AdapterView.OnItemClickListener itemClickListener = new MedicineItemClickListener(this);
	PullToRefreshBase.OnRefreshListener2 refreshListener = new PullRefreshListener(this);

	/**
	 * Starts at 1 on each fresh load; each pull-up raises it by one, and it steps back by one when
	 * that request fails.
	 */
	int pageIndex;
	MedicineType medicineType;
	List medicineList;
	/**
	 * 0 is the default order, 1 sales volume, and 2 and 3 the two price orders shown with the up
	 * and down arrows.
	 */
	int sortType;
	Drawable arrowUpDrawable;
	Drawable arrowDownDrawable;

	private Button backButton;
	private TextView titleText;
	private DrawableCenterRadioButton defaultRadio;
	private DrawableCenterRadioButton salesRadio;
	DrawableCenterRadioButton priceRadio;
	PullToRefreshListView listView;
	/**
	 * Null until the first successful load; the handler uses this to tell the first binding apart
	 * from later reloads.
	 */
	MedicineListAdapter medicineAdapter;

	@Override
	public void initData() {
		medicineType = (MedicineType) getIntent().getSerializableExtra("type");
		dataLoader = new DrugApi(handler);
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.medicine_show);
	}

	@Override
	public void initView() {
		backButton = (Button) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.tv_title);
		defaultRadio = (DrawableCenterRadioButton) findViewById(R.id.radio_button_default);
		salesRadio = (DrawableCenterRadioButton) findViewById(R.id.radio_button_sales_volume);
		priceRadio = (DrawableCenterRadioButton) findViewById(R.id.radio_button_price);
		defaultRadio.setOnClickListener(clickListener);
		salesRadio.setOnClickListener(clickListener);
		priceRadio.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		listView = (PullToRefreshListView) findViewById(R.id.list_view);
	}

	@Override
	public void initListener() {
		titleText.setText(medicineType.getName());
		// The price button arrows are loaded here, before any click can need them.
		arrowUpDrawable = this.getResources().getDrawable(R.drawable.selector_arrow_top);
		arrowDownDrawable = this.getResources().getDrawable(R.drawable.selector_arrow_bottom);
		showLoading();
		this.pageIndex = 1;
		// The first load always uses sort 0 and page 1, which matches the initial sortType of 0.
		dataLoader.loadDrugs(medicineType.getId(), 0, this.pageIndex);
	}
}
