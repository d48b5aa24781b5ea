/*
 * Opens the system contact picker on click, and the result comes back to the given activity.
 */
package com.selrimex.views;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

class ContactPickClickListener implements View.OnClickListener {

	final ChooseContactsView view;
	final Activity activity;
	ContactPickClickListener(ChooseContactsView view, Activity activity) {
		this.view = view;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		// Request code 500 lets the activity's onActivityResult tell this pick apart from other
		// results.
		activity.startActivityForResult(intent, 500);
	}

}
