package com.selrimex.views;

import android.view.View;

class ChoiceNumberClickListener implements View.OnClickListener {

	final ChoiceNumberView owner;
	ChoiceNumberClickListener(ChoiceNumberView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if(v == owner.reduceButton){
			// Stepping down to minNumber also starts hiding the reduce button and the number. At
			// minNumber, e.g. while they fade out, reduce does nothing.
			if(owner.number == owner.minNumber + 1){
				owner.hideAnimator.start();
			}else if(owner.number <= owner.minNumber){
				return;
			}
			owner.number --;
			owner.numberText.setText(owner.formatNumber(owner.number));
		}else{
			// Add stops at maxNumber.
			if(owner.number == owner.maxNumber){
				return;
			}
			owner.number ++;
			owner.numberText.setText(owner.formatNumber(owner.number));
			// Controls reappear when the value rises back to at most minNumber + 1.
			if(owner.number <= owner.minNumber + 1){
				owner.showAnimator.start();
			}
		}
		if(owner.numberChangeListener != null){
			// add is true for any view other than reduceButton.
			owner.numberChangeListener.onChanged(v, owner.number, v != owner.reduceButton);
		}
	}

}
