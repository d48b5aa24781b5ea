/*
 * Drives the food home through its category pager, sort and filter panels, paging and empty
 * states, and checks the shop list after each step against known backend data. Each test opens
 * FoodIndexActivity through FoodTestBase, acts on views by id, then waits until the asynchronous
 * list or toast matches. pickInPanel is the shared step for the two sort-bar buttons. It opens the
 * panel, checks that it shows, and clicks an option found by its text, so the tests do not depend
 * on where an option sits in the panel.
 */
package com.alvelix.runquick.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.food.FoodIndexActivity;
import com.alvelix.runquick.model.City;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Job 16: takeaway shops by category, sorted and filtered, page by page, and the reload of an empty list. */
public class BrowseShopsTest extends FoodTestBase {

    @Test
    public void categoryPagerSortAndFilterNarrowTheList() {
        FoodIndexActivity index = openIndex();
        assertEquals("餐饮", text(index, R.id.tv_title));
        assertNotNull(((ViewPager) index.findViewById(R.id.pager_ad)).getAdapter());
        assertEquals(Arrays.asList("全部分类", "智能排序", "优惠活动"), Arrays.asList(text(index, R.id.public_sort_rb_left_jia),
                text(index, R.id.public_sort_rb_center_jia), text(index, R.id.public_sort_rb_right_jia)));

        // Only the shop that rests today is marked so.
        ListView list = (ListView) index.findViewById(R.id.food_home_lv_shop);
        // The resting shop is found by name, not by a fixed position, so the check holds whatever
        // order the first page comes back in.
        int resting = names(index).indexOf("好味快餐");
        // getView is called with a null convertView, so the adapter builds this row afresh and no
        // recycled row's visibility can leak into the check.
        assertEquals(View.VISIBLE, list.getAdapter().getView(resting, null, list).findViewById(R.id.is_rest).getVisibility());
        // This assumes the first row is not the resting shop, which the first page's order must
        // keep true.
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.is_rest).getVisibility());

        // The category pager's first page: 全部 正餐 火锅 ...
        GridView page = (GridView) ((ViewPager) index.findViewById(R.id.view_pager)).getChildAt(0);
        // Position 2 on the first grid page is the hot-pot category, by the order in the comment
        // above; the id argument is passed equal to the position.
        page.performItemClick(null, 2, 2);
        // Both the count and the exact order are required, so a list that has narrowed but not yet
        // settled cannot end the wait early.
        waitFor(() -> shops(index) == 2 && names(index).equals(Arrays.asList("老码头火锅", "麻辣香锅")));
        // The left button takes the chosen category's name as its label.
        assertEquals("火锅", text(index, R.id.public_sort_rb_left_jia));

        // The sort button opens the panel on its own tab; the cheapest minimum order comes first.
        pickInPanel(index, R.id.public_sort_rb_center_jia, "起送价最低");
        // The same two shops swap places, which shows the sort reorders the already filtered
        // category instead of bringing back all shops.
        waitFor(() -> names(index).equals(Arrays.asList("麻辣香锅", "老码头火锅")));
        assertEquals("起送价最低", text(index, R.id.public_sort_rb_center_jia));

        // The promotion filter stacks on the category and sort already chosen and leaves one of
        // the two shops.
        pickInPanel(index, R.id.public_sort_rb_right_jia, "下单赠送");
        waitFor(() -> shops(index) == 1 && names(index).equals(Arrays.asList("老码头火锅")));
        // After a pick the panel container is INVISIBLE rather than GONE, so it still takes its
        // layout space while hidden.
        assertEquals(View.INVISIBLE, index.findViewById(R.id.parent_ll).getVisibility());
        // The list stays where the sort bar is; the view itself does not move.
        assertEquals(0f, index.findViewById(R.id.sv).getY(), 0);

        // The category that isn't open yet says so and leaves the screen usable.
        ((GridView) ((ViewPager) index.findViewById(R.id.view_pager)).getChildAt(1)).performItemClick(null, 0, 0);
        // Position 0 on the second grid page is the category not yet open; the toast is read
        // without waiting, so it must appear during the click itself.
        assertEquals("我即将开放", toast());
        // A loading dialog from the earlier requests must not be left showing by the click on the
        // unopened category.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aCityWithoutShopsShowsNone() {
        // The city id is changed on the extra before the activity opens; the toast below shows the
        // backend has no shops for id 3.
        Intent intent = indexIntent();
        ((City) intent.getSerializableExtra("city")).setId(3);
        FoodIndexActivity index = open(FoodIndexActivity.class, intent);
        waitFor(() -> "没有相关店铺".equals(toast()));
        // names also returns an empty list when the adapter is still null, so this holds whether
        // or not the list was filled.
        assertEquals(0, names(index).size());
    }

    @Test
    public void pullUpLoadsTheNextPagePullDownStartsOver() {
        FoodIndexActivity index = openIndex();
        View refresh = index.findViewById(R.id.sv);
        // A page that doesn't arrive is asked for again by the next pull.
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved first so it can be put back for the retry.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, the next page request reports a connection failure.
        shadowOf(cm).setActiveNetworkInfo(null);
        ((ViewGroup) refresh).getChildAt(1).scrollTo(0, 100000);
        // Child 1 of the refresh view is scrolled far past its end so the upward drag counts as a
        // pull at the bottom; a dy of -300 moves the finger from y 300 to 0.
        drag(refresh, -300);
        waitFor(() -> "网络连接失败，请检查网络后再试！".equals(toast()));
        shadowOf(cm).setActiveNetworkInfo(network);
        ((ViewGroup) refresh).getChildAt(1).scrollTo(0, 100000);
        drag(refresh, -300);
        // The retry brings the second page: 10 rows from the first plus 2 makes 12, so the failed
        // request did not use up a page.
        waitFor(() -> shops(index) == 12);
        assertEquals("甜心蛋糕", names(index).get(11));

        // Earlier toasts are cleared so the connection-failure toast cannot satisfy the next wait.
        ShadowToast.reset();
        ((ViewGroup) refresh).getChildAt(1).scrollTo(0, 100000);
        drag(refresh, -300);
        waitFor(() -> "无数据".equals(toast()));
        // A pull past the last page reports no data and leaves the 12 rows alone.
        assertEquals(12, names(index).size());

        ((ViewGroup) refresh).getChildAt(1).scrollTo(0, 0);
        // A downward drag of 300 from the top starts over from the first page, so the count drops
        // from 12 back to 10.
        drag(refresh, 300);
        waitFor(() -> shops(index) == 10);
    }

    @Test
    public void theEmptyViewReloadsWhenTheNetworkIsBack() {
        ConnectivityManager cm = (ConnectivityManager) app()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The network is cleared before the activity opens, so the very first load fails and the
        // empty view shows the failure message.
        shadowOf(cm).setActiveNetworkInfo(null);
        FoodIndexActivity index = open(FoodIndexActivity.class, indexIntent());
        waitFor(() -> visibleTexts(index.findViewById(R.id.no_activity)).contains("网络请求失败"));
        assertEquals(0, names(index).size());

        shadowOf(cm).setActiveNetworkInfo(network);
        // Clicking the empty view's image retries the load, now that the network is back.
        index.findViewById(R.id.show_image).performClick();
        waitFor(() -> loaded(index));
        // Once the load has finished, the empty view shows no visible text at all.
        assertEquals(0, visibleTexts(index.findViewById(R.id.no_activity)).size());
    }

    /** Taps a sort button, waits for its panel to open, and picks the option. */
    static void pickInPanel(FoodIndexActivity index, int button, String option) {
        index.findViewById(button).performClick();
        // Time is let pass so the panel's opening can run before its visibility is checked.
        pass(100);
        assertEquals(View.VISIBLE, index.findViewById(R.id.screening).getVisibility());
        assertEquals(View.VISIBLE, index.findViewById(R.id.parent_ll).getVisibility());
        ListView options = (ListView) index.findViewById(R.id.lv);
        int pos = column(options, R.id.item_sort_tv_title).indexOf(option);
        // The id argument is passed equal to the position, as with the grid clicks.
        options.performItemClick(null, pos, pos);
    }
}
