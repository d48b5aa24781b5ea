/*
 * Builds the move time text once the last picker column is chosen, then closes the picker.
 */
package com.alvelix.runquick.activity.homemaking;

import com.selrimex.views.OnListItemSelectListener;

class AppointmentSelectListener implements OnListItemSelectListener {
	final AppointmentMoveHouseActivity activity;
	AppointmentSelectListener(AppointmentMoveHouseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int index, int value) {
		// Choices in columns 0 and 1 are ignored; for example, columns "Day", "09时" and "30分" give
		// "Day 09:30".
		if (index == 2) {
			// 选择完分钟后设置时间
			activity.moveTimeView.setText(activity.pickerView.getSelectedText(0) +
					" " + activity.pickerView.getSelectedText(1).replace("时", "")+
					":" + activity.pickerView.getSelectedText(2).replace("分", ""));
			activity.pickerDialog.dismiss();
		}
	}

}
