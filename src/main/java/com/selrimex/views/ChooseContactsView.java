/*
 * A form with name and phone fields that can be filled from the device contacts. setActivity must
 * run first after inflation: it stores the activity and looks up the fields and the tap area, and
 * every other method depends on those references. Tapping the area goes to a
 * ContactPickClickListener built with this view and the activity. fillFromContact takes the result
 * Intent for a picked contact and copies that contact's name and phone number into the fields.
 */
package com.selrimex.views;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alvelix.runquick.R;

public class ChooseContactsView extends RelativeLayout {
    private EditText nameInput;
    private EditText phoneInput;
    private LinearLayout chooseArea;
    private Activity activity;

    public ChooseContactsView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    /**
     * data.getData() is the picked contact's URI. managedQuery lets the activity manage that
     * cursor, which is why only the phones cursor is closed here.
     */
    public void fillFromContact(Intent data) {
        ContentResolver contacts = activity.getContentResolver();

        Uri uri = data.getData();
        Cursor cursor = activity.managedQuery(uri, null, null, null, null);
        // An empty result leaves both fields untouched.
        if (cursor.moveToFirst()) {
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            nameInput.setText(name);
            nameInput.setSelection(nameInput.length());
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // The contact id is bound to the ? placeholder so the query fetches every phone row
            // for that contact.
            Cursor phones = contacts.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    new String[]{String.valueOf(contactId)}, null);
            // Each row overwrites the phone field, so with several numbers the last row wins.
            // Spaces are removed, turning "12 34" into "1234", and the cursor is moved to the end.
            while (phones.moveToNext()) {
                String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                phoneNumber = phoneNumber.replaceAll(" ", "");
                phoneInput.setText(phoneNumber);
                phoneInput.setSelection(phoneInput.length());
            }
            phones.close();
        }
    }

    /**
     * Both text cursors are placed at the end of their text.
     */
    public void setContact(String name, String phone) {
        nameInput.setText(name);
        phoneInput.setText(phone);
        nameInput.setSelection(name.length());
        phoneInput.setSelection(phone.length());
    }

    public String getName() {
        return nameInput.getText().toString();
    }

    public String getPhone() {
        return phoneInput.getText().toString();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
        chooseArea = (LinearLayout) findViewById(R.id.ll_choose_contacts);
        nameInput = (EditText) findViewById(R.id.et_name);
        phoneInput = (EditText) findViewById(R.id.et_phone);

        chooseArea.setOnClickListener(new ContactPickClickListener(this, activity));
    }
}
