/*
 * Ties the visibility of the owning ChoiceNumberView's reduce button and number text to its two
 * animators: both turn visible as showAnimator starts and invisible once hideAnimator ends.
 */
package com.selrimex.views;

import android.animation.Animator;
import android.view.View;

class ChoiceNumberAnimatorListener implements Animator.AnimatorListener {

	final ChoiceNumberView owner;
	ChoiceNumberAnimatorListener(ChoiceNumberView owner) {
		this.owner = owner;
	}
	@Override
	public void onAnimationCancel(Animator animation) {
		
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Hiding waits for the end, so both views stay on screen for the whole of hideAnimator.
		if(animation == owner.hideAnimator){
			owner.reduceButton.setVisibility(View.INVISIBLE);
			owner.numberText.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
		
	}

	@Override
	public void onAnimationStart(Animator animation) {
		if(animation == owner.showAnimator){
			owner.reduceButton.setVisibility(View.VISIBLE);
			owner.numberText.setVisibility(View.VISIBLE);
		}
	}

}
