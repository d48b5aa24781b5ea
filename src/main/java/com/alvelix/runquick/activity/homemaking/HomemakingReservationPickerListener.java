/*
 * Turns the two-column picker into the reservation time: the shown text joins both columns,
 * selectedTime gets the date as yyyy-MM-dd, and selectTime receives the second column with ":00"
 * appended.
 */
package com.alvelix.runquick.activity.homemaking;

import com.selrimex.views.OnListItemSelectListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class HomemakingReservationPickerListener implements OnListItemSelectListener {

	final HomemakingReservationCleaningActivity activity;

	HomemakingReservationPickerListener(HomemakingReservationCleaningActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int index, int position) {
		if (index == 1) {
			activity.timeSelectView.setText(activity.wheelPicker.getSelectedText(0) + " "
					+ activity.wheelPicker.getSelectedText(1));
			Calendar cal = Calendar.getInstance();
			cal.setTime(new Date());
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			Date now = new Date(System.currentTimeMillis());

			// The day column index counts days from today, so index 2 on the 10th gives the 12th.
			// An unset column (-1) falls back to today.
			if (activity.wheelPicker.getSelectedIndex(0) == -1) {
				activity.selectedTime = format.format(now);
			} else {
				cal.add(Calendar.DAY_OF_MONTH, activity.wheelPicker.getSelectedIndex(0));
				activity.selectedTime = format.format(cal.getTime());
			}

			activity.selectTime(" " + activity.wheelPicker.getSelectedText(1)
					+ ":00");
			activity.dialog.dismiss();
		}
	}
}
