/*
 * Sends shop, menu, order, appraisal and category requests through dataHelper, each tagged with a
 * numeric code, and turns the JSON replies into model objects posted to the handler given at
 * construction. onSuccess switches on that code to choose the parser, and onFailure covers every
 * code alike. queryMenu stores shipmentFee so the menu parser can copy it onto each newly built
 * product. Menu parsing also reuses products already held in MyApplication.resultMap under the
 * same shop id, so items already in the cart come back as those same objects instead of fresh
 * ones. Callers read what (10086 or 1008611), obj (a list, a map or message text) and arg1.
 */
package com.alvelix.runquick.api;

import android.os.Handler;
import android.os.Message;

import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.model.Category;
import com.alvelix.runquick.model.CartProduct;
import com.alvelix.runquick.model.SortOptionGroup;
import com.alvelix.runquick.model.SortOption;
import com.alvelix.runquick.model.ShopInfo;
import com.alvelix.runquick.model.Appraisal;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopService extends BaseRequest {
	
	private final int defaultMode = 0;
	private final int defaultVersion = 1;
	

	/**
	 * Written by queryMenu before its request goes out and read only when a code-0 reply is
	 * parsed; overlapping menu queries share this one value, so a reply uses the fee from the
	 * latest call.
	 */
	private double shipmentFee = 0.0;
	
	/**
	 * Every result message, success or failure, is obtained from and sent to this handler.
	 */
	public ShopService(Handler handler) {
		super(handler);
	}
	
	/**
	 * 加载菜品类别
	 */
	public void loadCategories() {
		// The categories reply arrives as forWhat 102 and is parsed into SortOptionGroup and SortOption
		// lists.
		dataHelper.sendRequest(102, this, "dpsjAction/dhcx.do", null);
	}
	
	/**
	 * 查询店铺列表（该方法包含了查询ByLocation和ByActivity）
	 * @param pageNumber
	 * @param cityId
	 * @param dpflId
	 * @param pxId
	 * @param hdId
	 * @param userId
	 */
	public void queryShops(int pageNumber, String cityId, int dpflId, int pxId, int hdId, String userId) {
		// A zero dpflId, pxId or hdId means no filter and leaves that parameter out; for example
		// queryShops(1, "5", 0, 3, 0, u) posts pageNumber=1, cityId=5, pxId=3 and userId=u.
		RequestParams params = new RequestParams();
		params.addBodyParameter("pageNumber", String.valueOf(pageNumber));
		// String.valueOf on a null String yields the text "null", so a null cityId is still sent.
		params.addBodyParameter("cityId", String.valueOf(cityId));
		if(dpflId != 0) {
			params.addBodyParameter("dpflId", String.valueOf(dpflId));
		}
		if(pxId != 0) {
			params.addBodyParameter("pxId", String.valueOf(pxId));
		}
		if(hdId != 0) {
			params.addBodyParameter("hdId", String.valueOf(hdId));
		}
		params.addBodyParameter("userId", userId);
		
		// The code-100 reply becomes a list of ShopInfo with arg1 set to 100.
		dataHelper.sendRequest(100, this, "dpsjAction/cxdpxxFl.do", params);
	}
	
	/**
	 * 根据分类查询菜品
	 * 
	 * @param param
	 * @param userId
	 * @param shipmentFee
	 */
	public void queryMenu(String param, String userId, double shipmentFee) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("param", String.valueOf(param));
		params.addBodyParameter("userId", userId);
		// Stored before sending so the reply parse, which runs later in onSuccess, can stamp it on
		// each new product.
		this.shipmentFee = shipmentFee;
		
		dataHelper.sendRequest(0, this, "dpsjAction/cxCdxx.do", params);
	}
	
	/**
	 * 提交订单
	 * 
	 * @param singleMode
	 * @param doomTime
	 * @param message
	 * @param payments
	 * @param singleMoney
	 * @param shrId
	 * @param singleId
	 * @param dpxxId
	 * @param deliveryMoney
	 * @param products
	 * @param demoFlag
	 */
	public void submitOrder(int singleMode,String doomTime, String message, int payments, double singleMoney,
			String shrId, String singleId, String dpxxId, double deliveryMoney,List products,String demoFlag) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("singleMode", String.valueOf(singleMode));
		params.addBodyParameter("doomTime", doomTime);
		params.addBodyParameter("message", message);
		params.addBodyParameter("payments", String.valueOf(payments));
		params.addBodyParameter("singleMoney", String.valueOf(singleMoney));
		params.addBodyParameter("shrId", shrId);
		params.addBodyParameter("singleId", String.valueOf(singleId));
		params.addBodyParameter("dpxxId", String.valueOf(dpxxId));
		params.addBodyParameter("deviveryMoney", String.valueOf(deliveryMoney));
		params.addBodyParameter("demoFlag", demoFlag);
		// Builds two parallel comma lists in product order, skipping zero counts so ids and counts
		// stay aligned; products with ids 7, 9, 12 and counts 2, 0, 1 give cpId "7,12" and copies
		// "2,1".
		StringBuffer cpIdBuffer = new StringBuffer();
		StringBuffer copiesBuffer = new StringBuffer();
		// Each element of the raw list is cast to CartProduct, so any other element type throws
		// ClassCastException.
		for (int i = 0; i < products.size(); i++) {
			if (((CartProduct)products.get(i)).getCount() != 0) {
				cpIdBuffer.append(((CartProduct)products.get(i)).getId() + ",");
				copiesBuffer.append(((CartProduct)products.get(i)).getCount() + ",");
			}
		}
		// Drops the trailing comma; if no product has a count both values are sent as empty
		// strings.
		if (cpIdBuffer.length() > 0) {
			cpIdBuffer.deleteCharAt(cpIdBuffer.length() - 1);
		}
		if (copiesBuffer.length() > 0) {
			copiesBuffer.deleteCharAt(copiesBuffer.length() - 1);
		}
		params.addBodyParameter("cpId", cpIdBuffer.toString());
		params.addBodyParameter("copies", copiesBuffer.toString());
		
		// The code-1 reply becomes a map of singleMoney, singleNumber and message.
		dataHelper.sendRequest(1, this, "OrderAction/saveOrder.do", params);
	}
	
	/**
	 * 查询商品点评
	 * @param param
	 * @param pageNumber
	 * @param pageSizes
	 */
	public void queryAppraisals(String param, int pageNumber, int ... pageSizes) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("pageNumber", String.valueOf(pageNumber));
		params.addBodyParameter("param", String.valueOf(param));
		// Only the first optional page size is used, as rowNumber; with none given the server gets
		// no rowNumber.
		if(pageSizes != null && pageSizes.length > 0) {
			params.addBodyParameter("rowNumber", String.valueOf(pageSizes[0]));
		}
		
		dataHelper.sendRequest(101, this, "dpsjAction/cxSpGkpj.do", params);
	}
	

	@Override
	public void onFailure(int forWhat, HttpException exception, String content) {
		
		// Any failure, whatever its code, yields what 1008611 and arg1 0; comparing content with
		// one fixed marker chooses which of two fixed texts goes in obj.
		Message msg = handler.obtainMessage();
		msg.arg1 = 0;
		msg.what = 1008611;
		
		if(content.equals("无0")) {
			msg.obj = "网络连接失败，请检查网络后再试！";
		}else {
			msg.obj = "链接服务器失败";
		}
		msg.sendToTarget();

	}
	
	@Override
	public void onSuccess(int forWhat, ResponseInfo responseInfo) {

		// One message is filled by the matching case and sent once at the end.
		Message msg = handler.obtainMessage();

		// forWhat is the code passed to dataHelper.sendRequest: 0 is the menu, 1 an order, 100 shops, 101
		// appraisals and 102 categories. what is 10086 on success and 1008611 on failure. An
		// unknown code sends the message without setting what or obj.
		switch (forWhat) {
		case 0:
			msg.arg1 = 0;
			// The menu status is read as a string and only "0" counts as success; the data array
			// holds categories, each with dishName and a nested data array of products.
			String result = (String) responseInfo.result;
			
			try {
				JSONObject json = new JSONObject(result);
				String status = json.getString("status");
				List categories = new ArrayList();
				if(status != null && status.equals("0")) {
					JSONArray jsonArray = json.getJSONArray("data");
					for (int i = 0; i < jsonArray.length(); i++) {
						
						Category c = new Category();
						
						JSONObject jsonItem = (JSONObject) jsonArray.get(i);
						
						c.setName(jsonItem.getString("dishName"));
						
						List list = new ArrayList();
						
						JSONArray jar = jsonItem.getJSONArray("data");
						for (int j = 0; j < jar.length(); j++) {
							
							JSONObject json1 = (JSONObject) jar.get(j);
							
							// DPXXID picks the shop's cart list in resultMap and ID the product
							// inside it.
							String dpxxid = json1.getString("DPXXID");
							int id = json1.getInt("ID");
							boolean isInCart = false;
							
							// reuse the product already held in the cart for this shop, if any
							Set keySet = MyApplication.resultMap.keySet();
							Iterator keyIt = keySet.iterator();
							
							for(; keyIt.hasNext();) {
								String dpxxid2 = (String) keyIt.next();
								// Once the shop key matches, the outer loop stops whether or not
								// the product id was found in that list.
								if(dpxxid2.equals(dpxxid)) {
									List list2 = (List) MyApplication.resultMap.get(dpxxid2);
									for (Iterator iterator2 = list2.iterator(); iterator2.hasNext();) {
										CartProduct p = (CartProduct) iterator2.next();
										if(id == p.getId()) {
											list.add(p);
											isInCart = true;
											break;
										}
									}
									break;
								}
							}
							
							// Builds a fresh product only when none was reused; the category's
							// dishClass comes from the last freshly built product, so a category
							// made wholly of reused products gets none here.
							if(!isInCart) {
								CartProduct cp = new CartProduct();

								cp.setDishClass(json1.getInt("DishClass"));
								c.setDishClass(cp.getDishClass());
								cp.setDescription(json1.getString("Description"));
								cp.setName(json1.getString("NAME"));
								cp.setDpxxId(json1.optString("DPXXID"));
								cp.setShipmentFee(shipmentFee);
								cp.setIsCollect(json1.optInt("isCollect"));
								cp.setMoney(json1.getDouble("Money"));
								cp.setSoldNumber(json1.getInt("SoldNumber"));

								// ImageSrc is required here, so a product without it makes the
								// whole reply fall to the parse-error branch.
								JSONArray jar2 = json1.getJSONArray("ImageSrc");
								List sList = new ArrayList();
								for (int k = 0; k < jar2.length(); k++) {
									sList.add((String) jar2.get(k));
								}
								cp.setImages(sList);
								cp.setId(json1.getInt("ID"));
								cp.setDishName(json1.getString("DISHNAME"));
								list.add(cp);
							}
						}
						c.setProducts(list);
						categories.add(c);
					}
					
					msg.what = 10086;
					msg.obj = categories;
				}else {
					msg.what = 1008611;
					msg.obj = "该商铺没有商品";
				}
			} catch (JSONException e) {
				// A missing required key anywhere discards every category built so far and sends
				// only the parse-error text.
				e.printStackTrace();
				msg.what = 1008611;
				msg.obj = "解析数据错误";
			}
			break;
		case 1:
			msg.arg1 = 0;
			try {
				JSONObject json = new JSONObject((String) responseInfo.result);
				String status = json.getString("status");
				// The three map values are copied as strings; any status other than "0" gives a
				// fixed failure text.
				if(status.equals("0")) {
					
					Map map = new HashMap();
					map.put("singleMoney", json.getString("singleMoney"));
					map.put("singleNumber", json.getString("singleNumber"));
					map.put("message", json.getString("message"));
					
					msg.obj = map;
					msg.what = 10086;
				}else {
					msg.what = 1008611;
					msg.obj = "提交订单失败";
				}
			} catch (JSONException e) {
				e.printStackTrace();
				msg.what = 1008611;
				msg.obj = "解析数据错误";
			}
			
			break;
		case 100:
			try {
				msg.arg1 = 100;
				String results = (String) responseInfo.result;
				JSONObject json = new JSONObject(results);
				// optInt reads a missing status as 0, which counts as success; a status outside 0,
				// 1 and 2 leaves what at the message default and obj unset.
				int status = json.optInt("status");

				if(status == 0) {//success
					JSONArray jar = json.optJSONArray("data");
					List shopList = new ArrayList();
					for (int i = 0; i < jar.length(); i++) {
						JSONObject json2 = jar.getJSONObject(i);
						ShopInfo si = new ShopInfo();
						si.setBrand(json2.optString("ADRESS"));
						si.setActivityGift(json2.optInt("ActivityGift"));
						si.setActivityLess(json2.optInt("ActivityLess"));
						si.setActivityNew(json2.optInt("ActivityNew"));
						si.setActivityPay(json2.optInt("ActivityPay"));
						si.setActivityGiftText(json2.optString("ActivityGiftText"));
						si.setActivityLessText(json2.optString("ActivityLessText"));
						si.setActivityNewText(json2.optString("ActivityNewText"));
						si.setActivityPayText(json2.optString("ActivityPayText"));
						si.setDescription(json2.optString("DESCRIPTION"));
						si.setShopName(json2.optString("DPName"));
						si.setId(json2.optString("ID"));
						si.setDpxxId(json2.optString("DPXXID"));
						si.setFlag(json2.optInt("Flag"));
						// A shop is enabled when isRest is 0, which includes a missing isRest
						// since optInt defaults to 0.
						si.setEnabled(json2.optInt("isRest") == 0);
						si.setIsCollect(json2.optInt("isCollect"));
						// optDouble gives NaN for a missing key, so absent prices, fees and scores
						// arrive as NaN rather than 0.
						si.setPrice(json2.optDouble("PRICE"));
						si.setShipment(json2.optDouble("SHIPMENT"));
						si.setShopMain(json2.optString("SHOPMAIN"));
						si.setScore(json2.optDouble("Score"));
						si.setSoldNumber(json2.optInt("SoldNumber"));
						si.setTimeOpen(json2.optString("TIMEOPEN"));
						si.setTimeOut(json2.optString("TIMEOUT"));
						si.setTimeOut(json2.optString("TIMEOUT"));
						si.setVagMoney(json2.optDouble("VAGMONEY"));
						si.setVagTime(json2.optString("VAGTIME"));
						si.setDpxxSrc(json2.optString("DPXXSRC"));
						
						shopList.add(si);
					}
					msg.what = 10086;//success
					msg.obj = shopList;
					msg.arg1 = 100;

				}else if(status == 1) {//nodata
					msg.what = 1008611;
					msg.obj = "无数据";
				}else if(status == 2) {//exception
					msg.what = 1008611;
					msg.obj = "服务器异常";
				}
			} catch (JSONException e) {
				e.printStackTrace();
				msg.what = 1008611;
				msg.obj = "解析数据错误";
			}
			
			break;
		case 101://店铺点评
			try {
				msg.arg1 = 0;
				JSONObject json = new JSONObject((String) responseInfo.result);
				int status = json.optInt("status");
				// The reply-level average is copied into every Appraisal; NaN if the key is
				// absent.
				double avgStars = json.optDouble("avgStars");

				if(status == 0) {
					JSONArray jar = json.optJSONArray("data");
					List appraisals = new ArrayList();
					for (int i = 0; i < jar.length(); i++) {
						JSONObject json2 = jar.getJSONObject(i);
						Appraisal as = new Appraisal();
						as.setAppraiser(json2.optString("Appraiser"));
						as.setPjData(json2.optString("PjData"));
						as.setMessage(json2.optString("Message"));
						as.setStars(json2.optDouble("Stars"));
						as.setAvgStars(avgStars);
						
						// Unlike the menu, images are optional here and a missing array gives an
						// empty list.
						JSONArray imgJar = json2.optJSONArray("ImageSrc");
						List imgs = new ArrayList();
						if(imgJar != null) {
							for (int j = 0; j < imgJar.length(); j++) {
								imgs.add(imgJar.getString(j));
							}
						}
						as.setImages(imgs);
						
						appraisals.add(as);
					}
					msg.what = 10086;//success
					msg.obj = appraisals;
					// arg1 lets the caller tell outcomes apart: 101 on success, 1 when there is no
					// data, 0 on a server error or a parse error.
					msg.arg1 = 101;
				}else if(status == 1) {//nodata
					msg.what = 1008611;
					msg.obj = "无数据";
					msg.arg1 = 1;
				}else if(status == 2) {//exception
					msg.what = 1008611;
					msg.obj = "服务器异常";
				}
			} catch (JSONException e) {
				e.printStackTrace();
				msg.what = 1008611;
				msg.obj = "解析数据错误";
			}
			
			break;
			
		case 102://菜品分类
			try {
				msg.arg1 = 0;
				JSONObject json = new JSONObject((String) responseInfo.result);
				int status = json.optInt("status");
				
				// Each group carries a title and a data array of options read from ID and flName.
				if(status == 0) {
					JSONArray jar = json.optJSONArray("data");
					List groups = new ArrayList();
					for (int i = 0; i < jar.length(); i++) {
						JSONObject json2 = jar.optJSONObject(i);
						SortOptionGroup group = new SortOptionGroup();
						group.setTitle(json2.optString("title"));
						
						JSONArray data = json2.optJSONArray("data");
						List items = new ArrayList();
						for (int j = 0; j < data.length(); j++) {
							JSONObject json3 = data.optJSONObject(j);
							SortOption c = new SortOption();
							c.setId(json3.optInt("ID"));
							c.setName(json3.optString("flName"));
							
							items.add(c);
						}
						group.setItems(items);
						groups.add(group);
					}
					
					msg.obj = groups;
					msg.what = 10086;
					// arg1 is 102 on success and 1 for any non-zero status, while a parse error
					// leaves it at 0.
					msg.arg1 = 102;
				}else {
					msg.what = 1008611;
					msg.obj = "错误";
					msg.arg1 = 1;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				msg.what = 1008611;
				msg.obj = "解析数据错误";
			}
			break;
		}
		
		// Sent even when forWhat matched no case, in which case what and obj keep their defaults.
		msg.sendToTarget();
	}
	
}
