/*
 * Reports the coupon id of the row at the stored position to the adapter's OnCouponSelectListener;
 * without a listener the click does nothing. It is attached only in display mode 1.
 */
package com.alvelix.runquick.adapter;

import android.view.View;

import com.alvelix.runquick.model.CouponItem;

class CouponItemClickListener implements View.OnClickListener {
    final CouponListAdapter adapter;
    final int position;

    CouponItemClickListener(CouponListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(((CouponItem) adapter.items.get(position)).getCouponsId());
        }
    }
}
