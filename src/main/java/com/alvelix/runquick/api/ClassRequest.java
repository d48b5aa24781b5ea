/*
 * Fetches category data for the product screens: the class list with advertisement images (code
 * 201), one page of commodities in a class (202) and the filter and sort option groups of a class
 * (203). Each query sends through HttpHelper with this object as the listener. onSuccess parses
 * the JSON for that request code and posts to the Handler with what 10086 for success or 1008611
 * for an error, while arg1 tells the receiver which result it holds. onFailure sends the same
 * failure text whichever request failed.
 */
package com.alvelix.runquick.api;

import android.os.Handler;
import android.os.Message;

import com.alvelix.runquick.model.CartGoods;
import com.alvelix.runquick.model.SortOptionGroup;
import com.alvelix.runquick.model.KeyValue;
import com.alvelix.runquick.model.SortOption;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassRequest extends BaseRequest {

    /**
     * Request code of queryConditional; it is also a switch label in onSuccess, which works only
     * because a final int with a constant initializer is a compile-time constant.
     */
    private final int requestCode = 203;

    public ClassRequest(Handler handler) {
        super(handler);
    }

    public void loadClasses() {
        dataHelper.sendRequest(201, this, "psAction/queryClass.do", null);
    }

    /**
     * id selects the class, code is sent as the param field and index as the page number, e.g.
     * page 2 is sent as "2".
     */
    public void queryCommodities(String id, String code, int index) {
        RequestParams fields = new RequestParams();
        fields.addBodyParameter("classId", id);
        fields.addBodyParameter("param", code);
        fields.addBodyParameter("pageNumber", String.valueOf(index));
        dataHelper.sendRequest(202, this, "psAction/queryCommodity.do", fields);
    }

    public void queryConditional(String id) {
        RequestParams fields = new RequestParams();
        fields.addBodyParameter("classId", id);
        dataHelper.sendRequest(requestCode, this, "psAction/conditionalQuery.do", fields);
    }

    @Override
    public void onFailure(int whichUrl, HttpException error, String msg) {
        Message message = handler.obtainMessage();
        // arg1 is 0 for every failed request, so a failure cannot be told apart by request from
        // arg1 alone.
        message.arg1 = 0;
        message.what = 1008611;
        message.obj = "链接服务器失败";
        message.sendToTarget();
    }

    @Override
    public void onSuccess(int whichUrl, ResponseInfo resp) {
        Message message = handler.obtainMessage();
        switch (whichUrl) {
        case 201:
            message.arg1 = 0;
            String result = (String) resp.result;
            try {
                JSONObject json = new JSONObject(result);
                String status = json.getString("status");
                // Only status "0" parses the class list; any other value gives the page-load
                // failure text.
                if (status != null && status.equals("0")) {
                    JSONArray arr = json.getJSONArray("data");
                    List list = new ArrayList();
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject o = (JSONObject) arr.get(i);
                        KeyValue item = new KeyValue();
                        item.setKey(o.getString("ClassId"));
                        item.setValue(o.getString("ClassName"));
                        list.add(item);
                    }
                    // The class list travels in the main message, which is only sent at the end of
                    // onSuccess.
                    message.what = 10086;
                    message.obj = list;

                    // 解析广告图片数据
                    List images = new ArrayList();
                    // A missing images array gives an empty image list instead of an error.
                    JSONArray ads = json.optJSONArray("images");
                    for (int i = 0; ads != null && i < ads.length(); i++) {
                        JSONObject obj = (JSONObject) ads.opt(i);
                        images.add(obj.optString("ImagesSrc"));
                    }
                    // This second message carries the ad image URLs with arg1 1, the same arg1 the
                    // option-group result uses. It is sent at once, so it is queued before the
                    // class-list message that carries arg1 0.
                    Message message2 = handler.obtainMessage();
                    message2.what = 10086;
                    message2.arg1 = 1;
                    message2.obj = images;
                    handler.sendMessage(message2);
                } else {
                    message.what = 1008611;
                    message.obj = "页面加载失败";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                message.what = 1008611;
                message.obj = "解析数据错误";
            }
            break;
        case 202:
            try {
                JSONObject json = new JSONObject((String) resp.result);
                // optInt returns 0 when status is missing or not a number, so such a response
                // takes the success branch.
                int stauts = json.optInt("status");
                if (stauts == 0) {
                    JSONArray arr = json.optJSONArray("data");
                    List list = new ArrayList();
                    for (int i = 0; arr != null && i < arr.length(); i++) {
                        JSONObject obj = arr.getJSONObject(i);
                        CartGoods goods = new CartGoods();
                        // Each commodity starts with a count of 0; the server's Id is stored as
                        // its type.
                        goods.setCount(0);
                        goods.setType(obj.optInt("Id"));
                        goods.setName(obj.optString("Name"));
                        goods.setPlace(obj.optString("Place"));
                        goods.setDescription(obj.optString("Description"));
                        goods.setDetailedDescription(obj.optString("DetailedDescription"));
                        goods.setPrice(obj.optDouble("Money"));
                        // CompanyNumber becomes the step and Company the unit.
                        goods.setStep(obj.optDouble("CompanyNumber"));
                        goods.setUnit(obj.optString("Company"));

                        JSONArray array = obj.optJSONArray("ImageSrc");

                        List images = new ArrayList();
                        // A missing ImageSrc array leaves the commodity with an empty image list.
                        for (int ii = 0; array != null && ii < array.length(); ii++) {
                            images.add(array.optString(ii));
                        }
                        goods.setImages(images);

                        list.add(goods);
                    }
                    message.what = 10086;
                    message.obj = list;
                    // arg1 202 marks a commodity page; with status 1, arg1 2 marks the no-data
                    // case, and status 2 leaves arg1 at its default.
                    message.arg1 = 202;
                } else if (stauts == 1) {
                    message.what = 1008611;
                    message.arg1 = 2;
                    message.obj = "无数据";
                } else if (stauts == 2) {
                    message.what = 1008611;
                    message.obj = "服务器异常";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                message.what = 1008611;
                message.obj = "解析数据错误";
            }
            break;
        case requestCode:
            // Option-group results use arg1 1.
            message.arg1 = 1;
            try {
                JSONObject json = new JSONObject((String) resp.result);
                String status = json.getString("status");
                if (status != null && status.equals("0")) {
                    JSONArray arr = json.getJSONArray("data");
                    // An empty data array is reported as no data rather than as an empty list.
                    if (arr != null && arr.length() > 0) {
                        List list = new ArrayList();
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject o = (JSONObject) arr.get(i);
                            SortOptionGroup item = new SortOptionGroup();
                            item.setName(o.getString("title"));
                            List opt = new ArrayList();
                            JSONArray a = o.getJSONArray("data");
                            if (a != null) {
                                for (int j = 0; j < a.length(); j++) {
                                    SortOption item2 = new SortOption();
                                    JSONObject op = (JSONObject) a.get(j);
                                    // The option ID arrives as a string and is converted with
                                    // Integer.parseInt before it is stored.
                                    item2.setId(Integer.parseInt(op.getString("ID")));
                                    item2.setName(op.getString("flName"));
                                    opt.add(item2);
                                }
                            }
                            item.setItems(opt);
                            // The group titled 排序 is moved to the front, others keep response
                            // order; e.g. groups A, 排序, B come out as 排序, A, B.
                            if (item.getName().equals("排序"))
                                list.add(0, item);
                            else
                                list.add(item);
                        }
                        message.what = 10086;
                        message.obj = list;
                    } else {
                        message.what = 1008611;
                        message.obj = "没有数据";
                    }
                } else {
                    message.what = 1008611;
                    message.obj = "没有数据";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                message.what = 1008611;
                message.obj = "解析出错";
            }
            break;
        }
        // Every case ends here, so each response sends one main message, plus the earlier ad
        // message for code 201.
        message.sendToTarget();
    }
}
