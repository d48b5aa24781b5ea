package com.selrimex.views;

import com.alvelix.runquick.model.NavItem;

public interface OnPhotoSelectedListener {

	/**
	 * Receives the chosen entry as a NavItem.
	 */
	void onSelected(NavItem item);
}
