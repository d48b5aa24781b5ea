package com.alvelix.runquick.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.alvelix.runquick.adapter.CityGridAdapter;
import com.alvelix.runquick.model.City;

import java.util.List;

class CityMessageCallback implements Handler.Callback {

	final SelectCityActivity activity;
	CityMessageCallback(SelectCityActivity activity) {
		super();
		this.activity = activity;
	}
	@SuppressWarnings("unchecked")
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 888://定位结果
			AMapLocation loc = (AMapLocation) msg.obj;
			// Empty city names are ignored. Matching is a substring test in both directions, so a
			// short name matches a longer full name, and the first match wins. With no list yet
			// the city is kept by its name, and the 10086 branch matches it later.
			if(!TextUtils.isEmpty(loc.getCity())){
				if(activity.openCities!=null){
					for(City c : (List<City>)activity.openCities){
						if(loc.getCity().contains(c.getName())||c.getName().contains(loc.getCity())){
							activity.selectedCity = c;
							activity.gpsCityText.setText(activity.selectedCity.getName());
							break;
						}
					}
					// When no open city matched, the located city is kept as a new City
					// holding only its name.
					if(activity.selectedCity == null) {
						activity.selectedCity = new City(loc.getCity());
						activity.gpsCityText.setText(activity.selectedCity.getName());
					}
				}else{
					activity.selectedCity = new City(loc.getCity());
					activity.gpsCityText.setText(loc.getCity());
				}
			}
			break;
		case 10086://获取城市列表回调
			switch (msg.arg1) {
			// Only arg1 0 updates the list, yet loading is hidden for every arg1.
			case 0:
				activity.openCities = (List) msg.obj;
				activity.openCityAdapter = new CityGridAdapter(activity, activity.openCities);
				activity.openCityAdapter.setCityEnabled(true);
				activity.openCityGrid.setAdapter(activity.openCityAdapter);
				// Swaps a located city for the matching open city, so the selection carries the
				// server's code and id.
				if (activity.selectedCity != null) {
					for (City city: ((List<City>)activity.openCities)) {
						if (activity.selectedCity.getName().contains(city.getName())
								|| city.getName().contains(activity.selectedCity.getName())) {
							
							activity.selectedCity = city;
							activity.gpsCityText.setText(activity.selectedCity.getName());
							break;
						}
					}
				}
				activity.cityInfoLayout.setVisibility(View.VISIBLE);
				// Hides an error view left by an earlier failure; mode 4 falls outside 1 to 3.
				if(activity.noActivityView.getShow())activity.noActivityView.setMode(4);
				break;
			}
			activity.hideLoading();
			break;
		case 1008611:
			activity.cityInfoLayout.setVisibility(View.GONE);
			
			// The exact message text picks the error mode. Any unmatched text, including every
			// failure text from CityResponseHandler, shows no-data mode.
			switch ((String)msg.obj) {
			case "网络请求失败，请检查你的网络后再试！":
				activity.noActivityView.setMode(2);
				break;
			case "链接服务器失败":
				activity.noActivityView.setMode(3);
				break;
			default:
				activity.noActivityView.setMode(1);
			}
			
			activity.hideLoading();
			
			break;
		}
		// Returning true stops the Handler from running its own handleMessage.
		return true;
	}

}
