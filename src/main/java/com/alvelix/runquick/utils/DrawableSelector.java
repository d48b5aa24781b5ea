/*
 * DrawableSelector builds a StateListDrawable that swaps between two drawables as a view becomes
 * checked or pressed.
 */
package com.alvelix.runquick.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableSelector {
	/**
	 * 生成选择器: selected shows while checked or pressed, normal otherwise.
	 */
	public static Drawable createSelector(Drawable normal, Drawable selected) {
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { android.R.attr.state_checked }, selected);
		drawable.addState(new int[] { android.R.attr.state_pressed }, selected);
		// An empty state set matches every state, and StateListDrawable uses the first entry that
		// matches. This default must therefore come last, or it would hide the checked and pressed
		// entries.
		drawable.addState(new int[] {}, normal);
		return drawable;
	}
}
