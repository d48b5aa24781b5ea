/*
 * ScreenUtils reads sizes from the current DisplayMetrics: screen width and height in pixels, the
 * status bar height, and a dp to px conversion.
 */
package com.alvelix.runquick.utils;

import android.app.Activity;
import android.content.Context;

public class ScreenUtils {
	/**
	 * 屏幕宽度（像素）
	 */
	public static int getScreenWidth(Context context) {
		// The metrics are read again on each call, so the result follows the current orientation.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 屏幕高度（像素）
	 */
	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * 状态栏高度（像素）, read from the system's status_bar_height dimension; 0 when it has none.
	 */
	public static int getStatusBarHeight(Activity activity) {
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
	}

	/**
	 * dp 转 px, rounded, e.g. 10dp at density 3.0 gives 30px.
	 */
	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before the int cast rounds to the nearest value. For example, 1.5dp at
		// density 1.5 is 2.25, which gives 2.
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
