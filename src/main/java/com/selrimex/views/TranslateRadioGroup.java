/*
 * A two-tab bar whose yellow underline slides between the tabs. setTabTexts finds the RadioGroup,
 * both buttons and the line among the children, sets the labels and reports the left tab to the
 * tab listener. onGlobalLayout then centres the line under the left half once, and each check
 * change animates the line and reports the chosen side. setTabTexts must run before the first
 * global layout or check change, since both use yellowLine.
 */
package com.selrimex.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alvelix.runquick.R;

/**
 * Description: 横向滑动的RadioGroup
 */
public class TranslateRadioGroup extends LinearLayout implements ViewTreeObserver.OnGlobalLayoutListener, RadioGroup.OnCheckedChangeListener{
	private boolean layoutDone;
	private RadioGroup tabGroup;
	private RadioButton leftTab;
	private RadioButton rightTab;
	private ImageView yellowLine;
	private int tabWidth;
	private int lineWidth;
	/**
	 * The set of the latest tab change. Each change cancels it and plays its move in a new set.
	 */
	private AnimatorSet animatorSet = new AnimatorSet();
	public OnTabSwitchListener tabListener;
	public TranslateRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTabTexts(String leftText, String rightText){
		tabGroup = (RadioGroup) findViewById(R.id.medicine_rg);
		leftTab = (RadioButton) findViewById(R.id.rb_tab_left);
		rightTab = (RadioButton) findViewById(R.id.rb_tab_right);
		yellowLine = (ImageView) findViewById(R.id.iv_yellow_line);
		leftTab.setText(leftText);
		rightTab.setText(rightText);
		tabGroup.setOnCheckedChangeListener(this);
		// Reports the left tab as chosen without checking its button.
		if(tabListener != null){
			tabListener.onTabSwitched(true);
		}
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		ObjectAnimator animator = null;
		// Cancelling the earlier set stops a running move, so two animators never drive the line
		// at once.
		animatorSet.cancel();
		animatorSet = new AnimatorSet();
		switch (checkedId) {
			case R.id.rb_tab_left:
				// Moves back from wherever the line is now to its start under the left tab.
				animator = ObjectAnimator.ofFloat(yellowLine, "translationX", yellowLine.getTranslationX(), 0);
				animatorSet.play(animator);
				animatorSet.start();
				if(tabListener != null){
					tabListener.onTabSwitched(true);
				}
				break;
	
			case R.id.rb_tab_right:
				// Half the bar's width moves the line from the centre of the left half to the
				// centre of the right: with a width of 400 its centre goes from 100 to 300.
				animator = ObjectAnimator.ofFloat(yellowLine, "translationX", 0, (tabWidth/2));
				animatorSet.play(animator);
				animatorSet.start();
				if(tabListener != null){
					tabListener.onTabSwitched(false);
				}
				break;
		}	

	}
	@SuppressLint("NewApi")
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
	
	@Override
	public void onGlobalLayout() {
		if(!layoutDone){
			tabWidth = getWidth();
			lineWidth = yellowLine.getWidth();
			LayoutParams params = (LayoutParams) yellowLine.getLayoutParams();
			// With a 400-pixel bar and a 40-pixel line the margin is 100 - 20 = 80, which centres
			// the line at 100, the middle of the left half.
			params.leftMargin = (tabWidth / 4 - lineWidth / 2);
			yellowLine.setLayoutParams(params);
			layoutDone = true;
		}
	}
	
	/**
	 * Sets the tab-switch callback, not a RadioGroup listener. It receives true for the left tab
	 * and false for the right.
	 */
	public void setOnCheckedChangeListener(OnTabSwitchListener listener){
		this.tabListener = listener;
	}
}
