/*
 * Applies repair-screen replies: arg1 101 loads the service types and enables the type field, arg1
 * 100 shows the success dialog, and what 1008611 toasts the error. Every branch hides loading.
 */
package com.alvelix.runquick.activity.homemaking;

import android.os.Handler;
import android.os.Message;

import com.alvelix.runquick.model.ItemPair;
import com.alvelix.runquick.model.NamedChoice;

import java.util.ArrayList;

class RepairHandler implements Handler.Callback {

	final RepairActivity activity;

	RepairHandler(RepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message message) {
		switch (message.what) {
		case 10086:
			switch (message.arg1) {
			case 101:
				// obj must be an ItemPair of NamedChoice types. The names feed the type picker in
				// the same order.
				activity.serverInfoList = (ItemPair) message.obj;
				// The list is rebuilt on each 101 reply, so the type picker shows only the latest
				// types.
				activity.extraList = new ArrayList<String>();
				for (int i = 0; i < activity.serverInfoList.getTypes().size(); i++) {
					activity.extraList.add(((NamedChoice) activity.serverInfoList.getTypes().get(i))
							.getName());
				}
				activity.typeText.setEnabled(true);
				activity.hideLoading();
				break;
			case 100:
				activity.successDialog.show();
				activity.hideLoading();
				break;
			default:
				activity.hideLoading();
				break;
			}
			break;
		case 1008611:
			activity.showToast((String) message.obj);
			activity.hideLoading();
			break;
		default:
			activity.hideLoading();
			break;
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;

	}
}
