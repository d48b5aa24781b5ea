/*
 * Handles item clicks from all three ScreeningLayout2 lists. It finds the clicked list by
 * identity, marks the position in that list's adapter, scrolls it, and reports the list index and
 * position.
 */
package com.selrimex.views;

import android.view.View;
import android.widget.AdapterView;

class ScreeningListItemClickListener implements AdapterView.OnItemClickListener {
	final ScreeningLayout2 owner;
	
	ScreeningListItemClickListener(ScreeningLayout2 owner) {
		this.owner = owner;
	}
	
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Footer rows report id -1, so a click on the spacer footer is ignored.
        if (id == -1)
            return;
        int i = 0;
        for (; i < owner.listViews.length && owner.listViews[i] != parent; i++) ;
        owner.adapters[i].setSelectedPosition(position);
        owner.adapters[i].notifyDataSetChanged();
        // Only lists before the last visible one scroll the pick to the top. With showCount 3,
        // lists 0 and 1 scroll and list 2 does not.
        if (i < owner.showCount - 1)
            owner.listViews[i].smoothScrollToPositionFromTop(position, 0);
        if (owner.listener != null)
            owner.listener.onItemSelected(i, position);
    }
};
