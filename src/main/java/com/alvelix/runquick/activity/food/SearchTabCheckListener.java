/*
 * Switches the search result fragment when a tab is checked: the first tab shows fragment 0 and
 * the second shows fragment 1.
 */
package com.alvelix.runquick.activity.food;

import android.widget.RadioGroup;

import com.alvelix.runquick.R;
import com.alvelix.runquick.utils.KeyboardUtils;

final class SearchTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	
	final FoodSearchActivity activity;
	
	SearchTabCheckListener(FoodSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Hides the keyboard on every change, even for ids no case matches.
		KeyboardUtils.hideKeyboard(activity.searchEdit, activity);
		
		switch (checkedId) {
			case R.id.rb_tab_1:
				activity.switchFragment(0);
				break;
			case R.id.rb_tab_2:
				activity.switchFragment(1);
				break;
		}
	}
	
}
