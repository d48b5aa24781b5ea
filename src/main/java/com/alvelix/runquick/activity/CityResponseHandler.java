/*
 * Parses the city-list response into City objects and posts the outcome to the select-city
 * activity's handler, where CityMessageCallback handles it. A status of "0" with a non-empty data
 * array becomes message 10086 carrying the list. An empty list, any other status or a JSON error
 * becomes 1008611 carrying a text.
 */
package com.alvelix.runquick.activity;

import android.os.Message;

import com.alvelix.runquick.model.City;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CityResponseHandler extends TextHttpResponseHandler{

	
	final SelectCityActivity activity;
	
	
	
	CityResponseHandler(SelectCityActivity activity) {
		super();
		this.activity = activity;
	}



	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		Message msg = activity.handler.obtainMessage();
		msg.arg1 = 0;
		try {
			JSONObject object = new JSONObject(responseString);
			// Status is compared as a string, so a numeric 0 in the JSON still matches because
			// getString converts it.
			if (object.getString("status").equals("0")) {
				JSONArray citys = object.getJSONArray("data");
				List openCities = new ArrayList();
				for (int j = 0; j < citys.length(); j++) {
					City city = new City();
					JSONObject cityObj = citys.getJSONObject(j);
					city.setCode(cityObj.getString("cityCode"));
					city.setName(cityObj.getString("cityName"));
					city.setId(cityObj.getInt("id"));
					openCities.add(city);
				}
				// None of the texts set in this method match the two the callback checks for, so
				// each 1008611 sent from here shows the placeholder's no-data mode.
				if (openCities.size() > 0) {
					msg.what = 10086;
					msg.obj = openCities;
				} else {
					msg.what = 1008611;
					msg.obj = "没有开放的城市";
				}
			} else {
				msg.what = 1008611;
				msg.obj = "获取城市数据失败";
			}
		} catch (JSONException e) {
			msg.what = 1008611;
			msg.obj = "解析数据错误";
		}
		// arg1 stays 0 on every path, which the 10086 branch of the callback requires before it
		// fills the grid.
		msg.sendToTarget();
		
	}

}
