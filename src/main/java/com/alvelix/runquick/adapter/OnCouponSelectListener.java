/*
 * Receives the id of the coupon row tapped in mode 1.
 */
package com.alvelix.runquick.adapter;

public interface OnCouponSelectListener {
    void onItemSelected(String couponId);
}
