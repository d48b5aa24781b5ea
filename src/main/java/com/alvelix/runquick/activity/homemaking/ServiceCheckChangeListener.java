/*
 * Keeps the activity's selectedServices list in step with one extra-service checkbox, which is
 * identified by its position in orderDetail's items.
 */
package com.alvelix.runquick.activity.homemaking;

import android.widget.CompoundButton;

import com.alvelix.runquick.model.PricedItem;

class ServiceCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final AppointmentMessageHandler owner;
	final int position;
	ServiceCheckChangeListener(AppointmentMessageHandler owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checking adds that item's id. Unchecking removes the first entry equal to that id, which
		// relies on the id having been added when the box was checked.
		if (isChecked) {
			// 选中时加入list
			owner.activity.selectedServices.add(((PricedItem) owner.activity.orderDetail.getItems().get(
					position)).getId());
		} else {
			// 取消选中时从list移除
			owner.activity.selectedServices.remove(owner.activity.selectedServices
					.indexOf(((PricedItem) owner.activity.orderDetail.getItems().get(position))
							.getId()));
		}
	}
};
