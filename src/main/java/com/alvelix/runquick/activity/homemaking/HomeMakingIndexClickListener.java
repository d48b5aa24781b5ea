/*
 * Closes the homemaking index screen on any click it is attached to, without checking which view
 * was clicked.
 */
package com.alvelix.runquick.activity.homemaking;

import android.view.View;

class HomeMakingIndexClickListener implements View.OnClickListener {

	final HomeMakingIndexActivity activity;
	
	HomeMakingIndexClickListener(HomeMakingIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.closeActivity();
	}
}
