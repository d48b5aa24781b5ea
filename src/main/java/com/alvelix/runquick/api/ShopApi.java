/*
 * Queries shops and dishes in one request and turns the reply into a map of three lists for the
 * caller's Handler. queryShopsAndFoods posts its param under request code 0. onSuccess handles
 * only that code: it reads the dpxx array into shop records, and reads the cpxx array into dishes
 * plus one shop record per dish. The lists go into obj under the keys shop, food and food_shop,
 * with the success code in what. onFailure sends a fixed text with the failure code.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopApi extends BaseRequest {

    public ShopApi(Handler handler) {
        super(handler);
    }

    @Override
    public void onFailure(int type, HttpException error, String msg) {
        Message message = handler.obtainMessage();
        // arg1 is 0 on every failure, which is also the value a successful code 0 reply carries,
        // so only what tells them apart.
        message.arg1 = 0;
        message.what = 1008611;
        message.obj = "链接服务器失败";
        message.sendToTarget();
    }

    @Override
    public void onSuccess(int type, ResponseInfo info) {
        // what 为 10086 表示成功，1008611 表示失败
        Message message = handler.obtainMessage();
        // Only code 0 has a case; the Message is still sent after the switch for any other code.
        switch (type) {
            case 0:
                message.arg1 = 0;
                try {
                    JSONObject object = new JSONObject((String) info.result);
                    String status = object.getString("status");
                    // Status must be the string 0; any other value sets only the failure code and
                    // puts no map in obj.
                    if (status != null && status.equals("0")) {
                        // The map uses the raw List type, so receivers cast each value back:
                        // ShopInfo for shop and food_shop, CartProduct for food.
                        Map<String, List> map = new HashMap<String, List>();

                        List<ShopInfo> shops = new ArrayList<ShopInfo>();
                        JSONArray jsonArray = object.optJSONArray("dpxx");
                        // A missing dpxx array leaves the shop list empty instead of failing the
                        // reply; getJSONObject still throws for a non-object element.
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);

                                ShopInfo pojo = new ShopInfo();
                                pojo.setAddress(json.optString("DESCRIPTION"));
                                pojo.setTip(json.optString("Phone"));
                                pojo.setBrand(json.optString("ADRESS"));
                                pojo.setTag(json.optString("DPXXID"));
                                // An isRest of 0 marks the shop enabled, and so does a missing
                                // isRest, which optInt turns into 0.
                                pojo.setEnabled(json.optInt("isRest") == 0 ? true : false);
                                pojo.setStatus(json.optInt("ActivityNew"));
                                pojo.setLng(json.optDouble("SHIPMENT"));
                                pojo.setRate(json.optDouble("Score"));
                                pojo.setLevel(json.optInt("ActivityLess"));
                                pojo.setSort(json.optInt("ActivityGift"));
                                pojo.setCount(json.optInt("ActivityPay"));
                                pojo.setUrl(json.optString("TIMEOPEN"));
                                pojo.setIcon(json.optString("DPXXSRC"));
                                // VAGTIME is read as an int and stored as decimal text, so 30
                                // becomes the string 30 and a missing value becomes 0.
                                pojo.setRemark(json.optInt("VAGTIME") + "");
                                pojo.setPic(json.optString("TIMEOUT"));
                                pojo.setLat(json.optDouble("PRICE"));
                                pojo.setName(json.optString("DPName"));
                                pojo.setType(json.optInt("SoldNumber"));
                                pojo.setExtra(json.optString("ActivityNewText"));
                                pojo.setRegion(json.optString("SHOPMAIN"));
                                pojo.setIndex(json.optInt("Flag"));
                                pojo.setDistance(json.optDouble("VAGMONEY"));
                                pojo.setTotal(json.optString("ActivityLessText"));
                                pojo.setPhone(json.optString("ActivityPayText"));
                                // For dpxx entries, DPXXID supplies both tag and title.
                                pojo.setTitle(json.optString("DPXXID"));
                                pojo.setDesc(json.optString("ActivityGiftText"));
                                shops.add(pojo);
                            }
                        }
                        map.put("shop", shops);

                        List<CartProduct> foods = new ArrayList<CartProduct>();
                        List<ShopInfo> foodShops = new ArrayList<ShopInfo>();
                        JSONArray products = object.optJSONArray("cpxx");
                        // Each cpxx element adds one entry to foods and one to foodShops, so index
                        // i of food and of food_shop come from the same element; for example,
                        // three dishes give two lists of size 3.
                        if (products  != null) {
                            for (int i = 0; i < products.length(); i++) {
                                JSONObject json = products.getJSONObject(i);

                                CartProduct prod = new CartProduct();
                                // Dish data mapping: status holds ID, id holds DishClass.
                                prod.setStatus(json.optInt("ID"));
                                prod.setName(json.optString("DISHNAME"));
                                prod.setId(json.optInt("DishClass"));
                                prod.setPrice(json.optDouble("Money"));
                                prod.setSaleStop(json.optInt("SaleStop"));
                                prod.setDpxxId(json.optString("DPXXID"));
                                prod.setSoldNumber(json.optInt("SoldNumber"));

                                List<String> specs = new ArrayList<String>();

                                // A cpxx element without an ImagesSrc array gets an empty spec list.
                                JSONArray images = json.optJSONArray("ImagesSrc");
                                for (int j = 0; images != null && j < images.length(); j++) {
                                    specs.add(images.getString(j));
                                }
                                prod.setImages(specs);
                                foods.add(prod);

                                // Reads the same keys as the dpxx loop, except that tag comes from
                                // ID instead of DPXXID; keys missing from a dish element fall back
                                // to opt defaults: an empty string, 0 for ints and NaN for
                                // doubles.
                                ShopInfo pojo = new ShopInfo();
                                pojo.setAddress(json.optString("DESCRIPTION"));
                                pojo.setTip(json.optString("Phone"));
                                pojo.setBrand(json.optString("ADRESS"));
                                pojo.setTag(json.optString("ID"));
                                pojo.setEnabled(json.optInt("isRest") == 0 ? true : false);
                                pojo.setStatus(json.optInt("ActivityNew"));
                                pojo.setLng(json.optDouble("SHIPMENT"));
                                pojo.setRate(json.optDouble("Score"));
                                pojo.setLevel(json.optInt("ActivityLess"));
                                pojo.setSort(json.optInt("ActivityGift"));
                                pojo.setCount(json.optInt("ActivityPay"));
                                pojo.setUrl(json.optString("TIMEOPEN"));
                                pojo.setIcon(json.optString("DPXXSRC"));
                                pojo.setRemark(json.optInt("VAGTIME") + "");
                                pojo.setPic(json.optString("TIMEOUT"));
                                pojo.setLat(json.optDouble("PRICE"));
                                pojo.setName(json.optString("DPName"));
                                pojo.setType(json.optInt("SoldNumber"));
                                pojo.setExtra(json.optString("ActivityNewText"));
                                pojo.setRegion(json.optString("SHOPMAIN"));
                                pojo.setIndex(json.optInt("Flag"));
                                pojo.setDistance(json.optDouble("VAGMONEY"));
                                pojo.setTotal(json.optString("ActivityLessText"));
                                pojo.setPhone(json.optString("ActivityPayText"));
                                pojo.setTitle(json.optString("DPXXID"));
                                pojo.setDesc(json.optString("ActivityGiftText"));
                                foodShops.add(pojo);
                            }
                        }
                        map.put("food", foods);
                        map.put("food_shop", foodShops);
                        // obj is assigned only after both arrays have parsed, so a JSONException
                        // partway through never sends a partial map.
                        message.obj = map;
                        message.what = 10086;
                    } else {
                        message.what = 1008611;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // Sent once after the switch for every outcome, including the catch path.
        message.sendToTarget();
    }

    /**
     * 查询店铺和菜品
     */
    public void queryShopsAndFoods(String param) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("param", param);
        // The param value is sent unchanged, and the reply is parsed under code 0.
        dataHelper.sendRequest(0, this, "dpsjAction/csDpxxAndCpxx.do", params);
    }
}
