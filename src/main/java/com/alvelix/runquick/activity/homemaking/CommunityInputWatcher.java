/*
 * Requests address suggestions from the AMap Inputtips service on every text change in the
 * community search box. Results are limited to the current city when a location is known, and they
 * come back to CommunityTipsListener.
 */
package com.alvelix.runquick.activity.homemaking;

import android.text.Editable;
import android.text.TextWatcher;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;

class CommunityInputWatcher implements TextWatcher {
	final ChooseCommunityActivity activity;
	CommunityInputWatcher(ChooseCommunityActivity activity) {
		this.activity = activity;
	}

	/**
	 * 文字变化前通知
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/**
	 * 文字改变时通知
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Trimming means text made only of spaces is sent as an empty query.
		String newText = s.toString().trim();
		// A new Inputtips is built on each change, each with its own listener tied back to this
		// watcher.
		Inputtips inputTips = new Inputtips(activity,
				new CommunityTipsListener(this));// 建议监听器
		try {
			if (activity.currentLocation != null) {// 通过当前城市请求结果
				inputTips.requestInputtips(newText, activity.currentLocation.getCityCode());
			} else {
				inputTips.requestInputtips(newText, null);
			}
		} catch (AMapException e) {
			// Failures are only printed, so the suggestion list keeps its earlier contents.
			e.printStackTrace();
		}
	}

	/**
	 * 文字改变后通知
	 */
	@Override
	public void afterTextChanged(Editable s) {

	}
}
