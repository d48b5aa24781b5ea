/*
 * Callback that receives the current list of selected paths after each selection change.
 */
package com.alvelix.runquick.adapter;

import java.util.List;

public interface SelectionListener
{
	/**
	 * 选择列表变化
	 */
	public void onSelectionChanged(List selectionPaths);
}
