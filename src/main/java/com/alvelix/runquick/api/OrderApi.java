/*
 * Sends the user order requests and turns each reply into one android Message for the caller's
 * Handler. Each request method fills RequestParams and passes dataHelper.sendRequest its request
 * code, its endpoint and this object. The reply comes back through onSuccess or onFailure with
 * that code. onSuccess writes the code to arg1 and the failure value to what before parsing, and
 * switches what to the success value only when status is "0". Only the query reply carries parsed
 * objects; the other replies carry a fixed text.
 */
package com.alvelix.runquick.api;

import android.os.Handler;
import android.os.Message;

import com.alvelix.runquick.model.OrderGoods;
import com.alvelix.runquick.model.Order;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Client for the user order endpoints. Each request method passes a fixed code to dataHelper.sendRequest: 0
 * query, 1 delete, 2 confirm receipt, 3 after-sales, 4 order review, 5 courier review, 6 cancel.
 * onSuccess switches on that code and copies it into arg1.
 */
public class OrderApi extends BaseRequest {

	public OrderApi(Handler handler) {
		super(handler);
	}

	@Override
	public void onFailure(int type, HttpException error, String msg) {
		Message message = handler.obtainMessage();
		// Always sends arg1 0 and the failure code, whatever the request; only the text changes,
		// picked by comparing msg with one fixed marker string.
		message.arg1 = 0;
		message.what = 1008611;
		if (msg.equals("无0")) {
			message.obj = "网络连接失败，请检查你的网络后再试！";
		} else {
			message.obj = "链接服务器失败";
		}
		message.sendToTarget();
	}

	@Override
	public void onSuccess(int type, ResponseInfo info) {
		// what 为 10086 表示成功，1008611 表示失败；arg1 为请求编号
		Message message = handler.obtainMessage();
		// Each case writes arg1 and the failure code before its try block, so a thrown exception
		// or a non-0 status leaves the Message marked as failed.
		switch (type) {
		case 0:
			message.arg1 = 0;
			message.what = 1008611;
			try {
				JSONObject object = new JSONObject((String) info.result);
				// getString throws when status is missing, and the catch then reports a parse
				// error.
				String status = object.getString("status");
				if (status.equals("0")) {
					JSONArray array = object.getJSONArray("data");
					List<Order> list = new ArrayList<Order>();
					// Builds one Order per element in server order; any missing string field
					// throws and discards the whole list.
					for (int i = 0; i < array.length(); i++) {
						JSONObject orderObject = array.getJSONObject(i);
						Order order = new Order();
						order.userName = orderObject.getString("ConsigneeName");
						order.userPhone = orderObject.getString("ConsigneeTel");
						order.demoFlag = orderObject.getString("DemoFlag");
						order.time = orderObject.getString("SingleTime");
						order.dispatchPrice = orderObject.getString("DeviveryMoney");
						order.markiId = orderObject.getString("MarkiId");
						order.payType = orderObject.getString("Payments");
						order.province = orderObject.getString("Province");
						order.city = orderObject.getString("City");
						order.ddxqId = orderObject.getString("DdxqId");
						order.goodsName = orderObject.getString("Name");
						order.district = orderObject.getString("District");
						order.goodsPrice = orderObject.getString("SingleMoney");
						// State is the only order field read with optInt, so a missing
						// SingleStatus becomes 0 rather than failing the parse.
						order.state = orderObject.optInt("SingleStatus");
						order.singleNumber = orderObject.getString("SingleNumber");
						order.address = orderObject.getString("Address");
						order.demoFlagStr = orderObject.getString("DemoFlagStr");
						order.id = orderObject.getString("ID");
						order.dispatcherName = orderObject.getString("MarkiName");
						order.dispatcherPhone = orderObject.getString("MarkiPhone");
						JSONArray products = orderObject.getJSONArray("Spxq");
						// Each Spxq element becomes one OrderGoods, and its ImageSrc strings are
						// appended in order; for example, two products with three images and one
						// image give a goodsList of size 2 whose image lists have sizes 3 and 1.
						for (int j = 0; j < products.length(); j++) {
							JSONObject article = products.getJSONObject(j);
							OrderGoods product = new OrderGoods();
							product.price = article.getString("Money");
							product.unit = article.getString("MoneyUnit");
							product.goodsId = article.getString("SpxxId");
							product.name = article.getString("Namexq");
							product.copies = article.getString("Copies");
							JSONArray images = article.getJSONArray("ImageSrc");
							for (int k = 0; k < images.length(); k++) {
								product.images.add(images.getString(k));
							}
							order.goodsList.add(product);
						}
						list.add(order);
					}
					message.obj = list;
					message.what = 10086;
				} else if (status.equals("1")) {
					// Status 1 counts as success with an empty list, so the caller receives no
					// orders rather than an error text.
					List<Order> list = new ArrayList<Order>();
					message.obj = list;
					message.what = 10086;
				} else {
					message.obj = "获得订单信息失败";
				}
			} catch (Exception e) {
				message.obj = "数据解析错误";
			}
			break;
		// Cases 1 to 6 share one pattern: status 0 gives the success code and a fixed text, and
		// any other status gives the failure code and a different fixed text.
		case 1:
			message.arg1 = 1;
			message.what = 1008611;
			try {
				JSONObject object = new JSONObject((String) info.result);
				String status = object.getString("status");
				if (status.equals("0")) {
					message.what = 10086;
					message.obj = "删除订单成功";
				} else {
					message.obj = "删除订单失败";
				}
			} catch (Exception e) {
				message.obj = "解析数据错误";
			}
			break;
		case 2:
			message.arg1 = 2;
			message.what = 1008611;
			try {
				JSONObject object = new JSONObject((String) info.result);
				String status = object.getString("status");
				if (status.equals("0")) {
					message.what = 10086;
					message.obj = "确认收货成功";
				} else {
					message.obj = "确认收货失败";
				}
			} catch (Exception e) {
				message.obj = "解析数据错误";
			}
			break;
		case 3:
			message.arg1 = 3;
			message.what = 1008611;
			try {
				JSONObject object = new JSONObject((String) info.result);
				String status = object.getString("status");
				if (status.equals("0")) {
					message.what = 10086;
					message.obj = "申请成功";
				} else {
					message.obj = "申请失败";
				}
			} catch (Exception e) {
				message.obj = "解析数据错误";
			}
			break;
		case 4:
			message.arg1 = 4;
			message.what = 1008611;
			try {
				JSONObject object = new JSONObject((String) info.result);
				String status = object.getString("status");
				if (status.equals("0")) {
					message.what = 10086;
					message.obj = "评价成功";
				} else {
					message.obj = "评价失败";
				}
			} catch (Exception e) {
				message.obj = "解析数据错误";
			}
			break;
		case 5:
			// Cases 4 and 5 send identical texts, so the handler must read arg1 to tell an order
			// review from a courier review.
			message.arg1 = 5;
			message.what = 1008611;
			try {
				JSONObject object = new JSONObject((String) info.result);
				String status = object.getString("status");
				if (status.equals("0")) {
					message.what = 10086;
					message.obj = "评价成功";
				} else {
					message.obj = "评价失败";
				}
			} catch (Exception e) {
				message.obj = "解析数据错误";
			}
			break;
		case 6:
			message.arg1 = 6;
			message.what = 1008611;
			try {
				JSONObject object = new JSONObject((String) info.result);
				String status = object.getString("status");
				if (status.equals("0")) {
					message.what = 10086;
					message.obj = "取消成功";
				} else {
					message.obj = "取消失败";
				}
			} catch (Exception e) {
				message.obj = "解析数据错误";
			}
			break;
		}
		// Sent once after the switch, for success and failure alike.
		message.sendToTarget();
	}

	/**
	 * 获得订单信息
	 * 
	 * @param userId
	 *            客户id
	 * @param type
	 *            订单类别
	 */
	public void queryOrders(String userId, String type) {
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("userId", userId);
		requestParams.addBodyParameter("param", type);
		// Request code 0, whose successful reply puts a List of Order in obj; type is sent under
		// the key param.
		dataHelper.sendRequest(0, this, "userOrderAction/queryUserOrder.do", requestParams);
	}

	/**
	 * 确认收货
	 * 
	 * @param singleNumber
	 *            订单编号
	 * @param type
	 *            订单类别
	 * @param userId
	 *            用户id
	 */
	public void insertOrder(String singleNumber, String type, String userId) {
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("singleNumber", singleNumber);
		requestParams.addBodyParameter("demoFlag", type);
		requestParams.addBodyParameter("userId", userId);
		// Posts to insertOrder.do under request code 2, sending the type argument as demoFlag.
		dataHelper.sendRequest(2, this, "userOrderAction/insertOrder.do", requestParams);
	}

	/**
	 * 评价送货员
	 * 
	 * @param markId
	 *            送货员id
	 * @param userId
	 *            客户id
	 * @param singleNumber
	 *            订单id
	 */
	public void evaluateMarki(String markId, String userId, String singleNumber, String serviceStars,
			String speedStars) {
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("markiId", markId);
		requestParams.addBodyParameter("userId", userId);
		requestParams.addBodyParameter("singleNumber", singleNumber);
		requestParams.addBodyParameter("serviceStars", serviceStars);
		requestParams.addBodyParameter("speedStars", speedStars);
		// Request code 5; both star values are sent as given, and onSuccess returns only a fixed
		// text.
		dataHelper.sendRequest(5, this, "userOrderAction/evaluationMarki.do", requestParams);
	}

	/**
	 * 评价订单
	 * 
	 * @param ddh
	 *            订单id
	 * @param dpxxId
	 *            店铺id
	 * @param userId
	 *            客户id
	 * @param message
	 *            评价内容
	 * @param img
	 *            附带图片
	 */
	public void evaluateOrder(String ddh, String dpxxId, String userId, String message, String img, String markiId,
			String stars) {
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("singleNumber", ddh);
		requestParams.addBodyParameter("dpxxId", dpxxId);
		requestParams.addBodyParameter("userId", userId);
		requestParams.addBodyParameter("message", message);
		requestParams.addBodyParameter("images", img);
		requestParams.addBodyParameter("markiId", markiId);
		requestParams.addBodyParameter("stars", stars);
		// This call always sends 0 for serviceStars and speedStars; courier star ratings go
		// through evaluateMarki, code 5. The reply here is code 4.
		requestParams.addBodyParameter("serviceStars", "0");
		requestParams.addBodyParameter("speedStars", "0");
		dataHelper.sendRequest(4, this, "userOrderAction/evaluationOrder.do", requestParams);
	}

	/**
	 * 订单售后申请
	 * 
	 * @param singleNumber
	 *            订单编号
	 * @param type
	 *            申请类型
	 * @param dpxxId
	 *            店铺id
	 * @param img
	 *            上传图片
	 * @param message
	 *            说明
	 * @param userId
	 *            客户id
	 */
	public void applyAftermarket(String singleNumber, String type, String dpxxId, String img, String message,
			String number, String demoFlag, String userId) {
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("singleNumber", singleNumber);
		// type is sent as aftermarketType and number as numbers; the reply comes back under code
		// 3.
		requestParams.addBodyParameter("aftermarketType", type);
		requestParams.addBodyParameter("dpxxId", dpxxId);
		requestParams.addBodyParameter("imageSrc", img);
		requestParams.addBodyParameter("message", message);
		requestParams.addBodyParameter("numbers", number);
		requestParams.addBodyParameter("demoFlag", demoFlag);
		requestParams.addBodyParameter("userId", userId);
		dataHelper.sendRequest(3, this, "userOrderAction/aftermarket.do", requestParams);
	}

	/**
	 * 取消订单
	 * 
	 * @param ddh
	 *            订单编号
	 * @param userId
	 *            客户id
	 */
	public void cancelOrder(String ddh, String userId) {
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("singleNumber", ddh);
		requestParams.addBodyParameter("userId", userId);
		// Sends only the order number and user id, with no demoFlag, under code 6.
		dataHelper.sendRequest(6, this, "userOrderAction/cancelOrder.do", requestParams);
	}

	/**
	 * 删除订单
	 * 
	 * @param ddh
	 *            订单编号
	 * @param type
	 *            订单类别
	 * @param userId
	 *            客户id
	 */
	public void deleteOrder(String ddh, String type, String userId) {
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("singleNumber", ddh);
		// Unlike cancelOrder, this sends the order category as demoFlag as well; the reply comes
		// back under code 1.
		requestParams.addBodyParameter("demoFlag", type);
		requestParams.addBodyParameter("userId", userId);
		dataHelper.sendRequest(1, this, "userOrderAction/deleteOrder.do", requestParams);
	}

}
