/*
 * Keeps a row's RadioButton so ScreeningAdapter rebinds it without another lookup.
 */
package com.alvelix.runquick.adapter;

import android.widget.RadioButton;

final class ScreeningViewHolder {

	RadioButton radioButton;
	
	final ScreeningAdapter adapter;
	ScreeningViewHolder(ScreeningAdapter adapter)
	{
		this.adapter=adapter;
	}
	
}
