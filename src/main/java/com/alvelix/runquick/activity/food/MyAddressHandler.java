/*
 * Updates the delivery-address list from request replies. arg1 100 replaces the list and reselects
 * addressId, and arg1 102 removes the entry at deletePosition after a delete. An error shows its
 * text.
 */
package com.alvelix.runquick.activity.food;

import android.os.Handler;
import android.os.Message;

import com.alvelix.runquick.model.DeliveryAddress;

import java.util.List;

class MyAddressHandler implements Handler.Callback {
	
	final MyAddressActivity activity;
	
	MyAddressHandler(MyAddressActivity activity) {
		this.activity = activity;
	}
	
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 10086:
				switch (msg.arg1) {
					case 100:
						activity.addressList.removeAll(activity.addressList);
						activity.addressList.addAll((List<DeliveryAddress>)msg.obj);
						activity.addressAdapter.setSelectedAddress(activity.addressId);
						activity.addressAdapter.notifyDataSetChanged();
						break;
					case 102:
						// 判断删除的地址是不是默认选中地址
						if (((DeliveryAddress) activity.addressList.get(activity.deletePosition)).getId().equals(activity.addressId)) {
							// When the deleted address was selected, the selection moves to the
							// first remaining one: index 1 if position 0 was deleted, otherwise 0.
							// With a single address, get(1) throws.
							activity.addressId = ((DeliveryAddress) activity.addressList.get(activity.deletePosition == 0 ? 1 : 0)).getId();
							activity.addressAdapter.setSelectedAddress(activity.addressId);
						}
						// Removed only after the check above, which still reads the deleted entry.
						activity.addressList.remove(activity.deletePosition);
						activity.addressAdapter.closeMenusImmediately();
						break;
				}
				break;
			case 1008611:
				switch (msg.arg1) {
					case 0:
						activity.showToast((String)msg.obj);
						break;
				}
				break;
		}
		activity.hideLoading();
		return true;
	}
	
}
