/*
 * Shared steps for the service screens, layered on ServerTestBase's open, waitFor, pass, text and
 * toast helpers. Pull-to-refresh views are handled by child index: child 1 is the inner list or
 * grid, and children 0 and 2 are the end indicators that refreshing checks. chooseQuantity always
 * acts on the latest dialog, so it must run right after the click that shows the quantity dialog,
 * and checkout consumes the next started intent from the activity's shadow.
 */
package com.alvelix.runquick.services;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.ServerTestBase;

import org.robolectric.shadows.ShadowDialog;

/** Service screens: the quantity dialog, pulling a list, checkout. */
public abstract class ServicesTestBase extends ServerTestBase {

    /** Lets delayed messages (first loads run 200 ms after start) come due, then waits for the condition. */
    static void settle(java.util.concurrent.Callable<Boolean> condition) {
        // 300 ms is past the 200 ms delay, so the first load has been posted before waitFor starts
        // polling.
        pass(300);
        waitFor(condition);
    }

    /** The list or grid inside a pull-to-refresh view. */
    static AdapterView<?> inner(View ptr) {
        return (AdapterView<?>) ((ViewGroup) ptr).getChildAt(1);
    }

    static void tapRow(View ptr, int position) {
        inner(ptr).performItemClick(null, position, position);
    }

    /** A pull-to-refresh view shows its spinner until the refresh completes. */
    static boolean refreshing(View ptr) {
        ViewGroup g = (ViewGroup) ptr;
        // Either indicator showing counts as refreshing, whether the pull came from the top or
        // from the bottom.
        return g.getChildAt(0).getVisibility() == View.VISIBLE || g.getChildAt(2).getVisibility() == View.VISIBLE;
    }

    /** A finger drag on a pull-to-refresh view: down pulls from the top, up from the bottom. */
    static void pull(View ptr, boolean down) {
        // First scrolled to the end being pulled, as a finger would.
        AbsListView list = (AbsListView) inner(ptr);
        // Pulling down selects row 0 and pulling up selects the last row, so the view sees the
        // list already at the end being pulled.
        list.setSelection(down ? 0 : list.getCount() - 1);
        // Gives the selection time to take effect before the drag starts.
        pass(100);
        long t = SystemClock.uptimeMillis();
        // From y 400 to 800 is a 400-pixel drag downward; from 400 to 0 is the same distance
        // upward.
        float from = 400, to = down ? 800 : 0;
        // All three events share the down time t and follow 50 ms apart, forming one gesture.
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, to, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, to, 0));
    }

    /** In the quantity dialog now shown: n taps on "+" (or on "-" when n is negative), then OK. */
    static void chooseQuantity(int n) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With n = 0 no button is tapped and only OK is pressed.
        for (int i = 0; i < Math.abs(n); i++) {
            dialog.findViewById(n > 0 ? R.id.d_choice_number_add : R.id.d_choice_number_reduce).performClick();
        }
        dialog.findViewById(R.id.ok).performClick();
    }

    /** The cart bar's total ("￥ x"). */
    static String cartTotal(Activity a) {
        return text(a, R.id.food_menu_tv_all_price);
    }

    /** Taps the cart bar's confirm button; returns the checkout intent started, or null. */
    static Intent checkout(Activity a) {
        a.findViewById(R.id.food_menu_btn_sure).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        // Any screen other than the checkout fails the test at once; null means the cart bar
        // refused to check out.
        if (intent != null && !intent.getComponent().getClassName().endsWith(".food.SubmitOrdersActivity")) {
            throw new AssertionError("checkout started " + intent);
        }
        return intent;
    }
}
