/*
 * Manages the user's favourites: fetching them (code 701), adding one (702) and cancelling one
 * (703). Each method posts body parameters through HttpHelper with this object as the listener.
 * onSuccess parses the reply for that code and sends one Message to the Handler, with what 10086
 * on success or 1008611 on failure, and arg1 0, 1 or 2 for fetch, add or cancel. A fetched result
 * arrives as a Map of favourite shops, favourite dishes and the shop record that goes with each
 * dish.
 */
package com.alvelix.runquick.api;

import android.os.Handler;
import android.os.Message;

import com.alvelix.runquick.model.CartProduct;
import com.alvelix.runquick.model.ShopInfo;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectRequest extends BaseRequest {

    public CollectRequest(Handler handler) {
        super(handler);
    }

    public void fetchCollections(String userId) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", userId);
        dataHelper.sendRequest(701, this, "userCollectAction/collect.do", params);
    }

    /**
     * code names the favourite to remove and travels as the collect field, the same field
     * addCollection uses.
     */
    public void cancelCollection(String code, String userId) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("collect", code);
        params.addBodyParameter("userId", userId);
        dataHelper.sendRequest(703, this, "userCollectAction/collectOff.do", params);
    }

    public void addCollection(String userId, String code, int type) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", userId);
        params.addBodyParameter("collect", code);
        // type is sent as a decimal string, e.g. 2 becomes "2".
        params.addBodyParameter("type", type + "");
        dataHelper.sendRequest(702, this, "userCollectAction/collectAdd.do", params);
    }

    @Override
    public void onFailure(int whichUrl, HttpException error, String msg) {
        Message message = handler.obtainMessage();
        // arg1 is 0 for every failed request, the same value a successful fetch carries.
        message.arg1 = 0;
        message.what = 1008611;
        // Only a msg of exactly "无0" gets the network-check text. Anything else is shown as a
        // server connection failure.
        if (msg.equals("无0")) {
            message.obj = "网络连接失败，请检查你的网络再试！";
        } else {
            message.obj = "链接服务器失败";
        }
        message.sendToTarget();
    }

    @Override
    public void onSuccess(int whichUrl, ResponseInfo resp) {
        Message message = handler.obtainMessage();
        JSONObject json;
        String status;
        switch (whichUrl) {
        case 701:
            message.arg1 = 0;
            String response = (String) resp.result;
            try {
                json = new JSONObject(response);
                status = json.getString("status");
                // Status "0" builds the map, "1" passes the server's own message through, and any
                // other value gives the fixed fetch-failure text.
                if (status != null && status.equals("0")) {
                    // The map holds three lists under "shop", "food" and "food_shop".
                    Map map = new HashMap();
                    List shops = new ArrayList();
                    // A missing dpxx array leaves the shop list empty instead of failing.
                    org.json.JSONArray shopArr = json.optJSONArray("dpxx");
                    if (shopArr != null) {
                        for (int ii = 0; ii < shopArr.length(); ii++) {
                            JSONObject obj = shopArr.getJSONObject(ii);
                            ShopInfo shop = new ShopInfo();
                            // Response keys go into ShopInfo setters by fixed position, not by
                            // matching names: DESCRIPTION is stored as address, ADRESS as brand,
                            // SHIPMENT as lng and PRICE as lat. Code that reads these ShopInfo
                            // objects must use the same mapping.
                            shop.setAddress(obj.optString("DESCRIPTION"));
                            shop.setTip(obj.optString("Phone"));
                            shop.setBrand(obj.optString("ADRESS"));
                            shop.setTag(obj.optString("ID"));
                            // enabled is true only when isRest is 0; a missing isRest also reads
                            // as 0 and so counts as enabled.
                            shop.setEnabled(obj.optInt("isRest") == 0);
                            shop.setStatus(obj.optInt("ActivityNew"));
                            shop.setLng(obj.optDouble("SHIPMENT"));
                            shop.setRate(obj.optDouble("Score"));

                            shop.setLevel(obj.optInt("ActivityLess"));
                            shop.setSort(obj.optInt("ActivityGift"));
                            shop.setCount(obj.optInt("ActivityPay"));

                            shop.setUrl(obj.optString("TIMEOPEN"));
                            shop.setIcon(obj.optString("DPXXSRC"));
                            // VAGTIME is read as an int and stored as text, e.g. 30 becomes "30",
                            // and a missing key gives "0".
                            shop.setRemark("" + obj.optInt("VAGTIME"));
                            shop.setPic(obj.optString("TIMEOUT"));
                            shop.setLat(obj.optDouble("PRICE"));
                            shop.setName(obj.optString("DPName"));

                            shop.setType(obj.optInt("SoldNumber"));
                            shop.setExtra(obj.optString("ActivityNewText"));
                            shop.setRegion(obj.optString("SHOPMAIN"));
                            shop.setIndex(obj.optInt("Flag"));
                            shop.setDistance(obj.optDouble("VAGMONEY"));
                            shop.setOwner(obj.optString("ActivityLessText"));
                            shop.setPhone(obj.optString("ActivityPayText"));
                            shop.setTitle(obj.optString("DPXXID"));
                            shop.setDesc(obj.optString("ActivityGiftText"));
                            shops.add(shop);
                        }
                    }
                    map.put("shop", shops);

                    List dishes = new ArrayList();
                    List shopList = new ArrayList();
                    // A missing cpxx array leaves both the food and food_shop lists empty.
                    org.json.JSONArray arr = json.optJSONArray("cpxx");
                    if (arr != null) {
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject item = arr.getJSONObject(i);
                            CartProduct o = new CartProduct();
                            // Dish keys map to CartProduct setters by fixed position: ID goes to
                            // status and DishClass to id.
                            o.setStatus(item.optInt("ID"));
                            o.setName(item.optString("DISHNAME"));
                            o.setId(item.optInt("DishClass"));
                            o.setPrice(item.optDouble("Money"));
                            o.setSaleStop(item.optInt("SaleStop"));
                            o.setDpxxId(item.optString("DPXXID"));
                            o.setSoldNumber(item.optInt("SoldNumber"));
                            List specList = new ArrayList();
                            org.json.JSONArray images = item.optJSONArray("ImagesSrc");
                            // A missing ImagesSrc array gives the dish an empty image list.
                            for (int index = 0; images != null && index < images.length(); index++) {
                                specList.add(images.getString(index));
                            }

                            o.setImages(specList);
                            dishes.add(o);

                            // 添加商店信息
                            ShopInfo shop = new ShopInfo();
                            // Each dish record also carries its shop's fields, read with the same
                            // positional mapping as the dpxx loop.
                            shop.setAddress(item.optString("DESCRIPTION"));
                            shop.setTip(item.optString("Phone"));
                            shop.setBrand(item.optString("ADRESS"));
                            // The same ID key that became the dish's status becomes this shop's
                            // tag.
                            shop.setTag(item.optString("ID"));
                            shop.setEnabled(item.optInt("isRest") == 0);
                            shop.setStatus(item.optInt("ActivityNew"));
                            shop.setLng(item.optDouble("SHIPMENT"));
                            shop.setRate(item.optDouble("Score"));

                            shop.setLevel(item.optInt("ActivityLess"));
                            shop.setSort(item.optInt("ActivityGift"));
                            shop.setCount(item.optInt("ActivityPay"));

                            shop.setUrl(item.optString("TIMEOPEN"));
                            shop.setIcon(item.optString("DPXXSRC"));
                            shop.setRemark("" + item.optInt("VAGTIME"));
                            shop.setPic(item.optString("TIMEOUT"));
                            shop.setLat(item.optDouble("PRICE"));
                            shop.setName(item.optString("DPName"));

                            shop.setType(item.optInt("SoldNumber"));
                            shop.setExtra(item.optString("ActivityNewText"));
                            shop.setRegion(item.optString("SHOPMAIN"));
                            shop.setIndex(item.optInt("Flag"));
                            shop.setDistance(item.optDouble("VAGMONEY"));
                            shop.setOwner(item.optString("ActivityLessText"));
                            shop.setPhone(item.optString("ActivityPayText"));
                            shop.setTitle(item.optString("DPXXID"));
                            shop.setDesc(item.optString("ActivityGiftText"));
                            // Each pass adds one dish and one shop, so index i of food and
                            // food_shop always belong to the same record.
                            shopList.add(shop);
                        }
                    }
                    map.put("food", dishes);
                    map.put("food_shop", shopList);
                    // If any dish or shop fails to parse, the catch replaces this with the
                    // parse-error text and no partial map is sent.
                    message.obj = map;
                    message.what = 10086;
                } else if (status != null && status.equals("1")) {
                    // A status of "1" without a message key throws and is reported as a parse
                    // error.
                    message.obj = json.getString("message");
                    message.what = 1008611;
                } else {
                    message.what = 1008611;
                    message.obj = "获取收藏失败";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                message.what = 1008611;
                message.obj = "解析数据错误";
            }
            break;
        case 702:
            // Adding a favourite reports with arg1 1.
            message.arg1 = 1;
            try {
                json = new JSONObject((String) resp.result);
                status = json.getString("status");
                if (status != null && status.equals("0")) {
                    message.what = 10086;
                    // On success obj is the server's message text, not a data object.
                    message.obj = json.getString("message");
                } else {
                    message.what = 1008611;
                    message.obj = "添加收藏失败";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                message.what = 1008611;
                message.obj = "解析数据错误";
            }
            break;
        case 703:
            // Cancelling a favourite reports with arg1 2.
            message.arg1 = 2;
            try {
                json = new JSONObject((String) resp.result);
                status = json.getString("status");
                if (status != null && status.equals("0")) {
                    message.what = 10086;
                    message.obj = json.getString("message");
                } else {
                    message.what = 1008611;
                    message.obj = "取消收藏失败";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                message.what = 1008611;
                message.obj = "解析数据错误";
            }
            break;
        }
        // The message was obtained from this handler, so sendMessage delivers it to the same
        // Handler as sendToTarget would; an unknown whichUrl still sends it with what, arg1 and
        // obj unset.
        handler.sendMessage(message);
    }
}
