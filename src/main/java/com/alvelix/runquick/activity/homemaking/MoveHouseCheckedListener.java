/*
 * Switches the move-house screen between its two tabs: rb_tab_1 shows tab 0 and rb_tab_2 shows tab
 * 1. Any other checked id is ignored.
 */
package com.alvelix.runquick.activity.homemaking;

import android.widget.RadioGroup;

import com.alvelix.runquick.R;

final class MoveHouseCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final MoveHouseActivity activity;

	MoveHouseCheckedListener(MoveHouseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_tab_1:
			activity.showTab(0);
			break;
		case R.id.rb_tab_2:
			activity.showTab(1);
		}
	}
}
