/*
 * Checks a shop's detail tab and its review screens. The tab fills its labels from the shop's data
 * and shows or hides the promotion rows and the review section. It also links to a full review
 * list, which loads the next page when scrolled to its end. toTheEnd imitates a finger stopping at
 * the bottom, and that gesture is what asks the review list for more.
 */
package com.alvelix.runquick.food;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.food.CustomerCommentActivity;
import com.alvelix.runquick.activity.food.FoodShopActivity;

import org.junit.Test;

import java.util.Arrays;

/** Job 20: a shop's details and promotions, its latest reviews, and all its reviews page by page. */
public class ShopDetailTest extends FoodTestBase {

    @Test
    public void detailsPromotionsAndReviewsPageByPage() {
        FoodShopActivity shop = openShop(openIndex(), "星空烧烤");
        shop.findViewById(R.id.rb_shop_detail).performClick();
        // The detail views only exist after the tab is opened, so the wait checks the view is
        // there before it reads the adapter.
        waitFor(() -> shop.findViewById(R.id.shop_detail_comment) != null
                && ((ListView) shop.findViewById(R.id.shop_detail_comment)).getAdapter() != null);
        ListView latest = (ListView) shop.findViewById(R.id.shop_detail_comment);
        // The expected texts follow the order of the ids read below; score, minimum price and
        // delivery fee show one decimal, while the average time is a whole number.
        assertEquals(Arrays.asList("星空烧烤", "烤串", "4.0分", "30.0", "40", "4.0", "17:00 - 02:00", "武侯区玉林路20号", "炭火现烤"),
                Arrays.asList(text(shop, R.id.shop_detail_name), text(shop, R.id.shop_detail_type), text(shop, R.id.shop_detail_score_number),
                        text(shop, R.id.shop_detail_min_price), text(shop, R.id.shop_detail_average_time),
                        text(shop, R.id.shop_detail_dispatching_price), text(shop, R.id.shop_detail_dispatching_time),
                        text(shop, R.id.shop_detail_address), text(shop, R.id.shop_detail_describe)));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.shop_detail_reduce_ll).getVisibility());
        assertEquals("满80减15", text(shop, R.id.shop_detail_reduce_explain));
        // This shop has a reduction promotion but no new-customer one, so only the first row
        // shows.
        assertEquals(View.GONE, shop.findViewById(R.id.shop_detail_new_ll).getVisibility());
        // The latest reviews show usernames masked after the first character.
        assertEquals(Arrays.asList("秦**", "朱**", "杨**"), column(latest, R.id.item_tv_customer_comment_username));

        shop.findViewById(R.id.shop_detail_to_comment).performClick();
        CustomerCommentActivity all = next(shop, CustomerCommentActivity.class);
        ListView reviews = (ListView) all.findViewById(R.id.lv_customer_comment);
        // The first page of all reviews holds 10 rows.
        waitFor(() -> reviews.getCount() == 10);
        assertEquals("顾客评价", text(all, R.id.tv_title));
        // The overall score here is a whole number, unlike the 4.0分 on the detail tab.
        assertEquals("4", text(all, R.id.tv_customer_comment_score));
        assertEquals("一般", column(reviews, R.id.item_tv_customer_comment_comment).get(0));

        toTheEnd(reviews);
        // The second page adds a single review, so 10 plus 1 makes 11.
        waitFor(() -> reviews.getCount() == 11);
        assertEquals("钱**", column(reviews, R.id.item_tv_customer_comment_username).get(10));
        toTheEnd(reviews);
        // A further pull at the end adds no rows and reports that there are no more reviews.
        waitFor(() -> "没有更多评价了".equals(toast()));
        assertEquals(11, reviews.getCount());
    }

    @Test
    public void aShopWithoutReviewsHidesTheReviewSection() {
        FoodShopActivity shop = openShop(openIndex(), "麦香面包坊");
        shop.findViewById(R.id.rb_shop_detail).performClick();
        // The section is GONE for a shop with no reviews; the null check covers the tab's views
        // not existing yet.
        waitFor(() -> shop.findViewById(R.id.ll_comment) != null
                && shop.findViewById(R.id.ll_comment).getVisibility() == View.GONE);
        assertEquals("麦香面包坊", text(shop, R.id.shop_detail_name));
    }

    /** Scrolls the list to its last row and ends with a slow drag, as a finger stopping there. */
    static void toTheEnd(ListView list) {
        // setSelection brings the last row into view, and time is then let pass for the layout to
        // follow.
        list.setSelection(list.getCount() - 1);
        pass(50);
        // The events are a second apart and move the finger up 100 pixels in two steps, from y 200
        // to 100, so the drag is slow.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 50, 150, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 50, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 50, 100, 0));
        pass(50);
    }
}
