/*
 * Drives the dispatch screens end to end against the test server. The home fragment lists classes,
 * tapping one adds a DispatchTypeFragment tagged by its position plus one, a goods row adds a
 * DispatchDetailFragment, and the quantity dialog fills the static MyApplication.dispatchCart. The
 * helpers at the bottom find these fragments afresh through the activity's support fragment
 * manager, so each test first opens DispatchActivity and looks fragments up again after every tap.
 * Checkout only records its intent under Robolectric, so the tests open SubmitOrdersActivity
 * themselves with that intent.
 */
package com.alvelix.runquick.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.dispatch.DispatchActivity;
import com.alvelix.runquick.activity.food.FoodIndexActivity;
import com.alvelix.runquick.activity.food.FoodShopActivity;
import com.alvelix.runquick.activity.food.SubmitOrdersActivity;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.config.AppConfig;
import com.alvelix.runquick.food.FoodTestBase;
import com.alvelix.runquick.fragment.dispatch.DispatchDetailFragment;
import com.alvelix.runquick.fragment.dispatch.DispatchIndexFragment;
import com.alvelix.runquick.fragment.dispatch.DispatchTypeFragment;
import com.alvelix.runquick.model.CartGoods;

import org.junit.Test;

/** Job 30: dispatch (errands): categories, a category's goods, a quantity into the cart, checkout. */
public class DispatchTest extends ServicesTestBase {

    @Test
    public void browseAClassChooseAQuantityAndCheckOut() {
        DispatchActivity a = open(DispatchActivity.class, new Intent());
        View home = home(a).getView();
        assertEquals("配送", text(home, R.id.tv_title));
        AdapterView<?> classes = classes(a);
        // The class list fills in asynchronously, so the adapter may still be null here; the test
        // waits for all three classes before reading row 0.
        waitFor(() -> classes.getAdapter() != null && classes.getAdapter().getCount() == 3);
        assertEquals("蔬菜", text(classes.getAdapter().getView(0, null, classes), R.id.tv_dispatch));

        DispatchTypeFragment type = openClass(a, 0);
        assertEquals("蔬菜", text(type.getView(), R.id.tv_title));
        // grid_view is the pull-to-refresh wrapper; tapRow reaches the grid inside it and taps its
        // first goods row.
        tapRow(type.getView().findViewById(R.id.grid_view), 0);
        // The detail is a fragment, not an activity, so next() cannot be used; detail() returns
        // null until it is added, and the lambda guards against that.
        waitFor(() -> detail(a) != null && detail(a).isVisible());
        View detail = detail(a).getView();
        assertEquals("青菜", text(detail, R.id.tv_name));
        assertEquals("￥2.5", text(detail, R.id.tv_price));
        // A unit price of 2.5 here, with a quantity of 2 below, gives the cart total of 5.0
        // checked next.
        assertEquals("/1.0斤", text(detail, R.id.tv_unit));

        detail.findViewById(R.id.button_add_oder).performClick();
        chooseQuantity(2);
        assertEquals(1, MyApplication.dispatchCart.size());
        // 2 × 2.5 = 5.0; the cart bar puts a space after the currency sign, which the detail price
        // does not.
        assertEquals("￥ 5.0", cartTotal(a));

        Intent intent = checkout(a);
        // Mode 1 tells the shared checkout screen which cart to read; the medicine and supermarket
        // tests expect 2 and 3.
        assertEquals(1, intent.getIntExtra("mode", -1));
        SubmitOrdersActivity submit = open(SubmitOrdersActivity.class, intent);
        assertEquals("￥ 5.0", text(submit, R.id.tv_all_price));
        // One more on the checkout's own line.
        submit.findViewById(R.id.info_orders_text).performClick();
        // The add button on the first order row raises the line from 2 to 3, so the total becomes
        // 3 × 2.5 = 7.5.
        row((ListView) submit.findViewById(R.id.order_detail_lv), 0).findViewById(R.id.add).performClick();
        assertEquals("￥ 7.5", text(submit, R.id.tv_all_price));

        // Back from checkout, a food shop then opens before its menu has come.
        submit.onBackPressed();
        FoodIndexActivity food = open(FoodIndexActivity.class, FoodTestBase.indexIntent());
        waitFor(() -> ((ListView) food.findViewById(R.id.food_home_lv_shop)).getCount() > 0);
        ((ListView) food.findViewById(R.id.food_home_lv_shop)).performItemClick(null, 0, 0);
        next(food, FoodShopActivity.class);
    }

    @Test
    public void aFilterReloadsPageOneAndPagingPastTheEndKeepsTheList() {
        // Filtering, paging and failure in one class's goods grid; the filter choice must survive
        // a later pull-down reload.
        DispatchActivity a = open(DispatchActivity.class, new Intent());
        waitFor(() -> classes(a).getAdapter() != null);
        DispatchTypeFragment type = openClass(a, 0);
        View grid = type.getView().findViewById(R.id.grid_view);
        // Waits until the classify button is enabled before clicking it.
        waitFor(() -> type.screeningLayout.findViewById(R.id.public_sort_rb_classify).isEnabled());

        // 产地 → 本地: the server filters by place, the list starts again at page 1.
        type.screeningLayout.findViewById(R.id.public_sort_rb_classify).performClick();
        assertTrue(type.screeningLayout.isShowing());
        ((AdapterView<?>) type.screeningLayout.findViewById(R.id.lv)).performItemClick(null, 1, 1);
        // Two goods after the filter: the list is replaced by the filtered page, not appended to.
        waitFor(() -> type.goodsAdapter.getCount() == 2);
        assertEquals("西红柿", ((CartGoods) type.goodsAdapter.getItem(1)).getName());

        pull(grid, false);
        // Pulling up past the last page gives this toast, and the count below proves nothing was
        // added or cleared.
        waitFor(() -> "没有更多商品了".equals(toast()));
        assertEquals(2, type.goodsAdapter.getCount());
        // A page that fails to come ends the pull too.
        String working = AppConfig.baseUrl;
        // With a base URL the request cannot reach, the next page fails and the test waits for the
        // failure toast instead.
        AppConfig.baseUrl = "http://127.0.0.1:1/";
        pull(grid, false);
        waitFor(() -> "链接服务器失败".equals(toast()));
        // The spinner must be hidden after a failed page, or the grid would stay stuck in refresh.
        assertFalse(refreshing(grid));
        // The working URL is needed again for the pull-down reload that follows.
        AppConfig.baseUrl = working;
        // Pulling down reloads page 1 with the filter still chosen.
        pull(grid, true);
        waitFor(() -> !refreshing(grid));
        // Still two goods, so page 1 was fetched with the place filter kept.
        assertEquals(2, type.goodsAdapter.getCount());
    }

    @Test
    public void backClosesTheSearchThenTheFilterThenGoesHome() {
        DispatchActivity a = open(DispatchActivity.class, new Intent());
        DispatchIndexFragment home = home(a);
        waitFor(() -> classes(a).getAdapter() != null);
        home.getView().findViewById(R.id.et_dispatch_search).performClick();
        // Tapping the search field shows the home fragment's popup; the first back press must only
        // close it.
        assertTrue(home.popupWindow.isShowing());
        a.onBackPressed();
        assertFalse(home.popupWindow.isShowing());

        DispatchTypeFragment type = openClass(a, 1);
        waitFor(() -> type.screeningLayout.findViewById(R.id.public_sort_rb_sort).isEnabled());
        type.screeningLayout.findViewById(R.id.public_sort_rb_sort).performClick();
        // With the sort popup open, back closes the popup and leaves the type fragment on screen.
        a.onBackPressed();
        assertFalse(type.screeningLayout.isShowing());
        assertTrue(type.isVisible());
        // The second back pops the type fragment back to home, and only the third finishes the
        // activity.
        a.onBackPressed();
        waitFor(() -> home.isVisible() && !type.isVisible());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /**
     * Assumes home is the first fragment added; this throws if the manager has no fragments yet.
     */
    static DispatchIndexFragment home(DispatchActivity a) {
        return (DispatchIndexFragment) a.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * The detail fragment is found by type rather than by tag; null before it is added is what the
     * waits rely on.
     */
    static DispatchDetailFragment detail(DispatchActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DispatchDetailFragment) return (DispatchDetailFragment) f;
        }
        return null;
    }

    static AdapterView<?> classes(DispatchActivity a) {
        // The class grid lives inside home's view, so home must already have created its view.
        return (AdapterView<?>) home(a).getView().findViewById(R.id.dispatch_index_type_grid);
    }

    /** Taps the class at the position on the home grid; waits for its goods. */
    static DispatchTypeFragment openClass(DispatchActivity a, int position) {
        // Position 0 opens the fragment tagged "1", position 1 the one tagged "2".
        classes(a).performItemClick(null, position, position);
        String tag = String.valueOf(position + 1);
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DispatchTypeFragment type = (DispatchTypeFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        // settle lets the delayed first load come due before waiting for at least one goods row.
        settle(() -> type.goodsAdapter.getCount() > 0);
        return type;
    }
}
