/*
 * Handles reply messages for the move-house appointment screen and writes the results back into
 * the activity's fields. A message of kind 10086 is split by arg1: 100 shows the success dialog,
 * and 101 stores the returned ItemPair and builds one checkbox per extra service. A message of
 * kind 1008611 shows its String payload as a toast. Every message, known or not, ends by hiding
 * the loading indicator.
 */
package com.alvelix.runquick.activity.homemaking;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.alvelix.runquick.R;
import com.alvelix.runquick.model.ItemPair;
import com.alvelix.runquick.model.PricedItem;

class AppointmentMessageHandler implements Handler.Callback {
	final AppointmentMoveHouseActivity activity;

	AppointmentMessageHandler(AppointmentMoveHouseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 10086:// 搬家订单下单回复
			switch (msg.arg1) {
			case 100:// 下单成功
				activity.successDialog.show();
				break;
			case 101:// 获取附加服务
				// orderDetail is shared with ServiceCheckChangeListener, which looks items up by
				// the same index i that is given to each checkbox here.
				activity.orderDetail = (ItemPair) msg.obj;
				if (activity.orderDetail.getItems() == null
				|| activity.orderDetail.getItems().size() == 0) {
					// 没有附加服务
					activity.extraServiceLayout.setVisibility(View.GONE);
				} else {
					// 有附加服务的场合，填入并设置选择监听器
					for (int i = 0; i < activity.orderDetail.getItems().size(); i++) {
						CheckBox oneCheck = (CheckBox) LayoutInflater.from(
								activity).inflate(
								R.layout.homemarking_extra_server, null);
						oneCheck.setText(((PricedItem) activity.orderDetail
								.getItems().get(i)).getName());
						oneCheck.setOnCheckedChangeListener(new ServiceCheckChangeListener(this, i));
						activity.extraServiceLayout.addView(oneCheck);
					}
				}
				break;
			default:
				
				break;
			}
			break;
		case 1008611:// 失败消息
			activity.showToast((String) msg.obj);
			break;
		}
		activity.hideLoading();
		// Returning true marks the message as consumed, so the Handler's own handleMessage is not
		// called.
		return true;
	}
}
