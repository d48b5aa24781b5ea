/*
 * Turns shop-list HTTP replies into ShopInfo lists and posts the outcome to the activity's handler
 * as a Message. Status 0 sends what 10086 and arg1 100 with the list. Status 1 or 2, or a parse
 * error, sends what 1008611 and arg1 100 with a text. A transport failure sends what 1008611 and
 * arg1 0 with a network or server text. Both paths hide loading and set the static
 * FoodIndexActivity.needReload to false.
 */
package com.alvelix.runquick.activity.food;

import android.os.Message;

import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.model.ShopInfo;
import com.alvelix.runquick.utils.NetworkUtils;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FoodIndexResponseHandler extends TextHttpResponseHandler {
	
	final FoodIndexActivity activity;
	
	FoodIndexResponseHandler(FoodIndexActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		Message msg = activity.handler.obtainMessage();
		msg.arg1 = 0;
		msg.what = 1008611;
		// The handler matches these two exact strings to choose empty-view mode 2 or 3, so the
		// texts must stay identical.
		if (!NetworkUtils.isNetworkConnected(MyApplication.getAppContext())) {
			msg.obj = "网络连接失败，请检查网络后再试！";
		} else {
			msg.obj = "链接服务器失败";
		}
		msg.sendToTarget();
		activity.hideLoading();
		FoodIndexActivity.needReload = false;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		Message msg = activity.handler.obtainMessage();
		try {
			// Set first so that status 1 or 2 and parse errors also carry 100, which the handler
			// shows as "no shops": it clears the list on a fresh load and toasts on load-more.
			msg.arg1 = 100;
			JSONObject json = new JSONObject(responseString);
			// Any other status leaves what at its initial 0, which no handler case matches.
			if (json.optInt("status") == 0) {
				JSONArray array = json.optJSONArray("data");
				List<ShopInfo> items = new ArrayList<ShopInfo>();
	
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					ShopInfo shopInfo = new ShopInfo();
	
					// The opt getters return defaults for missing keys (empty string, 0, NaN for
					// optDouble), so only getJSONObject can throw inside this loop.
					shopInfo.setBrand(item.optString("ADRESS"));
                    shopInfo.setActivityGift(item.optInt("ActivityGift"));
                    shopInfo.setActivityLess(item.optInt("ActivityLess"));
                    shopInfo.setActivityNew(item.optInt("ActivityNew"));
                    shopInfo.setActivityPay(item.optInt("ActivityPay"));
                    shopInfo.setActivityGiftText(item.optString("ActivityGiftText"));
                    shopInfo.setActivityLessText(item.optString("ActivityLessText"));
                    shopInfo.setActivityNewText(item.optString("ActivityNewText"));
                    shopInfo.setActivityPayText(item.optString("ActivityPayText"));
					shopInfo.setDescription(item.optString("DESCRIPTION"));
					shopInfo.setShopName(item.optString("DPName"));
					shopInfo.setId(item.optString("ID"));
					shopInfo.setShopInfoId(item.optString("DPXXID"));
					shopInfo.setFlag(item.optInt("Flag"));
					// An isRest of 0 means the shop is open, so it is enabled.
					shopInfo.setEnabled(item.optInt("isRest") == 0);
					shopInfo.setIsCollect(item.optInt("isCollect"));
					shopInfo.setPrice(item.optDouble("PRICE"));
					shopInfo.setShipment(item.optDouble("SHIPMENT"));
					shopInfo.setShopMain(item.optString("SHOPMAIN"));
					shopInfo.setScore(item.optDouble("Score"));
					shopInfo.setSoldNumber(item.optInt("SoldNumber"));
					shopInfo.setTimeOpen(item.optString("TIMEOPEN"));
					shopInfo.setTimeOut(item.optString("TIMEOUT"));
					shopInfo.setTimeOut(item.optString("TIMEOUT"));
					shopInfo.setVagMoney(item.optDouble("VAGMONEY"));
					shopInfo.setVagTime(item.optString("VAGTIME"));
					shopInfo.setShopInfoSrc(item.optString("DPXXSRC"));
					items.add(shopInfo);
				}
	
				msg.what = 10086;
				msg.obj = items;
				msg.arg1 = 100;
			} else if (json.optInt("status") == 1) {
				msg.what = 1008611;
				msg.obj = "无数据";
			} else if (json.optInt("status") == 2) {
				msg.what = 1008611;
				msg.obj = "服务器异常";
			}
		} catch (JSONException e) {
			e.printStackTrace();
			msg.what = 1008611;
			msg.obj = "解析数据错误";
		}
		activity.hideLoading();
		FoodIndexActivity.needReload = false;
		// Sent last, so a message goes out after parse errors too.
		msg.sendToTarget();
	}
	
}
