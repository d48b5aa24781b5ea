/*
 * Routes clicks on the repair form: back closes it, submit validates and places the order, the
 * time and type fields open the shared wheel picker set up for that use, and the address field
 * opens community selection.
 */
package com.alvelix.runquick.activity.homemaking;

import android.content.Intent;
import android.view.View;

import com.alvelix.runquick.R;
import com.alvelix.runquick.model.NamedChoice;

class RepairClickListener implements View.OnClickListener {

	final RepairActivity activity;

	RepairClickListener(RepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			activity.closeActivity();
			break;
		case R.id.repair_submit:
			// When validateForm fails, nothing is sent and loading is not shown.
			if (activity.validateForm()) {
				activity.showLoading();
				// selectedType indexes serverInfoList's extras, and the count of that extra is
				// what is sent. Lock repair (typeIndex 3) has no types and sends none.
				activity.orderRequester.placeOrder(activity.timeEdit.getText().toString(),
						activity.numberEdit.getText().toString(), activity.selectedType == -1 ? -1
								: ((NamedChoice) activity.serverInfoList.getTypes().get(activity.selectedType)).getId(),
						activity.infoEdit.getText().toString(),
						activity.contactsView.getName(),
						activity.contactsView.getPhone(),
						activity.addressEdit.getText().toString(),
						null, null, null,
						activity.repairTypeIds[activity.typeIndex], -1, 10001, -1);
			}
			break;
		case R.id.repair_time:
			// pickerType tells RepairPickerListener which picker is open. Here 1 means the time
			// picker.
			activity.pickerType = 1;
			activity.wheelPicker.setShowCount(3);
			activity.wheelPicker.setTitle("选择上门时间");
			// The day column starts on its first item, while hour and minute start unselected
			// (-1). RepairPickerListener writes the time only when the minute column is picked.
			activity.wheelPicker.setItems(0, activity.dayList, 0);
			activity.wheelPicker.setItems(1, activity.hourList, -1);
			activity.wheelPicker.setItems(2, activity.minuteList, -1);
			activity.dialog.show();
			break;
		case R.id.repair_address:
			Intent intent = new Intent(activity, ChooseCommunityActivity.class);
			intent.putExtra(
					"type",
					3);
			// The result comes back to the activity under request code 7, so its result handling
			// must match that code.
			activity.startActivityForResult(intent, 7);
			activity.applyEnterAnimation();
			break;
		case R.id.repair_type:
			activity.pickerType = 2;
			activity.wheelPicker.setShowCount(1);
			activity.wheelPicker.setTitle("请选择类型");
			activity.wheelPicker.setItems(0, activity.extraList, -1);
			activity.dialog.show();
		}

	}
}
