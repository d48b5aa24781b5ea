/*
 * Shows the activity's floating info bar once the scroll offset t reaches headerHeight and hides
 * it above that: with a header of 300, t of 299 hides it and 300 shows it.
 */
package com.alvelix.runquick.activity.food;

import android.view.View;

import com.selrimex.views.OnScrollChangedListener;

class SubmitScrollListener implements OnScrollChangedListener {
    final SubmitOrdersActivity activity;

    SubmitScrollListener(SubmitOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int l, int t) {
        if (t >= activity.headerHeight) {
            activity.floatingInfoLayout.setVisibility(View.VISIBLE);
        } else {
            activity.floatingInfoLayout.setVisibility(View.GONE);
        }
    }
}
