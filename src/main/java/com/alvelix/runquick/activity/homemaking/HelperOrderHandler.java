/*
 * Applies order-screen replies: arg1 101 stores the order detail and appends each type name to
 * interviewModes, arg1 100 shows the tip dialog, and what 1008611 toasts the string in obj.
 * Loading is hidden after every message.
 */
package com.alvelix.runquick.activity.homemaking;

import android.os.Handler;
import android.os.Message;

import com.alvelix.runquick.model.ItemPair;
import com.alvelix.runquick.model.NamedChoice;

class HelperOrderHandler implements Handler.Callback {
	
	final HelperOrderActivity activity;
	
	HelperOrderHandler(HelperOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 10086:
			switch (msg.arg1) {
			case 101:
				// obj must be an ItemPair whose types are NamedChoice items.
				activity.orderDetail = (ItemPair) msg.obj;
				// Names keep the order of the types, and the picker listener relies on that order
				// to map a row back to its id.
				for (int i = 0; i < activity.orderDetail.getTypes().size(); i++) {
					activity.interviewModes.add(((NamedChoice) activity.orderDetail.getTypes().get(i)).getName());
				}
				break;
			case 100:
				activity.tipDialog.show();
				break;
			}
			break;
		case 1008611:
			activity.showToast((String)msg.obj);
			break;
		}
		activity.hideLoading();
		return true;
	}
}
