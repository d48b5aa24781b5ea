/*
 * Fills the order form from the wheel picker: pickerType 2 is the three-column time picker, and
 * any other value is the interview-mode picker, which also records the chosen type's id as
 * paymentType.
 */
package com.alvelix.runquick.activity.homemaking;

import com.alvelix.runquick.model.NamedChoice;
import com.selrimex.views.OnListItemSelectListener;

class HelperOrderPickerListener implements OnListItemSelectListener {

	final HelperOrderActivity activity;

	HelperOrderPickerListener(HelperOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int index, int position) {
		if (activity.pickerType == 2) {
			// Only a pick in the third column (index 2) writes the time, and picks in columns 0
			// and 1 alone leave it unset. Columns reading D, 9时 and 30分 give "D 9:30".
			if (index == 2) {
				String date = activity.wheelPicker.getSelectedText(0) + " "
						+ activity.wheelPicker.getSelectedText(1).replace("时", "") + ":"
						+ activity.wheelPicker.getSelectedText(2).replace("分", "");
				activity.timeText.setText(date);
				activity.pickerDialog.dismiss();
			}
		} else {
			activity.interviewText.setText(activity.wheelPicker.getSelectedText(0));
			// position indexes orderDetail's types. This relies on the picker rows being built in
			// the same order.
			activity.paymentType = ((NamedChoice) activity.orderDetail.getTypes().get(
					position)).getId();
			activity.pickerDialog.dismiss();
		}
	}
}
