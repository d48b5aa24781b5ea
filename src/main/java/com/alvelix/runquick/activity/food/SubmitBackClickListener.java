/*
 * Back button handler for the order confirmation screen, doing what onBackPressed does there:
 * marks FoodMenuFragment for refresh, drops the activity from the app's activity list, then closes
 * it.
 */
package com.alvelix.runquick.activity.food;

import android.view.View;

import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.fragment.food.FoodMenuFragment;

class SubmitBackClickListener implements View.OnClickListener {
    final SubmitOrdersActivity activity;

    SubmitBackClickListener(SubmitOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FoodMenuFragment.needRefresh = true;
        MyApplication.activityList.remove(activity);
        activity.closeActivity();
    }
}
