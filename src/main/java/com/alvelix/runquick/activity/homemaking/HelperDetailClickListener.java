/*
 * Handles clicks on the helper detail screen: the back button closes it, and any other view opens
 * the order screen with the helper and its category under "helper" and "level2".
 */
package com.alvelix.runquick.activity.homemaking;

import android.content.Intent;
import android.view.View;

class HelperDetailClickListener implements View.OnClickListener {

	final HelperDetailActivity activity;

	HelperDetailClickListener(HelperDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.backButton == v) {
			activity.closeActivity();
		} else {
			Intent intent = new Intent(activity, HelperOrderActivity.class);
			intent.putExtra("helper", activity.helperInfo);
			intent.putExtra("level2", activity.serviceCategory);
			activity.startActivity(intent);
			activity.applyEnterAnimation();
		}
	}
}
