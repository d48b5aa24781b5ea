/*
 * Slides itself down into view. slideIn adds up the layout heights of its children, shifts itself
 * up by that total with a negative top margin, shows the parent view, and animates translationY
 * from 0 to the total over 300 ms. setParentView must be called before slideIn or hideParentView.
 */
package com.selrimex.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Description: 整体布局从上滑入的线性布局（筛选文字popuplayout效果）
 */
public class TransLinearLayout extends LinearLayout{
	ObjectAnimator slideAnimator;
	MarginLayoutParams marginParams;
	private View parentView;//父布局，滑入时设为可见
	
	public TransLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void slideIn(){
		int margin = 0;
		for (int i = 0; i < getChildCount(); i++) {
			// Children need fixed heights, as MATCH_PARENT and WRAP_CONTENT are negative
			// constants.
			margin += getChildAt(i).getLayoutParams().height;
		}
		marginParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
		marginParams.topMargin = -margin;
		setLayoutParams(marginParams);
		parentView.setVisibility(VISIBLE);
		slideAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, margin);
		slideAnimator.setDuration(300);
		slideAnimator.start();
	}
	
	public void hideParentView(){
		parentView.setVisibility(INVISIBLE);
	}
	
	public void setParentView(View view){
		this.parentView = view;
	}
	

}
