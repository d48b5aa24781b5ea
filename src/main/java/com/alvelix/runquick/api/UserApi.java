/*
 * Wraps the consignee-address, version-check, feedback, password and profile calls as form
 * requests through dataHelper, each tagged with one of the request-code constants. The reply comes
 * back later to onSuccess or onFailure, which switch on that code, parse the JSON body and post
 * exactly one Message to the constructor's handler. Success sets what to 10086 and failure sets it
 * to 1008611, with obj holding parsed data or a text message. arg1 names the request only on some
 * paths, so a handler shared by several requests can rely on it only where it is set.
 */
package com.alvelix.runquick.api;

import android.os.Handler;
import android.os.Message;

import com.alvelix.runquick.model.DeliveryAddress;
import com.alvelix.runquick.utils.StringUtil;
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

public class UserApi extends BaseRequest {

	/**
	 * Request codes: each sender passes one to sendRequest and onSuccess routes the reply on it,
	 * so the values must stay distinct.
	 */
	private static final int controlConsignee = 100;
	private static final int updateSingle = 101;
	private static final int deleteSingle = 102;
	private static final int saveConsignee = 103;
	private static final int checkVersionCode = 501;
	private static final int opinion = 400;
	private static final int changePassword = 401;
	private static final int updateUser = 800;
	private static final int queryCashRecord = 900;

	public UserApi(Handler handler) {
		super(handler);
	}

	public void queryConsignees(String userId) {
		RequestParams rp = new RequestParams();
		// String.valueOf on a null userId sends the text null rather than leaving the field out.
		rp.addBodyParameter("param", String.valueOf(userId));
		dataHelper.sendRequest(controlConsignee, this, "OrderAction/cxShr.do", rp);
	}

	public void deleteConsignee(String userId, String consigneeId) {
		RequestParams rp = new RequestParams();
		// The user id is sent as singleId, the same field saveConsignee uses.
		rp.addBodyParameter("singleId", String.valueOf(userId));
		rp.addBodyParameter("consigneeId", consigneeId);
		dataHelper.sendRequest(deleteSingle, this, "OrderAction/deleteShr.do", rp);
	}

	public void saveConsignee(String userId, String name, String phone, String province, String city, String district, String address) {
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("singleId", String.valueOf(userId));
		rp.addBodyParameter("consigneeName", name);
		rp.addBodyParameter("consigneeTel", phone);
		rp.addBodyParameter("province", province);
		rp.addBodyParameter("city", city);
		rp.addBodyParameter("district", district);
		rp.addBodyParameter("address", address);
		dataHelper.sendRequest(saveConsignee, this, "OrderAction/saveShr.do", rp);
	}

	/**
	 * recordId, singleId and consigneeId are the ID, SingleId and ConsigneeID values that the
	 * consignee query stored on each DeliveryAddress, so an edited address is sent back with the
	 * keys it was read with.
	 */
	public void updateConsignee(int recordId, int singleId, String consigneeId, String name, String phone, String province, String city, String district, String address) {
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("id", String.valueOf(recordId));
		rp.addBodyParameter("singleId", String.valueOf(singleId));
		rp.addBodyParameter("consigneeId", consigneeId);
		rp.addBodyParameter("consigneeName", name);
		rp.addBodyParameter("consigneeTel", phone);
		rp.addBodyParameter("province", province);
		rp.addBodyParameter("city", city);
		rp.addBodyParameter("district", district);
		rp.addBodyParameter("address", address);
		dataHelper.sendRequest(updateSingle, this, "OrderAction/updateShr.do", rp);
	}

	public void checkVersion(String versionCode) {
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("versions", versionCode);
		dataHelper.sendRequest(checkVersionCode, this, "userAction/versions", rp);
	}

	public void submitOpinion(String description, String phoneOrEmail, String id) {
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("content", description);
		// Contact and user id are optional; null or empty values leave the field out entirely
		// rather than sending it empty.
		if (phoneOrEmail != null && !"".equals(phoneOrEmail)) {
			rp.addBodyParameter("phonesOrEmail", phoneOrEmail);
		}
		if (id != null && !"".equals(id)) {
			rp.addBodyParameter("userId", id);
		}
		dataHelper.sendRequest(opinion, this, "userAction/opinion.do", rp);
	}

	public void modifyPassword(String loginName, String password, String newPassword) {
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("loginName", loginName);
		// The current password is sent only when given; loginName and newPassword are always sent.
		if (password != null && !"".equals(password)) {
			rp.addBodyParameter("password", password);
		}
		rp.addBodyParameter("newPassword", newPassword);
		dataHelper.sendRequest(changePassword, this, "userAction/userModify.do", rp);
	}

	public void updateUserInfo(String userName, String encodeImage, String userId) {
		RequestParams rp = new RequestParams();
		// Name and image are each sent only when non-empty, so either can be updated alone; userId
		// is always included.
		if (!StringUtil.isNullOrEmpty(userName)) {
			rp.addBodyParameter("userName", userName);
		}
		if (!StringUtil.isNullOrEmpty(encodeImage)) {
			rp.addBodyParameter("image", encodeImage);
		}
		rp.addBodyParameter("userId", userId);
		dataHelper.sendRequest(updateUser, this, "userAction/updateUser.do", rp);
	}

	@Override
	public void onFailure(int requestCode, HttpException error, String msg) {
		// Transport failures are reported alike for every request, with arg1 0 so no request is
		// named.
		Message message = handler.obtainMessage();
		message.arg1 = 0;
		message.what = 1008611;
		message.obj = "链接服务器失败";
		message.sendToTarget();
	}

	@Override
	public void onSuccess(int requestCode, ResponseInfo response) {
		Message message = handler.obtainMessage();
		// arg1 stays 0 unless a branch sets it; the changePassword, updateUser, opinion and
		// queryCashRecord branches never do, so their replies carry no request code.
		message.arg1 = 0;

		switch (requestCode) {
		case controlConsignee:
			try {
				// Set before parsing, so this request is identified on failure as well as on
				// success.
				message.arg1 = controlConsignee;
				JSONObject jsonObject = new JSONObject((String) response.result);
				// optInt yields 0 when status is missing or not a number, so such a reply takes
				// the success branch here and in the cases below.
				int status = jsonObject.optInt("status");
				if (status == 0) {
					JSONArray jsonArray = jsonObject.optJSONArray("data");
					List<DeliveryAddress> list = new ArrayList<DeliveryAddress>();
					// Each data element becomes one DeliveryAddress, so two elements give a list
					// of two. optString and optInt fill missing keys with an empty string or 0, so
					// a partial record is still listed.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject tempJsonObject = jsonArray.optJSONObject(i);
						DeliveryAddress consignee = new DeliveryAddress();
						consignee.setId(tempJsonObject.optString("ConsigneeID"));
						consignee.setAddress(tempJsonObject.optString("Address"));
						consignee.setName(tempJsonObject.optString("ConsigneeName"));
						consignee.setPhone(tempJsonObject.optString("ConsigneeTel"));
						consignee.setProvince(tempJsonObject.optString("Province"));
						consignee.setCity(tempJsonObject.optString("City"));
						consignee.setDistrict(tempJsonObject.optString("District"));
						consignee.setRecordId(tempJsonObject.optInt("ID"));
						consignee.setSingleId(tempJsonObject.optInt("SingleId"));
						list.add(consignee);
					}
					message.what = 10086;
					message.obj = list;

					message.arg1 = controlConsignee;
				} else if (status == 1) {
					message.what = 1008611;
					message.obj = "无数据";
				} else {
					message.what = 1008611;
					message.obj = "后台异常";
				}
			} catch (JSONException e) {
				e.printStackTrace();
				message.what = 1008611;
				message.obj = "解析数据出错";
			}
			break;
		case updateSingle:
			try {
				JSONObject jsonObject = new JSONObject((String) response.result);
				int status = jsonObject.optInt("status");
				if (status == 0) {
					message.what = 10086;
					message.arg1 = updateSingle;
				} else {
					message.what = 1008611;
					// The server's message field is passed through as obj; opt gives null when it
					// is absent.
					message.obj = jsonObject.opt("message");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				message.what = 1008611;
				message.obj = "解析数据出错";
			}
			break;
		case saveConsignee:
			try {
				JSONObject jsonObject = new JSONObject((String) response.result);
				int status = jsonObject.optInt("status");
				if (status == 0) {
					// On success obj is the new consignee id from data.consigneeId. If data or
					// that key is missing, getJSONObject or getString throws and the parse-error
					// text is sent instead.
					message.obj = jsonObject.getJSONObject("data").getString("consigneeId");
					message.what = 10086;
					message.arg1 = saveConsignee;
				} else {
					message.what = 1008611;
					message.obj = jsonObject.opt("message");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				message.what = 1008611;
				message.obj = "解析数据出错";
			}
			break;
		case checkVersionCode:
			try {
				JSONObject jsonObject = new JSONObject((String) response.result);
				int status = jsonObject.optInt("status");
				if (status == 0) {
					JSONArray jsonArray = jsonObject.optJSONArray("data");
					// Only the first element of data is read. Its six fields are copied as strings
					// into the map, and a missing one raises JSONException and sends the
					// parse-error message.
					JSONObject tempObj = jsonArray.optJSONObject(0);
					Map<String, String> map = new HashMap<String, String>();
					map.put("downloadSrc", tempObj.getString("downloadSrc"));
					map.put("versions", tempObj.getString("versions"));
					map.put("status", tempObj.getString("status"));
					map.put("versionsName", tempObj.getString("versionsName"));
					map.put("description", tempObj.getString("description"));
					map.put("versionsTime", tempObj.getString("versionsTime"));
					message.arg1 = checkVersionCode;
					message.what = 10086;
					message.obj = map;
				} else {
					message.what = 1008611;
					message.obj = jsonObject.opt("message");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				message.what = 1008611;
				message.obj = "解析数据出错";
			}
			break;
		case deleteSingle:
			try {
				JSONObject jsonObject = new JSONObject((String) response.result);
				int status = jsonObject.optInt("status");
				if (status == 0) {
					message.what = 10086;
					message.arg1 = deleteSingle;
				} else {
					message.what = 1008611;
					message.obj = jsonObject.opt("message");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				message.what = 1008611;
				message.obj = "解析数据出错";
			}
			break;
		case changePassword:
			try {
				JSONObject jsonObject = new JSONObject((String) response.result);
				int status = jsonObject.optInt("status");
				if (status == 0) {
					message.what = 10086;
				} else {
					message.what = 1008611;
					message.obj = jsonObject.opt("message");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				message.what = 1008611;
				message.obj = "解析数据出错";
			}
			break;
		case updateUser:
			try {
				JSONObject jsonObject = new JSONObject((String) response.result);
				int status = jsonObject.optInt("status");
				if (status == 0) {
					message.what = 10086;
				} else {
					message.what = 1008611;
					message.obj = jsonObject.opt("message");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				message.what = 1008611;
				message.obj = "解析数据出错";
			}
			break;
		case opinion:
			try {
				JSONObject jsonObject = new JSONObject((String) response.result);
				int status = jsonObject.optInt("status");
				if (status == 0) {
					message.what = 10086;
				} else {
					message.what = 1008611;
					message.obj = jsonObject.opt("message");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				message.what = 1008611;
				message.obj = "解析数据出错";
			}
			break;
		case queryCashRecord:
			try {
				JSONObject jsonObject = new JSONObject((String) response.result);
				int status = jsonObject.optInt("status");
				if (status == 0) {
					message.what = 10086;
				} else {
					message.what = 1008611;
					message.obj = jsonObject.opt("message");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				message.what = 1008611;
				message.obj = "解析数据出错";
			}
		}
		// Exactly one message is sent per reply, including for codes no case matches.
		message.sendToTarget();
	}
}
