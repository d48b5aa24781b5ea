/*
 * LocationHelper wraps AMap's LocationManagerProxy. startLocation lazily creates the proxy and
 * subscribes this object, onLocationChanged forwards successful results to the handler given at
 * construction, and stopLocation unsubscribes and destroys the proxy. The proxy field doubles as
 * the running flag, so start and stop can each be called repeatedly.
 */
package com.alvelix.runquick.utils;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

/**
 * 定位帮助类: each good fix is sent to the handler as what 888 with the AMapLocation in obj.
 */
public class LocationHelper implements AMapLocationListener {
	private Context context;
	private Handler handler;
	private LocationManagerProxy locationManager;

	public LocationHelper(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * 开始定位, every 60 s or 10 m at most; a second call while running does nothing.
	 */
	public void startLocation() {
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(context);
			locationManager.requestLocationData("lbs", 60 * 1000, 10, this);
		}
	}

	/**
	 * 停止定位
	 */
	public void stopLocation() {
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destroy();
		}
		// locationManager is cleared unconditionally, so the next startLocation builds a fresh
		// proxy.
		locationManager = null;
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Updates with a nonzero error code are dropped, so the handler only receives successful
		// locations.
		if (location != null && location.getAMapException().getErrorCode() == 0) {
			handler.obtainMessage(888, location).sendToTarget();
		}
	}

	/**
	 * The plain Android Location callback is left empty, and only AMap's typed callback forwards
	 * results.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
