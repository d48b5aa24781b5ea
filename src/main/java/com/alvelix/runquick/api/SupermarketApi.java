/*
 * Loads the supermarket's index data and goods lists through dataHelper and turns each JSON reply
 * into messages on the handler. what 10086 carries data and 1008611 a text, while arg1 tells the
 * kind of data. A shop load, request 0, posts two messages: the ad images with arg1 1, then the
 * category tabs with arg1 0. A goods list, request 1, posts CartGoods with arg1 2, and request
 * code 2 posts GoodsInfo with arg1 3. A failed request of any kind posts a server-error text with
 * arg1 0.
 */
package com.alvelix.runquick.api;

import android.os.Handler;
import android.os.Message;

import com.alvelix.runquick.model.GoodsType;
import com.alvelix.runquick.model.CartGoods;
import com.alvelix.runquick.model.GoodsInfo;
import com.alvelix.runquick.model.NavItem;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SupermarketApi extends BaseRequest {

	private static final int requestShopNavigate = 0;
	private static final int requestShopItems = 1;
	/**
	 * A private final int with a constant initialiser is a constant variable, which is what lets
	 * these stand as case labels in loadGoodsList.
	 */
	private final int sortBySales = 1;
	private final int sortDefault = 0;
	private final int sortByPrice = 2;

	public SupermarketApi(Handler handler) {
		super(handler);
	}

	public void loadShops() {
		// Sends no parameters; the reply is handled under requestShopNavigate.
		dataHelper.sendRequest(requestShopNavigate, this, "shopAction/queryShop.do", null);
	}

	@Override
	public void onFailure(int requestCode, HttpException error, String msg) {
		Message message = handler.obtainMessage();
		// arg1 is 0 for every failure, whichever request it was.
		message.arg1 = 0;
		message.what = 1008611;
		message.obj = "链接服务器失败";
		message.sendToTarget();
	}

	@Override
	public void onSuccess(int requestCode, ResponseInfo response) {
		Message message = handler.obtainMessage();
		switch (requestCode) {
		case requestShopNavigate:
			try {
				JSONObject jo = new JSONObject((String) response.result);
				String status = jo.getString("status");
				if (status != null && status.equals("0")) {
					// The banner images go out in their own message (arg1 = 1) before the category list (arg1 = 0).
					JSONArray adImgs = jo.getJSONArray("images");
					if (adImgs != null && adImgs.length() > 0) {
						List<String> list_ad = new ArrayList<String>();
						for (int i = 0; i < adImgs.length(); i++) {
							list_ad.add(adImgs.getJSONObject(i).getString("ImagesSrc"));
						}
						message.arg1 = 1;
						message.obj = list_ad;
						message.what = 10086;
						message.sendToTarget();
					} else {
						// An empty images list is not fatal: its error goes out with arg1 1, and
						// the tabs are still read.
						message.arg1 = 1;
						message.obj = "广告图片为空";
						message.what = 1008611;
						message.sendToTarget();
					}
					// The first message is already queued and a Message must not be sent twice, so
					// the tabs go in a fresh message; the shared sendToTarget at the end sends it.
					message = handler.obtainMessage();
					message.arg1 = 0;
					// A JSONException from here on, after the ads went out, reaches the catch with
					// arg1 0, so the parse error arrives as the tab message.
					JSONArray jsonArray = jo.getJSONArray("data");
					if (jsonArray != null && jsonArray.length() > 0) {
						List<NavItem> list = new ArrayList<NavItem>();
						for (int i = 0; i < jsonArray.length(); i++) {
							NavItem nav = new NavItem();
							JSONObject jobj = jsonArray.getJSONObject(i);
							nav.title = jobj.getString("title");
							// Each tab's own data array becomes its GoodsType list; an empty array
							// gives a tab with no types.
							JSONArray subJsonArray = jobj.getJSONArray("data");
							List<GoodsType> subList = new ArrayList<GoodsType>();
							if (subJsonArray != null && subJsonArray.length() > 0) {
								for (int j = 0; j < subJsonArray.length(); j++) {
									JSONObject subObj = subJsonArray.getJSONObject(j);
									GoodsType subItem = new GoodsType();
									subItem.setName(subObj.getString("flName"));
									subItem.setImage(subObj.getString("Images"));
									subItem.setId(subObj.getString("ID"));
									subList.add(subItem);
								}
							}
							nav.subItems = subList;
							list.add(nav);
						}
						message.obj = list;
						message.what = 10086;
					} else {
						message.obj = "没有获得分类信息";
						message.what = 1008611;
					}
				} else {
					// A non-zero status sends only this one message, with arg1 0.
					message.what = 1008611;
					message.obj = "无法获得分类信息";
				}
			} catch (JSONException e) {
				e.printStackTrace();
				message.what = 1008611;
				message.obj = "解析出错";
			}
			break;
		case requestShopItems:
			message.arg1 = 2;
			try {
				JSONObject jo = new JSONObject((String) response.result);
				if (jo.getString("status").equals("0")) {
					JSONArray jsonArray = jo.getJSONArray("data");
					if (jsonArray != null && jsonArray.length() > 0) {
						List<CartGoods> list = new ArrayList<CartGoods>();
						for (int i = 0; i < jsonArray.length(); i++) {
							// Each goods entry becomes a CartGoods whose image list holds its
							// single Images value.
							JSONObject obj = (JSONObject) jsonArray.get(i);
							CartGoods p = new CartGoods();
							List<String> listSpecs = new ArrayList<String>();
							listSpecs.add(obj.getString("Images"));
							p.setImages(listSpecs);
							p.setId(obj.getInt("Stock"));
							p.setDescription(obj.getString("Describe"));
							p.setStep(obj.getInt("Number"));
							p.setSales(obj.getInt("Sales"));
							p.setName(obj.getString("Name"));
							p.setUnit(obj.getString("MoneyUnit"));
							p.setType(obj.getInt("Id"));
							p.setPrice(obj.getInt("Money"));
							list.add(p);
						}
						message.obj = list;
						message.what = 10086;
					} else {
						message.what = 1008611;
						message.obj = "没有查询到商品";
					}
				} else {
					message.what = 1008611;
					message.obj = "没有查询到商品";
				}
			} catch (JSONException e) {
				e.printStackTrace();
				message.what = 1008611;
				message.obj = "解析数据错误";
			}
			break;
		// Request code 2 fills one GoodsInfo per entry, one field per JSON key, and answers with
		// arg1 3.
		case 2:
			message.arg1 = 3;
			try {
				JSONObject jo = new JSONObject((String) response.result);
				String status = jo.getString("status");
				if (status != null && status.equals("0")) {
					JSONArray jsonArray = jo.getJSONArray("data");
					if (jsonArray != null && jsonArray.length() > 0) {
						List<GoodsInfo> list = new ArrayList<GoodsInfo>();
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject obj = (JSONObject) jsonArray.get(i);
							GoodsInfo goods = new GoodsInfo();
							List<String> listImages = new ArrayList<String>();
							listImages.add(obj.getString("Images"));
							goods.setImages(listImages);
							goods.setStock(obj.getInt("Stock"));
							goods.setDescribe(obj.getString("Describe"));
							goods.setNumber(obj.getInt("Number"));
							goods.setSales(obj.getInt("Sales"));
							goods.setName(obj.getString("Name"));
							goods.setMoneyUnit(obj.getString("MoneyUnit"));
							goods.setId(obj.getInt("Id"));
							goods.setMoney(obj.getInt("Money"));
							list.add(goods);
						}
						message.obj = list;
						message.what = 10086;
					} else {
						message.what = 1008611;
						message.obj = "没有查询到商品";
					}
				} else {
					message.what = 1008611;
					message.obj = "没有查询到商品";
				}
			} catch (JSONException e) {
				e.printStackTrace();
				message.what = 1008611;
				message.obj = "解析数据错误";
			}
			break;
		}
		// Sends the only message of requests 1 and 2, and the second, tab message of request 0.
		message.sendToTarget();
	}

	/**
	 * sort 0 adds no sort field; 1 adds sales=0, 2 money=1, 3 money=0, and any other value none.
	 * loadGoodsList("7", 2, 1) posts typeId=7, pageNumber=1 and money=1, and the reply comes back
	 * with arg1 2.
	 */
	public void loadGoodsList(String categoryId, int sort, int pageIndex) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("typeId", categoryId);
		params.addBodyParameter("pageNumber", String.valueOf(pageIndex));
		switch (sort) {
		case sortBySales:
			params.addBodyParameter("sales", "0");
			break;
		case sortByPrice:
			params.addBodyParameter("money", "1");
			break;
		case 3:
			params.addBodyParameter("money", "0");
			break;
		}
		dataHelper.sendRequest(requestShopItems, this, "shopAction/querySpxx.do", params);
	}
}
