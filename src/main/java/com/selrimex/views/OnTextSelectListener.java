package com.selrimex.views;

public interface OnTextSelectListener {
	
	/**
	 * type is the tab index, index the id of the chosen SortOption, text its name.
	 */
	public void onTextSelected(int type, int index, String text);

}
