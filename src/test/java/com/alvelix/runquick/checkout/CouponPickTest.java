package com.alvelix.runquick.checkout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.me.MeYouhuiActivity;
import com.alvelix.runquick.activity.food.SubmitOrdersActivity;

import org.junit.Test;

/** Job 24: picking a coupon from the order screen. */
public class CouponPickTest extends CheckoutTestBase {

    @Test
    public void aPickedCouponComesBackAndTheOrderScreenLeavesTheTotalAsItWas() {
        SubmitOrdersActivity submit = checkOutWithAddress("回锅肉");

        submit.findViewById(R.id.coupons_use).performClick();
        Intent request = started(submit, MeYouhuiActivity.class);
        assertEquals(0, request.getIntExtra("styleId", -1));
        MeYouhuiActivity coupons = open(MeYouhuiActivity.class, request);
        ListView list = (ListView) coupons.findViewById(R.id.me_youhui_info_list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        row(list, 0).findViewById(R.id.item_me_youhui_linear).performClick();
        assertEquals(5, shadowOf(coupons).getResultCode());
        assertEquals(11, shadowOf(coupons).getResultIntent().getIntExtra("munber", 0));

        // The order screen's code takes no coupon from the answer (request 10 is ignored).
        giveBack(submit, request, coupons);
        assertEquals("优惠券", text(submit, R.id.coupons_info));
        assertEquals("￥ 29.0", text(submit, R.id.tv_all_price));
    }
}
