/*
 * Callback carrying the position of a selected item.
 */
package com.alvelix.runquick.adapter;

public interface IntListener{
	/**
	 * 选中事件
	 */
	public  void onSelected(int position);
}
