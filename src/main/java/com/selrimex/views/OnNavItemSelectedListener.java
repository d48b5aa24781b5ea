/*
 * Callback through which a navigation list hands back the chosen NavItem.
 */
package com.selrimex.views;

import com.alvelix.runquick.model.NavItem;

public interface OnNavItemSelectedListener {

	/**
	 * Receives the chosen entry as a NavItem.
	 */
	void onSelected(NavItem item);
}
