/*
 * Controls the flying image's visibility around the flyToCart animation. When the flight ends, it
 * hides the image and pulses the total-price text by scaling both axes to 1.4 and back over 600
 * ms. The animator set and its two ObjectAnimators are stored on FoodAdapter, and each end
 * replaces the previous ones.
 */
package com.alvelix.runquick.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.alvelix.runquick.R;

class FoodAnimationListener implements Animation.AnimationListener {
	final FoodAdapter owner;
	final View view;

	FoodAnimationListener(FoodAdapter owner,View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		
		view.setVisibility(View.GONE);
		owner.priceAnimSet = new AnimatorSet();
		TextView countView = (TextView) owner.activity.findViewById(R.id.food_menu_tv_all_price);
		owner.scaleYAnimator = ObjectAnimator.ofFloat(countView, "scaleY", 1f,1.4f, 1f);
		owner.scaleXAnimator = ObjectAnimator.ofFloat(countView, "scaleX", 1f,1.4f, 1f);
		owner.priceAnimSet.play(owner.scaleXAnimator).with(owner.scaleYAnimator);
		owner.priceAnimSet.setDuration(600);
		owner.priceAnimSet.start();
	}
}
