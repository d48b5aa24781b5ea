/*
 * Helpers the food tests share: opening the food home for a fixed city, deciding when its first
 * load is complete, opening a shop from its list, reading text out of list rows and sending a drag
 * gesture. Rows are read through the adapter's getView for every position, so the helpers see all
 * rows and not only those laid out on screen. The static reload flag is reset around every test.
 */
package com.alvelix.runquick.food;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.ServerTestBase;
import com.alvelix.runquick.activity.food.FoodIndexActivity;
import com.alvelix.runquick.activity.food.FoodShopActivity;
import com.alvelix.runquick.model.City;

import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

/** Food tests: the takeaway screens as the home page opens them, against the stand-in backend. */
public abstract class FoodTestBase extends ServerTestBase {

    @Before
    @After
    public void noReload() {
        // The reload flag is a static field, which outlives a test.
        FoodIndexActivity.needReload = false;
    }

    /** The food home as the home page's food entry opens it, for Chengdu, its first page loaded. */
    static FoodIndexActivity openIndex() {
        FoodIndexActivity index = open(FoodIndexActivity.class, indexIntent());
        waitFor(() -> loaded(index));
        return index;
    }

    /** Whether the first page, the sort groups and the ads, which come back apart, have all arrived. */
    static boolean loaded(FoodIndexActivity index) {
        // All three are checked because each arrives in its own response. 10 is the first page's
        // size, as the paging test shows, and the center label reading its default marks that the
        // sort groups have come back.
        return shops(index) == 10 && "智能排序".equals(text(index, R.id.public_sort_rb_center_jia))
                && ((ViewPager) index.findViewById(R.id.pager_ad)).getAdapter() != null;
    }

    /** The intent the home page's food entry opens the food home with, for Chengdu. */
    public static Intent indexIntent() {
        City city = new City();
        city.setId(1);
        city.setCode("510100");
        city.setName("成都市");
        // The city goes in as a Serializable extra, which tests read back with
        // getSerializableExtra; mode is passed as a string.
        return new Intent(app(), FoodIndexActivity.class).putExtra("city", city).putExtra("mode", "0");
    }

    /** Opens the named shop from the food home's list. */
    static FoodShopActivity openShop(FoodIndexActivity index, String name) {
        ListView list = (ListView) index.findViewById(R.id.food_home_lv_shop);
        // The shop is found by name, so the helper works whatever order the list is in.
        int pos = names(index).indexOf(name);
        list.performItemClick(null, pos, pos);
        // next is called only after the click, since it returns the activity that the click
        // started.
        return next(index, FoodShopActivity.class);
    }

    /** The number of shops in the food home's list. */
    static int shops(Activity index) {
        return ((ListView) index.findViewById(R.id.food_home_lv_shop)).getCount();
    }

    /** The shop names the food home's list shows, in order. */
    static List<String> names(Activity index) {
        return column((ListView) index.findViewById(R.id.food_home_lv_shop), R.id.i_shop_name);
    }

    /** The text each row of the list shows in the given view. */
    static List<String> column(ListView list, int id) {
        List<String> texts = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        // A null adapter yields an empty list rather than an exception, so callers may ask before
        // the list has loaded.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Each row is built by the adapter with no view to recycle, so rows scrolled off
            // screen are read as well.
            texts.add(text(adapter.getView(i, null, list), id));
        }
        return texts;
    }

    /** A finger drag on the view from y 300 by dy (positive: down). */
    static void drag(View view, float dy) {
        // All four events share the down time t and their event times step 50 ms apart, so they
        // form one gesture.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        // The move goes halfway first and then the rest of the way; for a dy of -300 the finger
        // goes from y 300 to 150 and then to 0.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 300 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 300 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, 300 + dy, 0));
    }
}
