/*
 * Sends userId to userAction/queryCoupons.do through dataHelper and turns the reply into one
 * message on the handler: 10086 with the coupon map, or 1008611 with a text. Request code 0 is the
 * only one sent, and onSuccess does not look at it.
 */
package com.alvelix.runquick.api;

import android.os.Handler;
import android.os.Message;

import com.alvelix.runquick.model.CouponItem;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's coupons. On success obj is a map with the lists "unused", "used" and "pastdue".
 */
public class CouponRequest extends BaseRequest {

    public CouponRequest(Handler handler) {
        super(handler);
    }

    public void loadCoupons(String userId) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", userId);
        dataHelper.sendRequest(0, this, "userAction/queryCoupons.do", params);
    }

    @Override
    public void onFailure(int requestCode, HttpException error, String msg) {
        Message message = handler.obtainMessage();
        message.what = 1008611;
        // The screen tells "没有网络" and "链接服务器失败" apart by these exact texts.
        if (msg.equals("无0")) {
            message.obj = "没有网络";
        } else {
            message.obj = "链接服务器失败";
        }
        message.sendToTarget();
    }

    @Override
    public void onSuccess(int requestCode, ResponseInfo response) {
        Message message = handler.obtainMessage();
        try {
            JSONObject json = new JSONObject((String) response.result);
            // getString throws when status is missing, which ends in the parse-error text below.
            if (json.getString("status").equals("0")) {
                Map map = new HashMap();
                String[] keys = {"unused", "used", "pastdue"};
                for (String key : keys) {
                    List coupons = new ArrayList();
                    // All three arrays must be present, or the throw drops the whole result.
                    // {"status":"0","unused":[{"Money":"5"}],"used":[],"pastdue":[]} gives one
                    // unused coupon worth 5 and two empty lists.
                    JSONArray arr = json.getJSONArray(key);
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.getJSONObject(i);
                        CouponItem item = new CouponItem();
                        // optString does not throw on a missing field, so one incomplete coupon
                        // does not fail the list.
                        item.setCouponsId(obj.optString("CouponsId"));
                        item.setMoney(obj.optString("Money"));
                        item.setExplain(obj.optString("Explain"));
                        item.setTimeType(obj.optString("TimeType"));
                        item.setEndTime(obj.optString("EndTime"));
                        item.setFkTime(obj.optString("FkTime"));
                        coupons.add(item);
                    }
                    map.put(key, coupons);
                }
                message.what = 10086;
                message.obj = map;
            } else {
                message.what = 1008611;
                // The server's message is used when present, else the default text.
                message.obj = json.optString("message", "获取优惠券失败");
            }
        } catch (JSONException e) {
            message.what = 1008611;
            message.obj = "解析数据错误";
        }
        message.sendToTarget();
    }
}
