/*
 * Forwards a click on a SwipeView menu to its menu click listener, when one is set.
 */
package com.selrimex.views;

import android.view.View;

class SwipeViewClickListener implements View.OnClickListener {
	final SwipeView owner;
	
	SwipeViewClickListener(SwipeView owner) {
		this.owner = owner;
	}
	
    @Override
    public void onClick(View v) {
    	if (owner.menuClickListener != null)
        	owner.menuClickListener.onMenuClicked();
    }
};
