/*
 * Requests the payment methods for one order by posting its singleNumber to the payments endpoint
 * under request code 0.
 */
package com.alvelix.runquick.api;

import android.os.Handler;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

public class PaymentApi extends BaseRequest {

	public PaymentApi(Handler handler) {
		super(handler);
	}

	@Override
	public void onFailure(int type, HttpException error, String msg) {
	}

	@Override
	public void onSuccess(int type, ResponseInfo info) {
	}

	/**
	 * 获得支付方式数组
	 * @param singleNumber 订单编号
	 */
	public void requestPayments(String singleNumber) {
		RequestParams params = new RequestParams();
		// The order number is the only body parameter.
		params.addBodyParameter("singleNumber", singleNumber);
		dataHelper.sendRequest(0, this, "OrderAction/payments.do", params);
	}
}
