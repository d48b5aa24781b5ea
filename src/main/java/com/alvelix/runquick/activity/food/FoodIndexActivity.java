/*
 * Shows the food shop list for the city and category passed in the intent, with an ad banner, a
 * three-button sort bar and a filter panel inside a pull-to-refresh scroll view. initData creates
 * ShopService and DistrictApi on one shared Handler, so their replies reach FoodIndexHandler.
 * initView hands this activity to small listener classes for clicks, scrolling, pulling, filtering
 * and reloading. initListener sends the first ad, shop-page and category requests. The static
 * needReload flag lets a later screen ask for a page-1 reload, which onRestart posts directly
 * through AsyncHttpClient to FoodIndexResponseHandler.
 */
package com.alvelix.runquick.activity.food;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.NoActivit;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.adapter.ShopAdapter;
import com.alvelix.runquick.api.DistrictApi;
import com.alvelix.runquick.api.ShopService;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.config.AppConfig;
import com.alvelix.runquick.model.City;
import com.alvelix.runquick.model.SortOption;
import com.alvelix.runquick.utils.LoginChecker;
import com.selrimex.views.AutoViewPagerPointRelative;
import com.selrimex.views.ScreeningLayout;
import com.selrimex.views.TypeFilterView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class FoodIndexActivity extends BaseActivity implements View.OnClickListener {
	

	/**
	 * Set to true by FoodShopActivity when it closes; onRestart reads it to decide whether to
	 * reload the first page.
	 */
	public static boolean needReload = false;

	private TextView titleText;

	private ImageView searchIcon;

	private Button backButton;
	/**
	 * 广告滚动栏 容器
	 */
	private LinearLayout adContainer;

	public AutoViewPagerPointRelative adPager;
	/**
	 * 列表 首 菜单选项容器
	 */
	private RadioGroup sortRadioGroup;

	PullToRefreshScrollView scrollView;

	TypeFilterView sortFilterView;
	 /**
     * 商家列表适配器
     */
	ShopAdapter shopAdapter;

	RadioButton sortLeftButton;

	private ListView shopListView;

	RadioButton sortCenterButton;

	RadioButton sortRightButton;

	ScreeningLayout screeningLayout;

	
	/**
	 * 商家列表数据缓存
	 */
	List shopList;

	List<SortOption> foodList;

	List itemList;

	/**
	 * 获取广告栏数据 请求
	 */
	
	DistrictApi districtRequest;

	
	City city;

	int categoryId;
	

	ShopService shopListRequest;
	/**
     * 请求页码
     */
	int pageNumber = 1;

	int sortType;

	int filterType;

	/**
	 *  判断 是否正在刷新 || 加载更多
	 */
	boolean isRefreshing = false;
	/**
	 *  广告栏数据是否已加载
	 */
	boolean adsLoaded;

	boolean needFirstPage;
	/**
	 * 列表item 高度
	 */
	private int itemHeight;
	/**
	 *  广告条高度
	 */
	int adHeight;


	private int sortGroupHeight;

	NoActivit noActivityView;

	boolean categoriesLoaded;

	 /**
     * 滚动 位置 
     */
	int scrollOffset;

	int replyCount = 0;

	/**
	 * This one handler receives the ShopService and DistrictApi replies and also the delayed sort
	 * messages (what 999) posted by onClick.
	 */
	Handler handler = new Handler(new FoodIndexHandler(this));

	
	/**
	 * 初始化数据对象
	 */
	@Override
	public void initData() {
		shopListRequest = new ShopService(handler);
		districtRequest = new DistrictApi(handler);
		shopList = new ArrayList();
		foodList = new ArrayList();
		itemList = new ArrayList();
		
		
		// Clears the global activity list and registers this screen as its only entry; screens
		// opened from here, such as FoodShopActivity, add themselves and remove themselves when
		// they close.
		MyApplication.activityList.clear();
		MyApplication.activityList.add(this);
		itemHeight = getResources().getDimensionPixelOffset(
				R.dimen.food_shop_item_height_dip);
		
		// The "city" extra is required, because initListener and onRestart call city.getCityId()
		// without a null check. If the "categoriesId" extra is absent, it defaults to 0, and
		// onRestart treats 0 as no category filter.
		city=(City) getIntent().getSerializableExtra("city");
		categoryId=getIntent().getIntExtra("categoriesId", 0);
		

	}
	
	/**
	 * 设置 当前页面 结构
	 */
	@Override
	public void initLayout() {
		setContentView(R.layout.food_index);
	}
	
	/**
	 * 获取视图对象
	 */
	@Override
	public void initView() {

		backButton = (Button) findViewById(R.id.btn_back);
		searchIcon = (ImageView) findViewById(R.id.iv_1);
		titleText = (TextView) findViewById(R.id.tv_title);

		sortFilterView = (TypeFilterView) findViewById(R.id.vp_sort);
		
		adContainer = (LinearLayout) findViewById(R.id.ad);
		adPager = (AutoViewPagerPointRelative) findViewById(R.id.auto_roll_ad_rl);
		sortLeftButton = (RadioButton) findViewById(R.id.public_sort_rb_left_jia);
		sortCenterButton = (RadioButton) findViewById(R.id.public_sort_rb_center_jia);
		sortRightButton = (RadioButton) findViewById(R.id.public_sort_rb_right_jia);
		scrollView = (PullToRefreshScrollView) findViewById(R.id.sv);
		screeningLayout = (ScreeningLayout) findViewById(R.id.screening);
		shopListView = (ListView) findViewById(R.id.food_home_lv_shop);
		noActivityView = (NoActivit) findViewById(R.id.no_activity);

		// 调整轮播图的高度
		LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) adContainer
				.getLayoutParams();
		// Sets the banner height to a quarter of the screen width, so a 1080 px wide screen gets a
		// 270 px banner.
		params.height = (int) (0.25 * MyApplication.screenWidth);
		adContainer.setLayoutParams(params);

		backButton.setOnClickListener(this);
		
		searchIcon.setImageResource(R.drawable.selector_search);
		screeningLayout.setVisibility(View.GONE);
		searchIcon.setOnClickListener(this);
		sortLeftButton.setOnClickListener(this);
		sortCenterButton.setOnClickListener(this);
		sortRightButton.setOnClickListener(this);
		// Read after the resize, so adHeight is the 25% value; onClick scrolls to adHeight plus
		// scrollOffset to bring the sort bar to the top.
		adHeight = adContainer.getLayoutParams().height;
		sortRadioGroup = (RadioGroup) findViewById(R.id.public_sort_rg_jia);
		sortGroupHeight = sortRadioGroup.getLayoutParams().height;
		
		//商家列表 页面 监听
		shopListView.setOnItemClickListener(new FoodListItemClickListener(this));

		screeningLayout.setOnItemChangeListener(new FoodFilterListener(this));
		
	
		scrollView.setOnMyScrollChangedListener(new FoodIndexEmptyScrollListener(this));
		
		scrollView.setOnRefreshListener(new FoodIndexPullListener(this));
		
		sortFilterView.setOnItemClickListener(new FoodCategoryClickListener(this));
		
		noActivityView.setLodaMore(new FoodIndexReloadListener(this));
	}

	@Override
	public void initListener() {
		titleText.setText("餐饮");

		shopAdapter = new ShopAdapter(FoodIndexActivity.this, shopList);
		shopListView.setAdapter(shopAdapter);

		districtRequest.queryImages(1);

		LoginChecker.isLoggedIn(FoodIndexActivity.this);
		showLoadingWithMessage("数据加载中");
		// Resets the paging state so the first request loads page 1 as a fresh load, not as a
		// refresh or a load-more.
		pageNumber = 1;
		isRefreshing = false;
		needFirstPage = false;
		// Sends the user id only for a logged-in user, and null otherwise; sortType and filterType
		// are still 0 at this point.
		if (LoginChecker.isLoggedIn(FoodIndexActivity.this)) {
			shopListRequest.queryShops(pageNumber,city.getCityId(),categoryId, sortType, filterType, MyApplication.dataHolder.getUserId());
		}else {
			shopListRequest.queryShops(pageNumber,city.getCityId(),categoryId, sortType, filterType, null);
		}
		
		shopListRequest.loadCategories();

	}
	/**
	 * The list sits inside a scroll view, so its height is set to the full content: 20 shops at
	 * 120 px give 2400 px, and an empty list gets 0.
	 */
	public void updateListHeight() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) shopListView.getLayoutParams();
		params.height = itemHeight * shopList.size();
		shopListView.setLayoutParams(params);
	}

	@Override
	public void onBackPressed() {
		//当前显示的可选项容器
		if (screeningLayout.isShowing()) {
			// While the filter panel is open, back only clears its selection and keeps the
			// activity open.
			screeningLayout.clearChecked();
		} else {
			MyApplication.activityList.remove(this);
			closeActivity();
		}
	}
	
	 /**
     * 点击监听事件
     */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			MyApplication.activityList.remove(this);
			closeActivity();
			break;
		case R.id.public_sort_rb_left_jia:
			// 100ms 后交给 handler 处理所选排序项
			scrollView.scrollToY(adHeight + scrollOffset);
			handler.sendMessageDelayed(handler
					.obtainMessage(999, 0), 100);
			break;
		case R.id.public_sort_rb_center_jia:

			scrollView.scrollToY(adHeight + scrollOffset);
			handler.sendMessageDelayed(handler
					.obtainMessage(999, 1), 100);

			break;

		case R.id.public_sort_rb_right_jia:

			scrollView.scrollToY(adHeight + scrollOffset);
			handler.sendMessageDelayed(handler
					.obtainMessage(999, 2), 100);

			break;

		case R.id.iv_1:

			Intent intent2 = new Intent(FoodIndexActivity.this,
					SearchFoodActivity.class);
			startActivity(intent2);
			applyEnterAnimation();

			break;

		}
	}

	 /**
     * 重新请求数据
     */
	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads only when a later screen has set needReload, so returning from any other screen
		// keeps the current list.
		if (needReload) {
			showLoadingWithMessage("数据加载中");
			pageNumber = 1;
			isRefreshing = false;
			needFirstPage = false;
			// Builds the page-1 request by hand. dpflId is sent only for a non-zero category, and
			// userId only when the user is logged in.
			RequestParams params = new RequestParams();
			params.put("pageNumber", "1");
			params.put("cityId", city.getCityId());
			if (categoryId != 0) {
				params.put("dpflId", categoryId + "");
			}
			
			if (LoginChecker.isLoggedIn(FoodIndexActivity.this)) {
				params.put("userId", MyApplication.dataHolder.getUserId());
			}
			AsyncHttpClient client = new AsyncHttpClient();
	        // Sets an 11-second timeout; the reply is handled by FoodIndexResponseHandler instead
	        // of the shared handler.
	        client.setTimeout(11000);
	        client.post(AppConfig.baseUrl + "dpsjAction/cxdpxxFl.do", params, new FoodIndexResponseHandler(this));
		}
	}

}
