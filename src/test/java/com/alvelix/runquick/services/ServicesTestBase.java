package com.alvelix.runquick.services;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.ServerTestBase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Service screens: opening the next screen, the quantity dialog, pulling a list, checkout. */
public abstract class ServicesTestBase extends ServerTestBase {

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity the given one started last (it must be of the type), opened. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " started, got " + intent);
        }
        return open(type, intent);
    }

    /** Lets delayed messages (first loads run 200 ms after start) come due, then waits for the condition. */
    static void settle(java.util.concurrent.Callable<Boolean> condition) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(condition);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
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
        return g.getChildAt(0).getVisibility() == View.VISIBLE || g.getChildAt(2).getVisibility() == View.VISIBLE;
    }

    /** A finger drag on a pull-to-refresh view: down pulls from the top, up from the bottom. */
    static void pull(View ptr, boolean down) {
        // First scrolled to the end being pulled, as a finger would.
        AbsListView list = (AbsListView) inner(ptr);
        list.setSelection(down ? 0 : list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        float from = 400, to = down ? 800 : 0;
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, to, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, to, 0));
    }

    /** In the quantity dialog now shown: n taps on "+" (or on "-" when n is negative), then OK. */
    static void chooseQuantity(int n) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = 0; i < Math.abs(n); i++) {
            dialog.findViewById(n > 0 ? R.id.d_choice_number_add : R.id.d_choice_number_reduce).performClick();
        }
        dialog.findViewById(R.id.ok).performClick();
    }

    /** The cart bar's total ("￥ x"). */
    static String cartTotal(Activity a) {
        return text(a.getWindow().getDecorView(), R.id.food_menu_tv_all_price);
    }

    /** Taps the cart bar's confirm button; returns the checkout intent started, or null. */
    static Intent checkout(Activity a) {
        a.findViewById(R.id.food_menu_btn_sure).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        if (intent != null && !intent.getComponent().getClassName().endsWith(".food.SubmitOrdersActivity")) {
            throw new AssertionError("checkout started " + intent);
        }
        return intent;
    }
}
