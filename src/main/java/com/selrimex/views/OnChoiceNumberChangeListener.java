/*
 * Reports a new number, its source view and whether it rose.
 */
package com.selrimex.views;

import android.view.View;

public interface OnChoiceNumberChangeListener {

	void onChanged(View source, int number, boolean add);
}
