/*
 * Fetches region data from the server and passes each parsed result to the caller's Handler as a
 * Message. Each request method gives dataHelper.sendRequest a fixed request code. The inherited
 * callback brings that code back to onSuccess, which uses it to choose the JSON parser and, on
 * success, copies it into arg1. The city request returns a province, city and district tree. The
 * image request returns a list of image source strings.
 */
package com.alvelix.runquick.api;

import android.os.Handler;
import android.os.Message;

import com.alvelix.runquick.model.ItemGroup;
import com.alvelix.runquick.model.NamedItems;
import com.alvelix.runquick.model.Region;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DistrictApi extends BaseRequest {

	public DistrictApi(Handler handler) {
		super(handler);
	}

	/**
	 * 城市联动
	 */
	public void queryCityDistricts() {
		// Sends no body parameters; onSuccess parses the reply under code 201 into a three-level
		// tree.
		dataHelper.sendRequest(201, this, "OrderAction/queryCityDistrict.do", null);
	}

	/**
	 * 获得促销海报
	 * @param flag 地区标识
	 */
	public void queryImages(int flag) {
		RequestParams params = new RequestParams();
		// The flag goes out as decimal text under the single key param, and the reply is handled
		// under code 202.
		params.addBodyParameter("param", String.valueOf(flag));
		dataHelper.sendRequest(202, this, "dpsjAction/cxImages.do", params);
	}

	@Override
	public void onFailure(int type, HttpException error, String msg) {
		// Every failure, whatever its request code, is sent with arg1 0, the failure code and one
		// fixed text, so the request code is not carried in this message.
		Message message = handler.obtainMessage();
		message.arg1 = 0;
		message.what = 1008611;
		message.obj = "链接服务器失败";
		message.sendToTarget();
	}

	@Override
	public void onSuccess(int type, ResponseInfo info) {
		// what 为 10086 表示成功，1008611 表示失败；成功时 arg1 为请求编号
		Message message = handler.obtainMessage();
		// arg1 stays 0 unless a branch parses successfully and overwrites it with the request
		// code.
		message.arg1 = 0;
		switch (type) {
		case 200:
			try {
				JSONObject jsonObject = new JSONObject((String) info.result);
				// optInt returns 0 when status is absent or not a number, and that value takes the
				// success branch.
				int status = jsonObject.optInt("status");
				if (status == 0) {
					JSONArray array = jsonObject.optJSONArray("data");
					List<String> result = new ArrayList<String>();
					for (int i = 0; i < array.length(); i++) {
						// Keeps only the Street string from each element, in array order.
						result.add(array.optJSONObject(i).optString("Street"));
					}
					message.what = 10086;
					message.obj = result;
					message.arg1 = 200;
				} else if (status == 1) {
					message.what = 1008611;
					message.obj = "无数据";
				} else {
					message.what = 1008611;
					message.obj = "后台异常";
				}
			} catch (JSONException e) {
				e.printStackTrace();
				message.what = 1008611;
				message.obj = "解析数据出错";
			}

			break;
		case 201:
			try {
				JSONObject jsonObject = new JSONObject((String) info.result);
				int status = jsonObject.optInt("status");
				if (status == 0) {
					JSONArray array = jsonObject.optJSONArray("data");
					List<NamedItems> result = new ArrayList<NamedItems>();
					for (int i = 0; i < array.length(); i++) {
						// getJSONObject throws JSONException for a non-object element, which drops
						// the whole tree and reports a parse error; otherwise all three loops keep
						// the server's order.
						JSONObject province = array.getJSONObject(i);
						NamedItems namedItems = new NamedItems();
						namedItems.setName(province.optString("province"));
						JSONArray cityArray = province.optJSONArray("data");
						List<ItemGroup> cityGroup = new ArrayList<ItemGroup>();
						for (int j = 0; j < cityArray.length(); j++) {
							JSONObject city = cityArray.getJSONObject(j);
							ItemGroup cityItem = new ItemGroup();
							cityItem.setName(city.optString("city"));
							JSONArray districtArray = city.optJSONArray("data");
							List<Region> districtGroup = new ArrayList<Region>();
							// Example: data [{province:A, data:[{city:B, data:[{id:5,
							// district:C}]}]}] yields one NamedItems A, holding one ItemGroup B,
							// holding one Region with id 5 and name C.
							for (int k = 0; k < districtArray.length(); k++) {
								JSONObject district = districtArray.getJSONObject(k);
								Region districtItem = new Region();
								districtItem.setId(district.optInt("id"));
								districtItem.setName(district.optString("district"));
								districtGroup.add(districtItem);
							}
							cityItem.setItems(districtGroup);
							cityGroup.add(cityItem);
						}
						namedItems.setItems(cityGroup);
						result.add(namedItems);
					}
					message.what = 10086;
					message.obj = result;
					message.arg1 = 201;
				} else if (status == 1) {
					message.what = 1008611;
					message.obj = "无数据";
				} else {
					message.what = 1008611;
					message.obj = "后台异常";
				}
			} catch (JSONException e) {
				e.printStackTrace();
				message.what = 1008611;
				message.obj = "解析数据出错";
			}

			break;
		case 202:
			try {
				JSONObject jsonObject = new JSONObject((String) info.result);
				int status = jsonObject.optInt("status");
				if (status == 0) {
					JSONArray array = jsonObject.optJSONArray("data");
					List<String> result = new ArrayList<String>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject json = array.optJSONObject(i);
						// Collects the ImagesSrc value of each element in server order; a missing
						// key adds an empty string.
						result.add(json.optString("ImagesSrc"));
					}
					
					message.what = 10086;
					message.obj = result;
					message.arg1 = 202;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			break;
		}
		// Sent once after the switch, on every branch that completes, whether or not parsing
		// succeeded.
		message.sendToTarget();
	}
}
