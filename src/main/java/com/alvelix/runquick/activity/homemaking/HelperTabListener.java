/*
 * Switches the helper screen between its two fragments when a tab radio button is checked, mapping
 * the first tab to index 0 and the second to 1.
 */
package com.alvelix.runquick.activity.homemaking;

import android.widget.RadioGroup;

import com.alvelix.runquick.R;

final class HelperTabListener implements RadioGroup.OnCheckedChangeListener {
	final HelperActivity activity;
	HelperTabListener(HelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_tab_1:
			activity.showFragment(0);
			break;
		case R.id.rb_tab_2:
			activity.showFragment(1);
			break;

		// Any other checked id leaves the shown fragment unchanged.
		default:
			break;
		}
	}
}
