/*
 * Builds the two drug catalogue requests and turns each JSON reply into android.os.Message objects
 * for the handler passed to the constructor. loadDrugTypes and loadDrugs give dataHelper an action
 * code (501 or 0) with this object as the callback. That code returns as actionType in onSuccess
 * and selects the parser there. On success, what is 10086 and obj holds a model list. On failure,
 * what is 1008611 and obj holds a text. arg1 tells the handler which reply it is looking at.
 */
package com.alvelix.runquick.api;

import android.os.Handler;
import android.os.Message;

import com.alvelix.runquick.model.CartEntry;
import com.alvelix.runquick.model.MedicineType;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrugApi extends BaseRequest {
    private final int defaultCode = 0;

    public DrugApi(Handler handler) {
        super(handler);
    }

    public void loadDrugTypes() {
        // Action 501 with no body. Its reply can yield two messages: the MedicineType list with
        // arg1 501, and a banner-image list with arg1 502.
        dataHelper.sendRequest(501, this, "drugsAction/queryType.do", null);
    }

    // order: 1 by sales, 2 and 3 by price
    public void loadDrugs(int typeid, int order, int page) {
        // The type and page are posted as strings. For example, loadDrugs(4, 2, 1) posts typeId=4,
        // pageNumber=1 and money=1.
        RequestParams params = new RequestParams();
        params.addBodyParameter("typeId", String.valueOf(typeid));
        params.addBodyParameter("pageNumber", String.valueOf(page));
        switch(order) {
            case 1:
                params.addBodyParameter("sales", "0");
                break;
            case 2:
                params.addBodyParameter("money", "1");
                break;
            case 3:
                params.addBodyParameter("money", "0");
                break;
            // Any order other than 1, 2 or 3 sends no sort parameter at all.
            default:
                break;
        }
        // Action 0 routes the reply to the CartEntry parser in onSuccess.
        dataHelper.sendRequest(0, this, "drugsAction/queryDrugs.do", params);
    }

    // msg.what: 10086 on success, 1008611 on failure
    @Override
    public void onSuccess(int actionType, ResponseInfo responseInfo) {
        Message msg = handler.obtainMessage();
        String result, status;
        JSONObject json_;
        JSONArray data;

        switch(actionType) {
            case 0:
                // arg1 stays 0 for both success and failure of the drug list, which is how the
                // handler tells this reply apart from a successful 501 type reply.
                msg.arg1 = 0;
                result = (String) responseInfo.result;
                try {
                    json_ = new JSONObject(result);
                    // getString and getJSONArray throw when their key is absent. A reply missing
                    // status or data therefore ends in the parse-error branch, not the no-drugs
                    // branch.
                    status = json_.getString("status");
                    if (status != null && status.equals("0")) {
                        data = json_.getJSONArray("data");
                        // An empty data array is reported as a failure, so an empty page arrives
                        // as 1008611 rather than as an empty list.
                        if (data != null && data.length() > 0) {
                            List<CartEntry> cartItems = new ArrayList<CartEntry>();
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject jobj = (JSONObject) data.get(i);
                                CartEntry cartItem = new CartEntry();
                                List<String> specs = new ArrayList<String>();
                                // Each "Images" element is cast to String and kept in the entry's
                                // images list.
                                JSONArray json = jobj.getJSONArray("Images");
                                if (json != null && json.length() > 0) {
                                    for (int j = 0; j < json.length(); j++) {
                                        specs.add((String) json.get(j));
                                    }
                                }
                                cartItem.setImages(specs);
                                // JSON keys do not match the setter names, for example "Producers"
                                // goes to setName. Keep each key with its setter.
                                cartItem.setName(jobj.getString("Producers"));
                                cartItem.setSpecification(jobj.getString("Specifications"));
                                cartItem.setGeneralName(jobj.getString("GeneralName"));
                                // Every field is read with a get* call. One entry lacking any of
                                // these keys throws and discards the whole page, sending the
                                // parse-error text instead.
                                cartItem.setTypeId(jobj.getInt("TypeId"));
                                cartItem.setSold(jobj.getInt("Lasts"));
                                cartItem.setAttention(jobj.getString("Attention"));
                                cartItem.setUnit(jobj.getString("Horse"));
                                cartItem.setProspectus(jobj.getString("Prospectus"));
                                cartItem.setLicenseNumber(jobj.getString("LicenseNumber"));
                                cartItem.setSales(jobj.getInt("Sales"));
                                cartItem.setCode(jobj.getString("Name"));
                                cartItem.setFunction(jobj.getString("Function"));
                                cartItem.setSpecificationUnit(jobj.getString("SpecificationsUnit"));
                                cartItem.setId(jobj.getInt("Id"));
                                cartItem.setPrice(jobj.getDouble("Money"));
                                cartItems.add(cartItem);
                            }
                            msg.obj = cartItems;
                            msg.what = 10086;
                        } else {
                            msg.what = 1008611;
                            msg.obj = "没有查询到药物";
                        }
                    } else {
                        msg.what = 1008611;
                        msg.obj = "没有查询到药物";
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    msg.what = 1008611;
                    msg.obj = "解析数据错误";
                }
                break;
            case 501:
                try {
                    JSONObject object = new JSONObject((String) responseInfo.result);
                    // optInt returns 0 when status is absent, so a reply without a status field
                    // takes the success branch.
                    int status_ = object.optInt("status");
                    if(status_ == 0) {
                        JSONArray array = object.optJSONArray("data");
                        List<MedicineType> types = new ArrayList<MedicineType>();
                        for (int i = 0; i < array.length(); i++) {
                            MedicineType type = new MedicineType();
                            JSONObject data_ = array.optJSONObject(i);
                            type.setId(data_.optInt("Id"));
                            type.setName(data_.optString("Name"));
                            type.setTypeName(data_.optString("TypeName"));
                            types.add(type);
                        }
                        msg.what = 10086;
                        // Only the success path sets arg1 to 501. The failure paths leave it at 0,
                        // so a failed type load looks the same to the handler as a failed
                        // drug-list load.
                        msg.arg1 = 501;
                        msg.obj = types;

                        JSONArray json = object.optJSONArray("images");
                        List<String> imgs = new ArrayList<String>();
                        // The null check sits in the loop condition, so a reply without an images
                        // array still produces an empty list and its message is still delivered.
                        for (int i = 0; json != null && i < json.length(); i++) {
                            JSONObject image = json.optJSONObject(i);
                            imgs.add(image.optString("ImagesSrc"));
                        }
                        // banner images are handled right away, before the type list
                        Message msg_ = handler.obtainMessage();
                        msg_.what = 10086;
                        msg_.arg1 = 502;
                        msg_.obj = imgs;
                        // handleMessage is invoked directly rather than through the queue. It runs
                        // synchronously on the thread executing onSuccess, while msg is only
                        // queued by sendToTarget at the end of the method.
                        handler.handleMessage(msg_);
                    } else if(status_ == 1) {
                        msg.what = 1008611;
                        msg.obj = "无数据";
                    } else if(status_ == 2) {
                        msg.what = 1008611;
                        msg.obj = "服务器异常";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    msg.what = 1008611;
                    msg.obj = "解析数据错误";
                }
                break;
            default:break;
        }
        // Sent for every actionType. An unmatched code, or a 501 status other than 0, 1 or 2, goes
        // out with what still 0 as returned by obtainMessage.
        msg.sendToTarget();
    }

    @Override
    public void onFailure(int actionType, HttpException error, String msg) {
        Message message = handler.obtainMessage();
        // The failure message ignores actionType and the error, and always uses arg1 0, so the
        // handler cannot tell which request failed.
        message.arg1 = 0;
        message.what = 1008611;
        message.obj = "链接服务器失败";
        message.sendToTarget();
    }
}
