/*
 * Acts only when isPressed is true, which filters out setChecked calls made during binding. A tap
 * selects the position, redrawing the list, then calls selectListener, which must already be set.
 */
package com.alvelix.runquick.adapter;

import android.widget.CompoundButton;

class ScreeningCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final int position;
	final ScreeningAdapter adapter;
	
	ScreeningCheckedListener(ScreeningAdapter adapter,int position)
	{
		this.adapter=adapter;
		this.position=position;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView.isPressed()) {
			adapter.setSelectedPosition(position);
			adapter.selectListener.onItemSelected(position);
		}
	
	}

}
