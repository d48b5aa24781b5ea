/*
 * Checks the coupon screen against the seeded user's coupons on the test server. The tab radio
 * buttons switch between unused, used and expired lists, and each expected row is built from the
 * server's own record, so no coupon id is written into the test. Tests start either logged in
 * through logIn or logged out. The network test swaps the connectivity manager's active network to
 * take the app offline and bring it back.
 */
package com.alvelix.runquick.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.me.MeYouhuiActivity;
import com.alvelix.runquick.activity.user.UserLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CouponsTest extends MeTestBase {

    /** The coupons as the order screen opens them to pick one (styleId 0). */
    private MeYouhuiActivity picker() {
        // styleId 0 opens the screen as a picker, so a tap on a usable row finishes it.
        Intent intent = new Intent().putExtra("styleId", 0);
        MeYouhuiActivity activity = open(MeYouhuiActivity.class, intent);
        // Rows appear only after the server replies, so callers get a screen whose list is already
        // filled.
        waitFor(() -> ((ListView) activity.findViewById(R.id.me_youhui_info_list)).getChildCount() > 0);
        return activity;
    }

    private static List<String> shown(MeYouhuiActivity activity) {
        // Called right after a tab click; the rows are read after this wait rather than at once.
        waitFor(() -> true);
        return visibleTexts(activity.findViewById(R.id.me_youhui_info_list));
    }

    /** The texts of a coupon's row: money, rule, its id as the server holds it, range and date. */
    private List<String> row(String money, String explain, String date) {
        // The seeded user's coupons as the server stores them; the unchecked cast needs that entry
        // to be a list of maps.
        for (Map<String, Object> c : (List<Map<String, Object>>) server.store().user(SEED_PHONE).get("coupons")) {
            // Money is matched as text, so "5" finds the coupon whose Money is "5". The first
            // match wins, so amounts must be unique among the seeded coupons.
            if (c.get("Money").equals(money)) {
                // The range text is the same for every coupon, so only money, rule, id and date
                // vary between rows.
                return Arrays.asList(money, explain, String.valueOf(c.get("CouponsId")), "限餐饮、超市、配送商品使用", date);
            }
        }
        // A missing amount means the seed and the test disagree; it is reported as a failure
        // rather than returning null.
        throw new AssertionError("no coupon of " + money);
    }

    /** Job 11: the user's unused, used and expired coupons, tab by tab. */
    @Test
    public void showsTheCouponsByState() {
        logIn();
        MeYouhuiActivity activity = open(meTab(), R.id.me_tv_youhui, MeYouhuiActivity.class);
        waitFor(() -> ((ListView) activity.findViewById(R.id.me_youhui_info_list)).getChildCount() > 0);
        // The default tab lists the unused 5, the sales_volume tab the used 10, and the price tab
        // the expired 3.
        assertEquals(row("5", "满30元可用", "有效期至2030-12-31"), shown(activity));
        activity.findViewById(R.id.radio_button_sales_volume).performClick();
        assertEquals(row("10", "满50元可用", "有效期至2015-06-01"), shown(activity));
        activity.findViewById(R.id.radio_button_price).performClick();
        assertEquals(row("3", "无门槛", "有效期至2015-01-31"), shown(activity));
        // While coupons are shown, the logged-out panel stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.me_upihui_no_relative).getVisibility());
    }

    /** Opened to pick a coupon for an order, a tap on an unused one returns result 5 with its amount; a used one can't be picked. */
    @Test
    public void picksAnUnusedCouponForAnOrder() {
        logIn();
        MeYouhuiActivity activity = picker();
        ListView list = (ListView) activity.findViewById(R.id.me_youhui_info_list);
        activity.findViewById(R.id.radio_button_sales_volume).performClick();
        waitFor(() -> true);
        // On the used tab a tap is ignored, and the screen does not finish.
        list.getChildAt(0).findViewById(R.id.item_me_youhui_linear).performClick();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.radio_button_default).performClick();
        waitFor(() -> true);
        list.getChildAt(0).findViewById(R.id.item_me_youhui_linear).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(5, shadow.getResultCode());
        // Back on the default tab, the unused coupon finishes the screen with result 5 and its
        // amount under the key "munber".
        assertEquals("5", shadow.getResultIntent().getStringExtra("munber"));
    }

    /** Logged out, the screen says so and its panel leads to the login screen; back logged in, the coupons show. */
    @Test
    public void leadsToLoginWhenLoggedOut() {
        MeYouhuiActivity activity = open(MeYouhuiActivity.class, null);
        View panel = activity.findViewById(R.id.me_upihui_no_relative);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(visibleTexts(panel).contains("你还未登陆"));
        panel.performClick();
        // The login screen is started for a result with request code 1, which the answer below
        // reuses.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UserLoginActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);

        logIn();
        // The user logs in first, then request 1 is answered with no data; that makes the screen
        // load the list and hide the panel.
        shadowOf(activity).receiveResult(started.intent, 1, null);
        waitFor(() -> ((ListView) activity.findViewById(R.id.me_youhui_info_list)).getChildCount() > 0);
        assertEquals(View.GONE, panel.getVisibility());
    }

    /** Without a network the screen says so; a tap on its picture loads the coupons once the network is back. */
    @Test
    public void retriesAfterANetworkFailure() {
        logIn();
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be put back later; setting null makes the app see no connection.
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        MeYouhuiActivity activity = open(MeYouhuiActivity.class, null);
        waitFor(() -> "没有网络".equals(toast()));
        assertTrue(visibleTexts(activity.findViewById(R.id.no_activiy)).contains("网络请求失败"));

        shadowOf(manager).setActiveNetworkInfo(network);
        // A tap on the picture inside the failure view retries the load, which now succeeds.
        activity.findViewById(R.id.show_image).performClick();
        waitFor(() -> ((ListView) activity.findViewById(R.id.me_youhui_info_list)).getChildCount() > 0);
        assertEquals(row("5", "满30元可用", "有效期至2030-12-31"), shown(activity));
    }
}
