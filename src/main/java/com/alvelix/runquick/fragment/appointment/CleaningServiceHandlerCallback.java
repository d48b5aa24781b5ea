/*
 * Runs on the fragment's Handler and writes the loadTypes reply straight into the fragment's
 * fields. The other handled message carries a String that is shown as a toast. Both branches close
 * the loading dialog.
 */
package com.alvelix.runquick.fragment.appointment;

import android.os.Handler;
import android.os.Message;

import com.alvelix.runquick.model.ItemPair;
import com.alvelix.runquick.model.PricedItem;

import java.util.List;

/**
 * Handles the loadTypes reply. It fills price and text from the first item and builds
 * extraId from all counts.
 */
class CleaningServiceHandlerCallback implements Handler.Callback {
	final CleaningServiceFragment fragment;

	CleaningServiceHandlerCallback(CleaningServiceFragment cleaningServiceFragment) {
		fragment=cleaningServiceFragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 10086:
				switch (msg.arg1){
					case 101:
						/**获取限定范围内项目**/
						List<PricedItem> items = ((ItemPair)msg.obj).getItems();
						fragment.priceText.setText("￥" + items.get(0).getPrice()+"/小时");
						fragment.extraText.setText("适用于地面地域、家具、等日常生活区域表面清洁，"+items.get(0).getName()+"。");
						// A single item gives its bare id; several give each id followed by a
						// comma, so ids 3 and 5 give "3,5,".
						if (items.size() == 1) {
							fragment.extraId = "" + items.get(0).getId();
						} else {
							fragment.extraId = "";
							for (PricedItem item : items) {
								fragment.extraId += ("" + item.getId() + ",");
							}
						}
						fragment.hideLoadingDialog();
						break;
				}
				break;
			case 1008611:
				fragment.showToast((String)msg.obj);
				fragment.hideLoadingDialog();
				break;
		}
		// Returning true marks every message as handled, including unmatched ones.
		return true;
	}
}
