/*
 * Writes wheel-picker choices back to the repair form. pickerType, set by RepairClickListener,
 * chooses between the time picker (1) and the type picker (2).
 */
package com.alvelix.runquick.activity.homemaking;

import com.selrimex.views.OnListItemSelectListener;

class RepairPickerListener implements OnListItemSelectListener {

	final RepairActivity activity;

	RepairPickerListener(RepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int index, int position) {
		if (activity.pickerType == 1) {
			// The time is written only on a third-column pick. Columns reading D, 9时 and 30分 give
			// "D 9:30".
			if (index == 2) {
				String date = activity.wheelPicker.getSelectedText(0) + " "
						+ activity.wheelPicker.getSelectedText(1).replace("时", "") + ":"
						+ activity.wheelPicker.getSelectedText(2).replace("分", "");
				activity.timeEdit.setText(date);
				activity.dialog.dismiss();
			}
		} else if (activity.pickerType == 2) {
			activity.typeText.setText(activity.wheelPicker.getSelectedText(0));
			activity.selectedType = position;
			activity.dialog.dismiss();
		}
	}
}
