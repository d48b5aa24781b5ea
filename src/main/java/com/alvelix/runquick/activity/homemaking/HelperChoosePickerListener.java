/*
 * Reacts to the filter and sort picker: column 0 sets filterType and column 1 sets sortType. Any
 * choice reloads helpers from page 1, so the handler replaces the list.
 */
package com.alvelix.runquick.activity.homemaking;

import com.selrimex.views.OnTextSelectListener;

final class HelperChoosePickerListener implements OnTextSelectListener {

	final HelperChooseActivity activity;

	HelperChoosePickerListener(HelperChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(int index, int position, String text) {
		// Loading is shown before the request, and the handler hides it.
		this.activity.showLoading();
		if (index == 0)
			this.activity.filterType = position;
		else if (index == 1) {
			this.activity.sortType = position;
		}
		this.activity.pageNum = 1;
		this.activity.dataRequest.loadMatrons(
				this.activity.serviceCategory.getId(),
				this.activity.sortType, this.activity.filterType,
				this.activity.pageNum);
	}
}
