/*
 * Dismisses the search popup's window when the back area is pressed.
 */
package com.selrimex.views;

import android.view.View;

class SearchPopupDismissListener implements View.OnClickListener {
	final SearchPopup owner;
	
	SearchPopupDismissListener(SearchPopup owner) {
		this.owner = owner;
	}
	
    @Override
    public void onClick(View v) {
    	owner.popupWindow.dismiss();
    }
}
