/*
 * Checks the coupon picker that the order screen opens. A coupon added to the seed user shows in
 * the list, and tapping it returns its amount. The order screen then shows that amount without
 * changing the total.
 */
package com.alvelix.runquick.checkout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.me.MeYouhuiActivity;
import com.alvelix.runquick.activity.food.SubmitOrdersActivity;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Job 24: picking a coupon from the order screen. */
public class CouponPickTest extends CheckoutTestBase {

    @Test
    public void thePickedCouponComesBackAndShowsAndTheTotalStaysAsItWas() {
        SubmitOrdersActivity submit = checkOutWithAddress("回锅肉");
        ((List<Map<String, Object>>) server.store().user(SEED_PHONE).get("coupons")).add(new HashMap<String, Object>(
                Map.of("CouponsId", "99", "Money", "8", "Explain", "满40元可用", "EndTime", "2030-12-31", "FkTime", "")));

        submit.findViewById(R.id.coupons_use).performClick();
        Intent request = started(submit, MeYouhuiActivity.class);
        // styleId 0 is the value the order screen sends when it opens the picker.
        assertEquals(0, request.getIntExtra("styleId", -1));
        MeYouhuiActivity coupons = open(MeYouhuiActivity.class, request);
        ListView list = (ListView) coupons.findViewById(R.id.me_youhui_info_list);
        // Two rows are listed, and the added coupon is the second one, at position 1.
        waitFor(() -> list.getAdapter().getCount() == 2);
        row(list, 1).findViewById(R.id.item_me_youhui_linear).performClick();
        assertEquals(5, shadowOf(coupons).getResultCode());
        assertEquals("8", shadowOf(coupons).getResultIntent().getStringExtra("munber"));

        // The order request has no coupon field, so the total stays as it was.
        giveBack(submit, request, coupons);
        assertEquals("优惠券 ￥8", text(submit, R.id.coupons_info));
        // 29.0 is 26 for 回锅肉 plus the delivery fee of 3, the same total as before the 8 was
        // picked.
        assertEquals("￥ 29.0", text(submit, R.id.tv_all_price));
    }
}
