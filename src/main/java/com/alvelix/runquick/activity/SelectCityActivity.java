/*
 * Lets the user pick a city from an enabled grid of open cities loaded from the server, a disabled
 * grid of three fixed unopened cities, or the located city. Server replies and location results
 * all arrive as messages on handler and are handled by CityMessageCallback. That callback fills
 * the open grid, matches the located city against it and switches the placeholder view.
 * Package-private fields are shared with that callback and the listeners. Picking an item returns
 * the city with result code 100.
 */
package com.alvelix.runquick.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.adapter.CityGridAdapter;
import com.alvelix.runquick.api.CityDistrictRequest;
import com.alvelix.runquick.config.AppConfig;
import com.alvelix.runquick.model.City;
import com.alvelix.runquick.utils.LocationHelper;
import com.alvelix.runquick.utils.PrefsStore;
import com.selrimex.views.MessageDialog;
import com.selrimex.views.NoScrollGridView;
import com.loopj.android.http.AsyncHttpClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市界面
 */
public class SelectCityActivity extends BaseActivity {

	
	private Button backButton;
	/** 选中的城市 */
	City selectedCity;
	TextView gpsCityText;

	NoScrollGridView openCityGrid;
	CityGridAdapter openCityAdapter;
	/**
	 * Null until a 10086 reply arrives. itemClick reads its size.
	 */
	List openCities;
	
	private NoScrollGridView unopenedCityGrid;
	private CityGridAdapter unopenedCityAdapter;
	private List unopenedCities;
	
	/**
	 * Built with the same handler, so its replies also reach the callback. RetryClickListener
	 * reuses it.
	 */
	CityDistrictRequest cityLocator;

	private LocationHelper locationHelper;
	
	LinearLayout cityInfoLayout;
	
	NoActivit noActivityView;
	
	Handler handler = new Handler(new CityMessageCallback(this));

	@Override
	public void initData() {
		cityLocator = new CityDistrictRequest(handler);
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_choice_city);
	}

	@Override
	public void initView() {
		backButton = (Button) findViewById(R.id.btn_back);
		gpsCityText = (TextView) findViewById(R.id.city_gps);
		openCityGrid = (NoScrollGridView) findViewById(R.id.city_open_grid);
		unopenedCityGrid = (NoScrollGridView) findViewById(R.id.city_unopened_grid);
		
		cityInfoLayout = (LinearLayout) findViewById(R.id.select_chengshi_info);
		
		noActivityView = (NoActivit) this.findViewById(R.id.no_activiy);
		
		noActivityView.setLodaMore(new RetryClickListener(this));
	}

	/**
	 * The view's tag holds the item's index. A null tag, or an index at or past the list end (such
	 * as 3 with three cities), does nothing. Otherwise the city goes back as a Serializable extra
	 * with result 100.
	 */
	public void itemClick(View view) {
		Integer index = (Integer) view.getTag();
		if(index != null && index < openCities.size()) {
			Intent data = new Intent();
			data.putExtra("city", (Serializable) openCities.get(index));
			setResult(100, data);
			closeActivity();
		}
	}
	
	private View.OnClickListener clickListener = new SelectCityClickListener(this);

	@Override
	public void initListener() {
		TextView titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("选择城市");

		// The unopened cities are fixed and shown disabled, so they cannot be picked.
		unopenedCities = new ArrayList();
		unopenedCities.add(new City("成都"));
		unopenedCities.add(new City("重庆"));
		unopenedCities.add(new City("绵阳"));
		
		unopenedCityAdapter = new CityGridAdapter(this,unopenedCities);
		unopenedCityAdapter.setCityEnabled(false);
		unopenedCityGrid.setAdapter(unopenedCityAdapter);
		
		backButton.setOnClickListener(clickListener);
		gpsCityText.setOnClickListener(clickListener);
		
		// Two list requests start here: a direct POST with an 11 s timeout, whose
		// CityResponseHandler posts to handler, and the locator's request. Each 10086 reply
		// rebuilds the open grid.
		showLoadingWithMessage("城市获取中");
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(11 * 1000);
		client.post(AppConfig.baseUrl+"dqcxAction/cityDistrict.do", new CityResponseHandler(this));
		cityLocator.loadCityDistricts();
		// The locator's result (888) may arrive before or after the city list, and the callback
		// matches the two in either order.
		locationHelper = new LocationHelper(getApplicationContext(), handler);
		locationHelper.startLocation();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops location updates so no results are posted after the activity ends.
		locationHelper.stopLocation();
	}
	
	@Override
	public void onBackPressed() {
		// As the back button does: with no city stored yet it prompts and stays, else it closes.
		if(PrefsStore.getCity(this) == null) {
			// With no city stored the dialog is shown and the activity stays open.
			new MessageDialog(this, "你还没有选择城市！", "返回", "确定").show();
			return;
		}
		super.onBackPressed();
		closeActivity();
	}
}
