/*
 * Lets a checked DrawableCenterRadioButton be unchecked by touching it again.
 */
package com.selrimex.views;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

class RadioCheckTouchListener implements View.OnTouchListener {

	final DrawableCenterRadioButton radioButton;
	RadioCheckTouchListener(DrawableCenterRadioButton radioButton) {
		this.radioButton = radioButton;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(radioButton.isChecked()){
			RadioGroup rg = (RadioGroup) radioButton.getParent();
			rg.clearCheck();
			// Consuming the touch keeps the button's own click from checking it again; an
			// unchecked button falls through to normal handling.
			return true;
		}
		return false;
	}

}
