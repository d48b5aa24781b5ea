/*
 * Issues the home-screen, helper, service-category, type and order requests, and decodes each
 * reply into one Message for the handler. The class-list reply also produces an extra banner-image
 * message. Each public load method and placeOrder posts to an endpoint with an action code.
 * onSuccess switches on that code, builds model objects such as KeyValue, SortOptionGroup, Helper,
 * ServiceCategory or ItemPair, and fills what, arg1 and obj. what is 10086 for success or 1008611
 * for failure, and arg1 mostly identifies the reply, though several failure paths leave it at 0.
 */
package com.alvelix.runquick.api;

import android.os.Handler;
import android.os.Message;

import com.alvelix.runquick.model.SortOptionGroup;
import com.alvelix.runquick.model.ItemPair;
import com.alvelix.runquick.model.KeyValue;
import com.alvelix.runquick.model.NamedChoice;
import com.alvelix.runquick.model.SortOption;
import com.alvelix.runquick.model.ServiceCategory;
import com.alvelix.runquick.model.PricedItem;
import com.alvelix.runquick.model.Helper;
import com.alvelix.runquick.model.SelectItem;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the home-screen requests and turns each JSON reply into one Message for the handler given
 * to the constructor. The int passed to dataHelper.sendRequest comes back as actionType in onSuccess and
 * picks the parser there.
 */
public class HomeApi extends BaseRequest {

    /**
     * Used both as the action code passed to sendRequest and as case labels in onSuccess. As
     * finals initialised with constants they are legal switch labels, and the reply's arg1 repeats
     * the same number.
     */
    private final int orderRequestCode = 100;
    private final int typesRequestCode = 101;
    public HomeApi(Handler handler) {
        super(handler);
    }

    public void loadClasses() {
        // Action 3. The reply gives a KeyValue list mapping ClassId to ClassName, plus a separate
        // banner message with arg1 1.
        dataHelper.sendRequest(3, this, "homeAction/queryClass.do", null);
    }

    public void loadConditional(int typeid) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("classId", String.valueOf(typeid));
        // Action 12 yields a SortOptionGroup list, and typeid is posted as classId.
        dataHelper.sendRequest(12, this, "psAction/conditionalQuery.do", params);
    }

    public void loadMatrons(int typeid, int sort, int type, int page) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("classId", String.valueOf(typeid));
        params.addBodyParameter("sort", String.valueOf(sort));
        // The type argument is posted under the name price, next to sort and pageNumber.
        params.addBodyParameter("price", String.valueOf(type));
        params.addBodyParameter("pageNumber", String.valueOf(page));
        // Action 11 routes the reply to the Helper parser.
        dataHelper.sendRequest(11, this, "homeAction/queryMatron.do", params);
    }

    // msg.what: 10086 on success, 1008611 on failure
    @Override
    public void onSuccess(int actionType, ResponseInfo responseInfo) {
        Message msg = handler.obtainMessage();
        switch(actionType) {
            case 12:
                try {
                    // arg1 is set to 0 here and changed to 12 only on success, so every failure of
                    // this request arrives with arg1 0.
                    msg.arg1 = 0;
                    JSONObject json = new JSONObject((String) responseInfo.result);
                    // optInt treats a missing status as 0, which counts as success.
                    if(json.optInt("status") == 0) {
                        JSONArray array = json.optJSONArray("data");
                        List<SortOptionGroup> groups = new ArrayList<SortOptionGroup>();
                        for(int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            SortOptionGroup group = new SortOptionGroup();
                            group.setName(object.optString("title"));
                            // Each group object holds its own nested data array, whose entries
                            // become SortOption items read from ID and flName.
                            JSONArray arr = object.optJSONArray("data");
                            List<SortOption> items = new ArrayList<SortOption>();
                            for(int j = 0; j < arr.length(); j++) {
                                JSONObject item = arr.optJSONObject(j);
                                SortOption option = new SortOption();
                                option.setId(item.optInt("ID"));
                                option.setName(item.optString("flName"));
                                items.add(option);
                            }
                            group.setItems(items);
                            groups.add(group);
                        }
                        msg.what = 10086;
                        msg.obj = groups;
                        msg.arg1 = 12;
                    } else {
                        msg.what = 1008611;
                        msg.obj = "无数据";
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    msg.what = 1008611;
                    msg.obj = "解析数据错误";
                }
                break;
            case 11:
                try {
                    msg.arg1 = 0;
                    JSONObject json = new JSONObject((String) responseInfo.result);
                    int status = json.optInt("status");
                    if(status == 0) {
                        JSONArray array = json.optJSONArray("data");
                        List<Helper> matrons = new ArrayList<Helper>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject data = array.optJSONObject(i);
                            Helper matron = new Helper();
                            // opt* reads never throw for a missing key: strings become empty, ints
                            // 0 and doubles NaN. A sparse record still yields a Helper with
                            // default fields instead of failing the list.
                            matron.setId(data.optInt("Id"));
                            matron.setPrice(data.optDouble("Money"));
                            matron.setName(data.optString("Name"));
                            matron.setAge(data.optInt("Age"));
                            matron.setCity(data.optString("City"));
                            matron.setStreet(data.optString("Street"));
                            matron.setProvince(data.optString("Province"));
                            // Several keys differ from their setters: Degrees fills education,
                            // Family ethnicity, Introduce introduction, Range serviceRange,
                            // Recruitment origin and Start maxQty.
                            matron.setEducation(data.optString("Degrees"));
                            matron.setDistrict(data.optString("District"));
                            matron.setExperience(data.optInt("Experience"));
                            matron.setEthnicity(data.optString("Family"));
                            matron.setIntroduction(data.optString("Introduce"));
                            matron.setScreeningTypeId(data.optInt("ScreeningTypeId"));
                            matron.setMarriage(data.optString("Marriage"));
                            matron.setMoneyRange(data.optString("MoneyRange"));
                            matron.setPhoto(data.optString("Photo"));
                            matron.setServiceRange(data.optString("Range"));
                            matron.setOrigin(data.optString("Recruitment"));
                            matron.setSpecialty(data.optString("Specialty"));
                            matron.setMaxQty(data.optInt("Start"));
                            matrons.add(matron);
                        }
                        msg.what = 10086;
                        msg.arg1 = 11;
                        msg.obj = matrons;
                    }  else if(status == 1) {
                        msg.what = 1008611;
                        // The empty result keeps arg1 11, so the handler can tell an empty helper
                        // list apart from a server error, which carries arg1 0.
                        msg.arg1 = 11;
                        msg.obj = "无数据";
                    } else if(status == 2) {
                        msg.what = 1008611;
                        msg.obj = "服务器异常";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    msg.what = 1008611;
                    msg.obj = "解析数据错误";
                }
                break;
            case 10:
                try {
                    msg.arg1 = 0;
                    JSONObject object = new JSONObject((String) responseInfo.result);
                    int status = object.optInt("status");
                    if(status == 0) {
                        JSONArray array = object.optJSONArray("data");
                        List<ServiceCategory> categories = new ArrayList<ServiceCategory>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject data = array.optJSONObject(i);
                            ServiceCategory category = new ServiceCategory();
                            category.setName(data.optString("Name"));
                            category.setDescription(data.optString("Description"));
                            category.setDemoId(data.optInt("DemoId"));
                            category.setKilometers(data.optDouble("Kilometers"));
                            category.setExceedPrice(data.optDouble("Exceed"));
                            category.setId(data.optInt("Id"));
                            category.setPrice(data.optDouble("Money"));
                            // Company is stored as the unit and Exceed as exceedPrice. Missing
                            // numeric keys give NaN because optDouble is used.
                            category.setUnit(data.optString("Company"));
                            category.setImage(data.optString("ImagesSrc"));
                            categories.add(category);
                        }
                        msg.what = 10086;
                        // Success sets arg1 to 10, the same code loadSort sends.
                        msg.arg1 = 10;
                        msg.obj = categories;
                    }  else if(status == 1) {
                        msg.what = 1008611;
                        msg.obj = "无数据";
                    } else if(status == 2) {
                        msg.what = 1008611;
                        msg.obj = "服务器异常";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    msg.what = 1008611;
                    msg.obj = "解析数据错误";
                }
                break;
            case 3:
                msg.arg1 = 0;
                try {
                    JSONObject json_ = new JSONObject((String) responseInfo.result);
                    // Unlike most branches, status is read with getString, so a reply without it
                    // throws and yields the parse-error text. A numeric 0 is coerced to the string
                    // 0 and still matches.
                    String status = json_.getString("status");
                    if (status != null && status.equals("0")) {
                        JSONArray data = json_.optJSONArray("data");
                        List<KeyValue> kvs = new ArrayList<KeyValue>();

                        for (int i = 0; i < data.length(); i++) {
                            JSONObject jobj = (JSONObject) data.get(i);
                            KeyValue kv = new KeyValue();
                            kv.setKey(jobj.optString("ClassId"));
                            kv.setValue(jobj.optString("ClassName"));
                            kvs.add(kv);
                        }
                        msg.what = 10086;
                        // The class list keeps arg1 0 on success. The handler separates it from
                        // the banner message by that message's arg1 of 1.
                        msg.obj = kvs;

                        List<String> imgs = new ArrayList<String>();
                        JSONArray arr = json_.optJSONArray("images");
                        // A missing images array produces an empty list, and the banner message is
                        // still sent with it.
                        for (int i = 0; arr != null && i < arr.length(); i++) {
                            JSONObject image = (JSONObject) arr.opt(i);
                            imgs.add(image.optString("ImagesSrc"));
                        }

                        // banner images go out in a separate message
                        Message imageMes = handler.obtainMessage();
                        imageMes.what = 10086;
                        imageMes.arg1 = 1;
                        imageMes.obj = imgs;
                        // sendMessage queues the banner message before msg is queued at the end of
                        // onSuccess, so the handler receives the images first.
                        handler.sendMessage(imageMes);

                    } else {
                        msg.what = 1008611;
                        msg.obj = "页面加载失败";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    msg.what = 1008611;
                    msg.obj = "解析数据错误";
                }
                break;
            case typesRequestCode:
                // arg1 101 is set before parsing, so every outcome of the types request, including
                // a parse error, is tagged 101.
                msg.arg1 = 101;
                try {
                    JSONObject json_ = new JSONObject((String)responseInfo.result);
                    String status = json_.getString("status");
                    if(status != null && status.equals("0")) {
                        ItemPair pair = new ItemPair();
                        // getJSONArray throws when extra or type is missing, so the reply must
                        // contain both keys, even if empty, to avoid the parse-error text.
                        JSONArray json = json_.getJSONArray("extra");
                        if(json != null && json.length() > 0) {
                            List<PricedItem> items = new ArrayList<PricedItem>();
                            for(int i=0; i < json.length(); i++) {
                                JSONObject jobj = (JSONObject) json.get(i);
                                PricedItem item = new PricedItem();
                                item.setName(jobj.getString("Name"));
                                item.setPrice(jobj.getDouble("Money"));
                                item.setId(jobj.getInt("Id"));
                                items.add(item);
                            }
                            pair.setItems(items);
                        }
                        json = json_.getJSONArray("type");
                        if(json != null && json.length() > 0) {
                            List<NamedChoice> types = new ArrayList<NamedChoice>();
                            for(int i=0; i < json.length(); i++) {
                                JSONObject jobj = (JSONObject) json.get(i);
                                NamedChoice type = new NamedChoice();
                                type.setName(jobj.getString("Name"));
                                type.setId(jobj.getInt("Id"));
                                types.add(type);
                            }
                            pair.setTypes(types);
                        }
                        // An empty array leaves its half of the pair unset. For example, extra []
                        // with one type entry sets only the types and still succeeds. Only when
                        // both arrays are empty is the request reported as failed.
                        if(pair.getItems()!=null || pair.getTypes()!=null) {
                            msg.obj = pair;
                            msg.what = 10086;
                        }else {
                            msg.obj = "没有获得数据";
                            msg.what = 1008611;
                        }
                    } else {
                        msg.obj = "获得信息失败";
                        msg.what = 1008611;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    msg.obj = "解析数据错误";
                    msg.what = 1008611;
                }

                break;

            case 1:
                try {
                    JSONObject json_ = new JSONObject((String)responseInfo.result);
                    // On success the ID field goes into obj as a string with arg1 20. Otherwise
                    // the server's own message text is passed through, and getString turns a
                    // missing message into the parse-error branch.
                    if(json_.optInt("status") == 0) {
                        String id = json_.optString("ID");
                        msg.what = 10086;
                        msg.obj = id;
                        msg.arg1 = 20;
                    } else {
                        msg.what = 1008611;
                        msg.obj = json_.getString("message");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    msg.what = 1008611;
                    msg.obj = "解析数据错误";
                }
                break;

            case 2:
                try {
                    List<SelectItem> selectItems = new ArrayList<SelectItem>();
                    JSONObject json_ = new JSONObject((String)responseInfo.result);
                    int status = json_.optInt("status");
                    // The list is built before status is checked, and a missing data array gives
                    // an empty list.
                    JSONArray array = json_.optJSONArray("data");
                    for(int i=0; array != null && i < array.length(); i++) {
                        JSONObject jobj = array.getJSONObject(i);
                        SelectItem selectItem = new SelectItem();
                        selectItem.name = jobj.optString("name");
                        selectItem.address = jobj.optString("ADDR");
                        selectItem.selected = false;
                        selectItems.add(selectItem);
                    }
                    // Only success sets arg1 21. A non-zero status sends what 1008611 with no obj,
                    // and a JSONException sets nothing, so the message goes out with what 0.
                    if(status == 0) {
                        msg.what = 10086;
                        msg.obj = selectItems;
                        msg.arg1 = 21;
                    } else {
                        msg.what = 1008611;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case orderRequestCode:
                // The order reply is only checked for its status. Success and failure each put a
                // fixed text in obj, with arg1 100 in every outcome.
                msg.arg1 = 100;
                String result = (String) responseInfo.result;
                try {
                    JSONObject json_ = new JSONObject(result);
                    String status = json_.getString("status");
                    if (status != null && status.equals("0")) {
                        msg.what = 10086;
                        msg.obj = "订单提交成功";
                    } else {
                        msg.what = 1008611;
                        msg.obj = "订单提交失败";
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    msg.what = 1008611;
                    msg.obj = "解析数据错误";
                }
                break;
        }

        // Sent for every actionType. A code with no matching case goes out with what 0 and arg1 0.
        handler.sendMessage(msg);
    }

    @Override
    public void onFailure(int actionType, HttpException error, String msg) {
        Message message = handler.obtainMessage();
        // Every transport failure is reported the same way with arg1 0, so a failed order and a
        // failed list load look identical to the handler.
        message.arg1 = 0;
        message.what = 1008611;
        message.obj = "链接服务器失败";
        message.sendToTarget();
    }

    /**
     * The keyword is sent as "classId". The reply is parsed as a ServiceCategory list under action 10.
     */
    public void loadSort(String keyword) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("classId", keyword);
        dataHelper.sendRequest(10, this, "homeAction/querySort.do", params);
    }

    // -1 for an int argument and null for a String argument leave the parameter out
    public void placeOrder(String date, String street, int typeId, String describe,
                           String name, String mobile, String mainadress, String timeLone,
                           String setAdress, String extraServiceId, int flId, int screeningId, int singleId, int ryxxId) {
        // Several arguments are posted under different field names: date as doorTime, name as
        // contact, mobile as phone and mainadress as address. With street null and typeId -1,
        // neither street nor typeId appears in the request.
        RequestParams params = new RequestParams();
        if(date != null) {
            params.addBodyParameter("doorTime", date);
        }
        if(street != null) {
            params.addBodyParameter("street", street);
        }
        if(typeId != -1) {
            params.addBodyParameter("typeId", "" + typeId);
        }
        if(describe != null) {
            params.addBodyParameter("describe", describe);
        }
        if(name != null) {
            params.addBodyParameter("contact", name);
        }
        if(mobile != null) {
            params.addBodyParameter("phone", mobile);
        }
        if(mainadress != null) {
            params.addBodyParameter("address", mainadress);
        }
        if(timeLone != null) {
            params.addBodyParameter("timeLone", timeLone);
        }
        if(setAdress != null) {
            params.addBodyParameter("setAdress", setAdress);
        }
        if(extraServiceId != null) {
            params.addBodyParameter("extraServiceId", "" + extraServiceId);
        }
        if (flId != -1) {
            params.addBodyParameter("flId", "" + flId);
        }
        if (screeningId != -1) {
            params.addBodyParameter("screeningId", "" + screeningId);
        }
        if (singleId != -1) {
            params.addBodyParameter("singleId", "" + singleId);
        }
        if (ryxxId != -1) {
            params.addBodyParameter("ryxxId", "" + ryxxId);
        }
        // Action 100 brings the reply to the orderRequestCode branch, which tags the message with
        // arg1 100.
        dataHelper.sendRequest(orderRequestCode, this, "homeAction/order.do", params);
    }

    public void loadTypes(int typeid) {
        RequestParams params = new RequestParams();
        // Action 101 leads to the ItemPair parser, which needs both the extra and type arrays in
        // the reply.
        params.addBodyParameter("classId", "" + typeid);
        dataHelper.sendRequest(typesRequestCode, this, "homeAction/queryType.do", params);
    }
}
