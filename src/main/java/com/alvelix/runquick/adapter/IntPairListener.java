/*
 * Callback reporting a changed count together with the item position.
 */
package com.alvelix.runquick.adapter;

/**
 * 两个整数值改变时的回调
 */
public interface IntPairListener {
	public void onChanged(int count,int position);
}
