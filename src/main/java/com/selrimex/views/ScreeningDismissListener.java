/*
 * Closes the sort panel by hiding its parent layout and unchecking all sort buttons.
 */
package com.selrimex.views;

import android.view.View;

class ScreeningDismissListener implements View.OnClickListener {
	final ScreeningLayout owner;
	
	ScreeningDismissListener(ScreeningLayout owner) {
		this.owner = owner;
	}
	
    @Override
    public void onClick(View v) {
        owner.parentLayout.setVisibility(View.INVISIBLE);
        owner.sortRadioGroup.clearCheck();
    }
};
