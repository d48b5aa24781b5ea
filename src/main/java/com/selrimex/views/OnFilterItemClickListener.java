/*
 * Reports a tapped filter item with its view and flat index.
 */
package com.selrimex.views;

import android.view.View;

public interface OnFilterItemClickListener {

	void onFilterItemClick(View filterView, View itemView, int index);
}
