/*
 * Reacts to sort tab changes in ScreeningLayout. A checked tab selects its adapter tab, sizes and
 * positions the list, and slides the panel in. No checked tab hides the panel.
 */
package com.selrimex.views;

import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.utils.ListViewUtil;

class ScreeningCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final ScreeningLayout owner;
	
	ScreeningCheckedListener(ScreeningLayout owner) {
		this.owner = owner;
	}
	
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // clearCheck also fires this callback with no button checked, so this test separates a
        // real tab choice from a reset.
        if (owner.sortButtons[0].isChecked() || owner.sortButtons[1].isChecked() || owner.sortButtons[2].isChecked()) {
            if (checkedId == owner.sortButtons[0].getId())
                owner.sortAdapter.setSelectedTab(0);
            else if (checkedId == owner.sortButtons[1].getId())
                owner.sortAdapter.setSelectedTab(1);
            else
                owner.sortAdapter.setSelectedTab(2);

            int totalHeight = ListViewUtil.getTotalHeight(owner.listView);
            ViewGroup.LayoutParams params = owner.listView.getLayoutParams();
            // The list height is capped at 40% of the screen. For example, on a 2000-pixel screen
            // a list 1000 pixels tall gets 800, and one 500 pixels tall keeps 500.
            params.height = totalHeight > MyApplication.screenHeight * 0.4 ?
                    (int) (MyApplication.screenHeight * 0.4) : totalHeight;
            owner.listView.setLayoutParams(params);
            // Scrolls to the tab's chosen entry, or to the top when the adapter reports -1 for no
            // choice.
            owner.listView.setSelection(owner.sortAdapter.getSelectedIndex() == -1 ? 0 : owner.sortAdapter.getSelectedIndex());

            owner.transLayout.slideIn();
        } else {
            owner.transLayout.hideParentView();
        }
    }
};
