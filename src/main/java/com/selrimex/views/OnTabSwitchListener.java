/*
 * Callback on a tab switch; its flag tells whether the left tab was chosen.
 */
package com.selrimex.views;

public interface OnTabSwitchListener {
	
	public void onTabSwitched(boolean leftTab);

}
