/*
 * Reacts to the delivery-time and payment radio groups on the order screen by checking the
 * matching button. The time text turns gray for immediate delivery and black for a reservation.
 */
package com.alvelix.runquick.activity.food;

import android.graphics.Color;
import android.widget.RadioGroup;

import com.alvelix.runquick.R;

final class OrderOptionCheckListener implements RadioGroup.OnCheckedChangeListener {
	
	final SubmitOrdersActivity activity;
	
	OrderOptionCheckListener(SubmitOrdersActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// One listener serves both groups, so the group is told apart by its view id.
		switch (group.getId()) {
			case R.id.time_select_radiogroup:
				switch (checkedId) {
					case R.id.now_radioButton:
						activity.nowRadio.setChecked(true);
						activity.timeText.setTextColor(Color.GRAY);
						break;
					case R.id.yuding_radioButton:
						activity.reserveRadio.setChecked(true);
						activity.timeText.setTextColor(Color.BLACK);
						break;
				}
				break;
			case R.id.pay_select_radiogroup:
				switch (checkedId) {
					case R.id.online_radioButton11:
						activity.onlineRadio.setChecked(true);
						break;
					case R.id.monmey_radioButton:
						activity.moneyRadio.setChecked(true);
						break;
				}
				break;
		}
	}
	
}
