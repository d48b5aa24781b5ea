/*
 * Loads the list of open cities and reports it to the caller's Handler as one Message.
 * loadCityDistricts sends request code 0 with this object as the listener, and onSuccess or
 * onFailure then fills a Message with arg1 0, what 10086 and a List of City on success, or what
 * 1008611 and an error text on any failure.
 */
package com.alvelix.runquick.api;

import android.os.Handler;
import android.os.Message;

import com.alvelix.runquick.model.City;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityDistrictRequest extends BaseRequest {

    public CityDistrictRequest(Handler handler) {
        super(handler);
    }

    public void loadCityDistricts() {
        dataHelper.sendRequest(0, this, "dqcxAction/cityDistrict.do", null);
    }

    @Override
    public void onFailure(int whichUrl, HttpException error, String msg) {
        Message message = handler.obtainMessage();
        message.arg1 = 0;
        message.what = 1008611;
        // Only a msg equal to "无0" selects the network-check text; every other failure is reported
        // as a server link failure.
        if (msg.equals("无0"))
            message.obj = "网络请求失败，请检查你的网络后再试！";
        else
            message.obj = "链接服务器失败";
        message.sendToTarget();
    }

    @Override
    public void onSuccess(int whichUrl, ResponseInfo resp) {
        Message message = handler.obtainMessage();
        switch (whichUrl) {
        case 0:
            message.arg1 = 0;
            try {
                JSONObject json = new JSONObject((String) resp.result);
                // status is compared as a string, so only "0" counts as success; a missing status,
                // data or city key throws JSONException and ends in the parse-error branch.
                if (json.getString("status").equals("0")) {
                    JSONArray arr = json.getJSONArray("data");
                    List list = new ArrayList();
                    for (int i = 0; i < arr.length(); i++) {
                        City item = new City();
                        JSONObject o = arr.getJSONObject(i);
                        item.setCityCode(o.getString("cityCode"));
                        item.setCityName(o.getString("cityName"));
                        item.setId(o.getInt("id"));

                        list.add(item);
                    }
                    // An empty data array is treated as a failure, so a receiver that sees what
                    // 10086 always gets at least one City.
                    if (list.size() > 0) {
                        // On success obj is a List of City.
                        message.what = 10086;
                        message.obj = list;
                    } else {
                        message.what = 1008611;
                        message.obj = "没有开放的城市";
                    }
                } else {
                    message.what = 1008611;
                    message.obj = "获取城市数据失败";
                }
            } catch (JSONException e) {
                message.what = 1008611;
                message.obj = "解析数据错误";
            }
            break;
        }
        // Any whichUrl other than 0 still sends the message, with what and obj left unset.
        message.sendToTarget();
    }

}
