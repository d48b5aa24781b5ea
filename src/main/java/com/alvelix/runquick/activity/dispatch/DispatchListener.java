/*
 * Reacts to the dispatch order bar. A reset refreshes the adapter of the type fragment last
 * opened. Checkout opens SubmitOrdersActivity in mode 1 with a right-to-left slide, then folds the
 * cart detail if it is open. Clearing does nothing here.
 */
package com.alvelix.runquick.activity.dispatch;

import android.content.Intent;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.food.SubmitOrdersActivity;
import com.alvelix.runquick.fragment.dispatch.DispatchTypeFragment;
import com.selrimex.views.OrderActionListener;

class DispatchListener implements OrderActionListener {

    final DispatchActivity activity;

    DispatchListener(DispatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReset() {
        if (activity.currentTag != null) {
            // A stale or unknown tag finds no fragment, and the null check skips the refresh.
            DispatchTypeFragment fragment = (DispatchTypeFragment) activity.fragmentManager.findFragmentByTag(activity.currentTag);
            if (fragment != null) {
                fragment.refreshAdapter();
            }
        }
    }

    @Override
    public void onCheckout() {
        Intent intent = new Intent(activity, SubmitOrdersActivity.class);
        intent.putExtra("mode", 1);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        // Uses the static orderView, which belongs to the most recently created DispatchActivity.
        if (DispatchActivity.orderView.isDetailShown()) {
            DispatchActivity.orderView.hideDetail();
        }
    }

    @Override
    public void onClear() {

    }
}
