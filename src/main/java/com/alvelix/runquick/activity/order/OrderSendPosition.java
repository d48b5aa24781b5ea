/*
 * Shows a map titled for the dispatcher's position, with the camera and a red marker on one
 * hard-coded point at zoom 15. The device location feeds the map's my-location layer. The activity
 * is both the map's LocationSource and the AMap location listener: activate starts location
 * requests, onLocationChanged passes successful results to the map's listener, and deactivate
 * stops them. The MapView lifecycle calls onCreate, onResume, onPause and onDestroy are forwarded
 * to it.
 */
package com.alvelix.runquick.activity.order;

import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.LocationSource.OnLocationChangedListener;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;

public class OrderSendPosition extends BaseActivity implements View.OnClickListener, AMapLocationListener, LocationSource {
    private Button backButton;
    private TextView titleText;
    private MapView mapView;
    private AMap aMap;

    //---------地图需要的变量----------
    private OnLocationChangedListener locationListener;
    /**
     * Stays null while no location requests run; deactivate resets it, so the next activate builds
     * a new proxy.
     */
    private LocationManagerProxy locationManager;
    /**
     * Makes the first call to activate do nothing.
     */
    private boolean firstActivation = true;

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // aMap is assigned only once, so configureMap runs only on the first call.
        if (aMap == null) {
            aMap = mapView.getMap();
            configureMap();
        }
    }

    /**
     * 配置AMap对象,设定配置信息
     */
    private void configureMap() {
        //1,设置定位数据源
        aMap.setLocationSource(this);
        //2,设定地图中心点和缩放级别
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.679879, 104.064855), 15));
        //3,启用控件
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        //4,启用我的位置图层
        aMap.setMyLocationEnabled(true);
        //5,设置我的位置样式
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                getResources(), R.drawable.location_marker)));
        aMap.setMyLocationStyle(myLocationStyle);
        //6,设置标记
        MarkerOptions markerOptions = new MarkerOptions();
        // The marker sits at the same fixed point as the camera, not at a position taken from the
        // intent.
        markerOptions.position(new LatLng(30.679879, 104.064855))
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                .title("你的配送");
        aMap.addMarker(markerOptions);
        //7,启用指南针
        aMap.getUiSettings().setCompassEnabled(true);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.679879, 104.064855), 15));
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The first activation returns without storing the listener or requesting locations, so
        // only a second or later call starts updates.
        if (firstActivation) {
            firstActivation = false;
            return;
        }
        this.locationListener = listener;
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(this);
            // Requests locations from the lbs provider with an interval of 60 * 1000 = 60000 ms
            // and a distance of 10, reporting to this activity. The null check keeps a repeated
            // activate from registering twice.
            locationManager.requestLocationData(
                    "lbs", 60 * 1000, 10, this);
        }
    }

    @Override
    public void initData() {
        getIntent().getStringExtra("MarkiId");
    }

    @Override
    public void initLayout() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.order_send_position);
        mapView = (MapView) findViewById(R.id.map);
        // The MapView gets onCreate with the saved state before initMap calls getMap. The content
        // view is set here because initLayout is empty.
        mapView.onCreate(savedState);
        titleText = (TextView) findViewById(R.id.tv_title);
        backButton = (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        initMap();
    }

    @Override
    public void initListener() {
        titleText.setText("配送员定位");
    }

    @Override
    public void onClick(View v) {
        closeActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (locationListener != null && amapLocation != null) {
            // A location reaches the map only when a listener is active and the AMap error code is
            // 0; other results are dropped.
            if (amapLocation != null && amapLocation.getAMapException().getErrorCode() == 0) {
                locationListener.onLocationChanged(amapLocation);// 显示系统小蓝点
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Location requests stop whenever the screen pauses, which releases the proxy.
        deactivate();
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        locationListener = null;
        if (locationManager != null) {
            // The listener is cleared first, so no late result is forwarded, and updates are
            // removed before the proxy is destroyed.
            locationManager.removeUpdates(this);
            locationManager.destroy();
        }
        locationManager = null;
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

}
