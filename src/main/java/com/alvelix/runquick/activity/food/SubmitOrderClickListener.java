/*
 * After verification succeeds, submits the order while the activity's mode is 0. It gathers the
 * time, remark, payment, total, address, user, shop, shipment and goods into one orderService
 * call.
 */
package com.alvelix.runquick.activity.food;

import com.alvelix.runquick.app.MyApplication;
import com.selrimex.views.OnVerifySuccessListener;

class SubmitOrderClickListener implements OnVerifySuccessListener {
	
	final SubmitOrdersActivity activity;
	
	SubmitOrderClickListener(SubmitOrdersActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onVerifySuccess() {
		if (activity.mode == 0) {
			activity.showLoadingWithMessage("正在提交订单");
			// Immediate delivery sends 0 with an empty time and non-cash payment sends 1; the
			// total comes from the shown text minus "￥ ", so "￥ 25.5" gives 25.5, and any other
			// format makes parseDouble throw.
			activity.orderService.submitOrder(activity.nowRadio.isChecked() ? 0 : 1, activity.nowRadio.isChecked() ? "" : activity.timeText.getText().toString(), activity.remarkInput.getText().toString(), !activity.moneyRadio.isChecked() ? 1 : 0, Double.parseDouble(activity.totalPrice.getText().toString().replace("￥\u0020", "")), activity.address.getId(), MyApplication.dataHolder.getUserId(), activity.getIntent().getStringExtra("shopId"),activity.shipment,activity.goods,"1");
		}
	}
	
}
