/*
 * Handles location results for the community chooser. A fix is stored, passed to the registered
 * listener, shown as an address and used to start a nearby POI search.
 */
package com.alvelix.runquick.activity.homemaking;

import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;

class ChooseCommunityHandler implements Handler.Callback {
	final ChooseCommunityActivity activity;
	ChooseCommunityHandler(ChooseCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 888:// 定位成功
			activity.currentLocation = (AMapLocation) msg.obj;
			// 激活后停止定位
			if (activity.locationListener != null
					&& activity.currentLocation != null) {
				activity.locationListener.onLocationChanged(activity.currentLocation);
				// Location updates are stopped right after the listener is fed, so no further
				// fixes are requested.
				activity.locationHelper.stopLocation();
			}
			// A null fix skips the address display and the search, but hideLoading below still
			// runs.
			if (activity.currentLocation == null) {
				break;
			}
			activity.communityView.setText(activity.currentLocation.getAddress());
			// The two empty strings leave the search unrestricted by text, so only the coordinates
			// drive it.
			ChooseCommunityActivity.startPoiSearch(activity, "", "", activity.currentLocation.getLatitude(),// 查询经纬度
					activity.currentLocation.getLongitude());
			break;

		default:
			break;
		}
		activity.hideLoading();
		return true;
	}

}
