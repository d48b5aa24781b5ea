package com.alvelix.runquick.adapter;

import android.view.View;

/**
 * Attached to the whole row layout, and only in display mode 1.
 */
class CouponItemClickListener implements View.OnClickListener {
    final CouponListAdapter adapter;

    CouponItemClickListener(CouponListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // A click with no listener set does nothing.
        if (adapter.listener != null) {
            adapter.listener.onItemSelected("asda");
        }
    }
}
