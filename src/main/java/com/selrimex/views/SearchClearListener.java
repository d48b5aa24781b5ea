/*
 * Empties the search popup's input field when the clear icon is pressed.
 */
package com.selrimex.views;

import android.view.View;

class SearchClearListener implements View.OnClickListener {
	final SearchPopup owner;
	
	SearchClearListener(SearchPopup owner) {
		this.owner = owner;
	}
	
    @Override
    public void onClick(View v) {
    	owner.searchInput.setText("");
    }
};
