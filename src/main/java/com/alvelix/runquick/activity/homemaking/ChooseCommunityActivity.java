/*
 * Lets the user pick an address and returns it to the caller with result code 5 in a "community"
 * extra. It has three sources: the current location from LocationHelper, residential points found
 * within 2000 m of the map centre whenever the camera stops, and text searches from the input
 * field or its suggestions. Every search goes through searchPoi, whose asynchronous answer arrives
 * in onPoiSearched and replaces the list. The map also uses this activity as its location source,
 * so location updates start in activate and stop in deactivate.
 */
package com.alvelix.runquick.activity.homemaking;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.adapter.CommunityAdapter;
import com.alvelix.runquick.model.SelectItem;
import com.alvelix.runquick.utils.LocationHelper;

import java.util.ArrayList;
import java.util.List;

public class ChooseCommunityActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		AMap.OnCameraChangeListener, LocationSource,
		PoiSearch.OnPoiSearchListener {
	private RelativeLayout backLayout;
	AutoCompleteTextView searchInput;
	private ImageView clearButton;
	private TextView sureView;
	private ListView communityList;
	private CommunityAdapter communityAdapter;
	private List communities;
	private MapView mapView;
	private AMap aMap;
	/**
	 * Set by activate and cleared by deactivate.
	 */
	LocationSource.OnLocationChangedListener locationListener;
	private Intent launchIntent;
	private RelativeLayout localAddressLayout;
	TextView communityView;
	/**
	 * 1 means start point, 2 means destination, and any other value means a service community;
	 * only the search hint depends on it.
	 */
	private int addressType;
	LocationHelper locationHelper;
	/**
	 * Autocomplete suggestion strings; a click in the dropdown searches the one at the clicked
	 * position.
	 */
	List suggestions;
	private PoiSearch.Query searchQuery;
	private Handler handler = new Handler(
			new ChooseCommunityHandler(this));
	/**
	 * Last known location. While it is null, the current address cannot be returned and searches
	 * fall back to a fixed city.
	 */
	AMapLocation currentLocation;

	/**
	 * 供同包的回调类发起高德搜索
	 */
	static void startPoiSearch(ChooseCommunityActivity activity,
			String originQuery, String category, double latitude,
			double longtitude) {
		activity.searchPoi(originQuery, category, latitude, longtitude);
	}

	@Override
	public void initData() {
		launchIntent = getIntent();
		addressType = launchIntent.getIntExtra("type", 1);
		communities = new ArrayList();
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.homemaking_choose_community);
	}

	@Override
	public void initView() {
		this.backLayout = (RelativeLayout) this
				.findViewById(R.id.rl_back);
		this.searchInput = (AutoCompleteTextView) this
				.findViewById(R.id.et_search_address);
		this.clearButton = (ImageView) this
				.findViewById(R.id.iv_delete_content);
		this.sureView = (TextView) this
				.findViewById(R.id.tv_sure);
		this.communityList = (ListView) this
				.findViewById(R.id.lv_near_community);
		this.localAddressLayout = (RelativeLayout) this
				.findViewById(R.id.local_address_relative);
		this.searchInput
				.addTextChangedListener(new CommunityInputWatcher(this));
		this.searchInput.setOnItemClickListener(this);
		this.communityView = (TextView) this
				.findViewById(R.id.item_tv_community);
		this.backLayout.setOnClickListener(this);
		this.clearButton.setOnClickListener(this);
		this.sureView.setOnClickListener(this);
		this.communityList.setOnItemClickListener(this);
		this.localAddressLayout.setOnClickListener(this);
	}

	@Override
	public void initListener() {
		// Locating starts before the map exists; LocationHelper is given the handler that
		// dispatches to ChooseCommunityHandler.
		showLoading();
		locationHelper = new LocationHelper(getApplicationContext(),
				handler);
		locationHelper.startLocation();
		if (addressType == 1) {
			searchInput.setHint("输入出发地点");
		} else if (addressType == 2) {
			searchInput.setHint("输入目的地");
		} else {
			searchInput.setHint("选择服务小区");
		}
		mapView = (MapView) findViewById(R.id.map);
		// The MapView has to receive onCreate before initMap asks it for its AMap.
		mapView.onCreate(savedState);
		communityAdapter = new CommunityAdapter(this,
				communities);
		communityList.setAdapter(communityAdapter);
		initMap();
	}

	/**
	 * 初始化AMap对象
	 */
	private void initMap() {
		if (aMap == null) {
			aMap = mapView.getMap();
			setupMap();
		}
	}

	private void setupMap() {
		// Registering this activity as the location source makes the map call activate and
		// deactivate as its location layer turns on and off.
		aMap.setLocationSource(this);
		aMap.getUiSettings().setMyLocationButtonEnabled(true);
		aMap.setMyLocationEnabled(true);
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle
				.myLocationIcon(BitmapDescriptorFactory
						.fromBitmap(BitmapFactory.decodeResource(
								getResources(),
								R.drawable.location_marker)));
		aMap.setMyLocationStyle(myLocationStyle);
		aMap.moveCamera(CameraUpdateFactory.zoomTo(15f));
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.setTrafficEnabled(true);
		aMap.getUiSettings().setCompassEnabled(true);
		aMap.setTrafficEnabled(true);
		aMap.setOnCameraChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			closeActivity();
			break;
		case R.id.iv_delete_content:
			searchInput.setText("");
			break;

		case R.id.tv_sure:
			if (!(TextUtils.isEmpty(searchInput.getText()
					.toString()))) {
				// An empty category and zero coordinates give a city-wide keyword search with no
				// bound.
				searchPoi(searchInput.getText().toString(),
						"", 0, 0);
			}
			break;
		case R.id.local_address_relative:
			// Without a known location the tap only restarts locating, so the user has to tap
			// again once a location is set.
			if (currentLocation != null) {
				Intent intent = new Intent();
				intent.putExtra("community", currentLocation
						.getAddress());
				setResult(5, intent);
				closeActivity();
			} else {
				locationHelper.startLocation();
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		closeActivity();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Stops location updates while paused; they restart when activate runs or the
		// local-address row is tapped.
		deactivate();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {

	}

	/**
	 * 屏幕移动后回调
	 */
	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		// Searches residential keywords within 2000 m of the new camera centre, which is read from
		// the map rather than from the passed position.
		searchPoi("小区|住宅",
				"小区|住宅",
				aMap.getCameraPosition().target.latitude,
				aMap.getCameraPosition().target.longitude);
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int rCode) {

	}

	@Override
	public void onPoiSearched(PoiResult poiResult, int rCode) {
		// Code 0 is success. Codes 27 and 32 get network and key messages, and any other code is
		// shown with its number.
		if (rCode == 0) {
			if (poiResult != null && poiResult.getQuery() != null) {
				List poiItems = poiResult.getPois();
				// The list is replaced only when the search returns items; an empty result leaves
				// the previous entries in place.
				if (poiItems != null && poiItems.size() > 0) {
					communities.clear();
					for (int i = 0; i < poiItems.size(); i++) {
						SelectItem item = new SelectItem();
						// Items without a snippet are skipped, so the list can hold fewer than the
						// 20 fetched.
						if (!TextUtils.isEmpty(((PoiItem) poiItems.get(i))
								.getSnippet())) {
							if (currentLocation != null) {
								// With a known location the city name is prefixed: city "A" and
								// snippet "B" give the value "AB".
								item.value = currentLocation.getCity()
										+ ((PoiItem) poiItems.get(i))
												.getSnippet();
							} else {
								item.value = ((PoiItem) poiItems.get(i))
										.getSnippet();
							}
							item.label = ((PoiItem) poiItems.get(i))
									.getTitle();
							communities.add(item);
						}
					}
					communityAdapter.notifyDataSetChanged();
					communityList.smoothScrollToPositionFromTop(0, 0);
				}
			}
		} else if (rCode == 27) {
			showToast("搜索失败,请检查网络连接！");
		} else if (rCode == 32) {
			showToast("key验证无效！");
		} else {
			showToast("未知错误，请稍后重试!错误码为！" + rCode);
		}
	}

	/**
	 * 激活定位
	 */
	@Override
	public void activate(
			LocationSource.OnLocationChangedListener onLocationChangedListener) {
		locationListener = onLocationChangedListener;
		locationHelper.startLocation();
	}

	/**
	 * 停止定位
	 */
	@Override
	public void deactivate() {
		locationListener = null;
		locationHelper.stopLocation();
	}

	/**
	 * 在高德地图中搜索建筑
	 *
	 * @param originQuery String 搜索关键字
	 * @param category String 搜索类别
	 * @param latitude double 纬度，决定搜索中心
	 * @param longtitude double 经度，决定搜索中心
	 */
	private void searchPoi(String originQuery, String category,
			double latitude, double longtitude) {
		// The current location's city code scopes the query when there is one; otherwise a fixed
		// city name does.
		if (currentLocation != null
				&& currentLocation.getCityCode() != null) {
			searchQuery =
					new PoiSearch.Query(originQuery, category,
							currentLocation.getCityCode());
		} else {
			searchQuery =
					new PoiSearch.Query(originQuery, category, "成都");
		}
		// One page of up to 20 results, starting at page 0.
		searchQuery.setPageSize(20);
		searchQuery.setPageNum(0);
		PoiSearch poiSearch = new PoiSearch(this, searchQuery);
		// The 2000 m bound is applied only when both coordinates are non-zero; callers pass 0, 0
		// for plain keyword searches.
		if (latitude != 0 && longtitude != 0) {
			poiSearch.setBound(new PoiSearch.SearchBound(
					new LatLonPoint(latitude, longtitude), 2000));
		}
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();
	}

	@Override
	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		switch (parent.getId()) {
		case R.id.lv_near_community:
			Intent intent = new Intent();
			// The returned text is the value followed by the label in full-width brackets: value
			// "AB" and label "C" give "AB（C）".
			intent.putExtra(
					"community",
					((SelectItem) communities
							.get(position)).value
							+ "（"
							+ ((SelectItem) communities
									.get(position)).label + "）");
			setResult(5, intent);
			closeActivity();
			break;
		// The only other parent wired to this listener is the search field's suggestion dropdown.
		// The keyboard is hidden and the chosen suggestion is searched without a bound.
		default:
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.hideSoftInputFromWindow(
						this.getWindow().getDecorView()
								.getWindowToken(), 0);
			}
			// With missing or empty suggestions, the click does nothing beyond hiding the
			// keyboard.
			if (suggestions != null && suggestions.size() != 0) {
				searchPoi(
						((String) suggestions.get(position)), "",
						0, 0);
			}
			break;
		}
	}
}
