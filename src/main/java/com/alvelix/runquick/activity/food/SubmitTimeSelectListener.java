/*
 * Writes the reservation time chosen on the wheel. Only the callback with index 1 acts: it strips
 * the suffixes so "09时" and "45分" become "09:45" in timeText, then closes the dialog.
 */
package com.alvelix.runquick.activity.food;

import com.selrimex.views.OnListItemSelectListener;

class SubmitTimeSelectListener implements OnListItemSelectListener {
    final SubmitOrdersActivity activity;

    SubmitTimeSelectListener(SubmitOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index, int item) {
        if (index == 1) {
            activity.timeText.setText(activity.timeWheel.getSelectedText(0).replace("时", "")
                    + ":" + this.activity.timeWheel.getSelectedText(1).replace("分", ""));
            activity.timeDialog.dismiss();
        }
    }
}
