/*
 * Closes the YouhuiRuleDialog it was created with on any click.
 */
package com.selrimex.views;

import android.view.View;

class YouhuiRuleCloseListener implements View.OnClickListener {

	final YouhuiRuleDialog dialog;
	YouhuiRuleCloseListener(YouhuiRuleDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
