/*
 * Receives the position of the row the user tapped in ScreeningAdapter.
 */
package com.alvelix.runquick.adapter;

public interface ScreeningSelectListener {
	void onItemSelected(int position);
}
