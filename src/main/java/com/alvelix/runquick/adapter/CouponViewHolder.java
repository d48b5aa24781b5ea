/*
 * Caches the views of one coupon row and is kept in the row's tag, so CouponListAdapter can rebind
 * a recycled row without looking up its views again.
 */
package com.alvelix.runquick.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class CouponViewHolder {
    final CouponListAdapter adapter;
    LinearLayout itemLayout;
    TextView numberView;
    TextView useLimitView;
    TextView idView;
    TextView useRangeView;
    TextView useTimeView;
    ImageView infoImageView;
    View styleView;

    CouponViewHolder(CouponListAdapter adapter) {
        this.adapter = adapter;
    }
}
