/*
 * Checks the favourites screen. Favourites are created through the app's own CollectRequest
 * against the test server. The screen lists shops and dishes in two lists, opens the matching shop
 * on a tap, and removes the checked rows in edit mode. favourites() is the common start and edit()
 * switches modes, so the removal tests call them in that order and check each removal both on
 * screen and in the server store.
 */
package com.alvelix.runquick.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.food.FoodShopActivity;
import com.alvelix.runquick.activity.me.MeCollectActivity;
import com.alvelix.runquick.api.CollectRequest;
import com.alvelix.runquick.model.ShopInfo;

import org.junit.Test;

import java.util.Arrays;

public class FavouritesTest extends MeTestBase {

    /** Logs in with a favourite shop (老码头火锅) and a favourite dish (回锅肉 of 川味小馆), and opens the favourites. */
    private MeCollectActivity favourites() {
        logIn();
        CollectRequest request = new CollectRequest(new Handler(Looper.getMainLooper()));
        // DP002 with 1 is the shop favourite: reportsAFailedRemoval cancels DP002, after which
        // removing the shop row fails. 101 with 0 is the dish.
        request.addCollection(userId(), "DP002", 1);
        request.addCollection(userId(), "101", 0);
        // Both favourites must reach the server before the screen opens, so its first load returns
        // them.
        waitFor(() -> server.store().favourites().size() == 2);
        MeCollectActivity activity = open(meTab(), R.id.me_tv_collect, MeCollectActivity.class);
        // One row in each list means both kinds are shown.
        waitFor(() -> list(activity, R.id.collect_shop_list).getChildCount() == 1
                && list(activity, R.id.collect_food_list).getChildCount() == 1);
        return activity;
    }

    private static ListView list(MeCollectActivity activity, int id) {
        return (ListView) activity.findViewById(id);
    }

    private static View row(MeCollectActivity activity, int listId) {
        return list(activity, listId).getChildAt(0);
    }

    /** The shop a click on the screen opened. */
    private static String openedShop(MeCollectActivity activity) {
        // The started FoodShopActivity carries the shop as a serializable ShopInfo; its name tells
        // which shop was opened.
        return ((ShopInfo) started(activity, FoodShopActivity.class).getSerializableExtra("shop")).getName();
    }

    /** Job 10: favourite shops and dishes are listed, open their shop, and can be removed in edit mode. */
    @Test
    public void listsOpensAndRemovesFavourites() {
        MeCollectActivity activity = favourites();
        assertTrue(visibleTexts(row(activity, R.id.collect_shop_list)).contains("老码头火锅"));
        assertTrue(visibleTexts(row(activity, R.id.collect_food_list)).contains("回锅肉"));

        ListView shops = list(activity, R.id.collect_shop_list);
        shops.performItemClick(shops.getChildAt(0), 0, 0);
        assertEquals("老码头火锅", openedShop(activity));
        // A dish row opens the shop that sells it, 川味小馆, not a page for the dish.
        row(activity, R.id.collect_food_list).findViewById(R.id.ll_clickable).performClick();
        assertEquals("川味小馆", openedShop(activity));

        edit(activity);
        row(activity, R.id.collect_shop_list).findViewById(R.id.check_box).performClick();
        activity.findViewById(R.id.delete).performClick();
        // The shop list empties once the server confirms, and the store keeps only the dish.
        waitFor(() -> list(activity, R.id.collect_shop_list).getChildCount() == 0);
        assertEquals("取消成功！", toast());
        assertEquals(1, server.store().favourites().size());
        assertEquals(View.GONE, activity.findViewById(R.id.collect_shop_text).getVisibility());
        assertTrue(visibleTexts(row(activity, R.id.collect_food_list)).contains("回锅肉"));
        // After a successful removal the screen leaves edit mode: the delete bar is hidden and the
        // button reads 编辑 again.
        assertEquals(View.GONE, activity.findViewById(R.id.delete).getVisibility());
        assertEquals("编辑", text(activity, R.id.tv_delete));
    }

    /** Removing every favourite leaves the server's "none" text; deleting with nothing selected sends nothing. */
    @Test
    public void removesAllOrNothing() throws Exception {
        MeCollectActivity activity = favourites();
        edit(activity);
        // Delete with nothing checked only shows a toast.
        activity.findViewById(R.id.delete).performClick();
        assertEquals("请选择要取消收藏的菜品或者店铺", toast());
        // Gives any stray request time to reach the server before the count, which must still be
        // 2, is read.
        Thread.sleep(300);
        assertEquals(2, server.store().favourites().size());

        row(activity, R.id.collect_shop_list).findViewById(R.id.check_box).performClick();
        row(activity, R.id.collect_food_list).findViewById(R.id.check_box).performClick();
        activity.findViewById(R.id.delete).performClick();
        // With both removed, the screen shows its no_content text and hides the edit button.
        waitFor(() -> activity.findViewById(R.id.no_content).getVisibility() == View.VISIBLE);
        assertTrue(server.store().favourites().isEmpty());
        assertEquals(Arrays.asList("您还没有收藏"), visibleTexts(activity.findViewById(R.id.no_content)));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_delete).getVisibility());
    }

    /** A favourite that is already gone on the server is reported, and the selection stays for another try. */
    @Test
    public void reportsAFailedRemoval() {
        MeCollectActivity activity = favourites();
        // Removes the shop behind the screen's back, so the screen still lists it and the later
        // delete fails on the server.
        new CollectRequest(new Handler(Looper.getMainLooper())).cancelCollection("DP002", userId());
        waitFor(() -> server.store().favourites().size() == 1);
        edit(activity);
        row(activity, R.id.collect_shop_list).findViewById(R.id.check_box).performClick();
        activity.findViewById(R.id.delete).performClick();
        waitFor(() -> "部分取消失败".equals(toast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.delete).getVisibility());
        // The screen stays in edit mode and the check box keeps its selected state, so the user
        // can try again. The selection is read through isSelected, not a checked state.
        assertTrue(row(activity, R.id.collect_shop_list).findViewById(R.id.check_box).isSelected());
    }

    /** Edit mode: the delete bar and the rows' check boxes show. */
    private static void edit(MeCollectActivity activity) {
        // Toggles edit mode. It must run after the rows exist, because it checks the dish row's
        // check box.
        activity.findViewById(R.id.tv_delete).performClick();
        waitFor(() -> true);
        assertEquals("取消编辑", text(activity, R.id.tv_delete));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.delete).getVisibility());
        assertEquals(View.VISIBLE, row(activity, R.id.collect_food_list).findViewById(R.id.check_box).getVisibility());
    }
}
