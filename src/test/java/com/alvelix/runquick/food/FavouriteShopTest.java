/*
 * Checks the shop heart both on screen and in the backend store. A logged-in click adds the shop
 * and a second click removes it. A return to the food home picks up a favourite added elsewhere,
 * and a logged-out click asks for a login. favourites counts matching store entries, so each step
 * is confirmed on the server and not only by the heart's selected state.
 */
package com.alvelix.runquick.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.food.FoodIndexActivity;
import com.alvelix.runquick.activity.food.FoodShopActivity;
import com.alvelix.runquick.api.CollectRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** Job 18: open a shop from the food home and add it to, then remove it from, the favourites. */
public class FavouriteShopTest extends FoodTestBase {

    @Test
    public void theHeartAddsAndRemovesTheShop() {
        String userId = logIn();
        FoodShopActivity shop = openShop(openIndex(), "老码头火锅");
        assertEquals("老码头火锅", text(shop, R.id.tv_title));
        View heart = shop.findViewById(R.id.iv_1);
        assertFalse(heart.isSelected());

        heart.performClick();
        waitFor(() -> "收藏成功".equals(toast()));
        assertTrue(heart.isSelected());
        // Exactly one entry must exist, so a duplicate add fails here just as a missing one does.
        assertEquals(1, favourites(userId, "DP002"));

        heart.performClick();
        waitFor(() -> "取消成功".equals(toast()));
        assertFalse(heart.isSelected());
        assertEquals(0, favourites(userId, "DP002"));
    }

    @Test
    public void backFromAShopTheFoodHomeReloadsItsList() {
        String userId = logIn();
        // The activity is built with a controller instead of open, so the test can later drive it
        // through a stop and restart.
        ActivityController<FoodIndexActivity> home = Robolectric.buildActivity(FoodIndexActivity.class, indexIntent()).setup();
        FoodIndexActivity index = home.get();
        waitFor(() -> shops(index) == 10);
        openShop(index, "川味小馆").findViewById(R.id.btn_back).performClick();
        // Meanwhile the shop becomes a favourite elsewhere.
        new CollectRequest(new Handler(Looper.getMainLooper())).addCollection(userId, "DP003", 1);
        waitFor(() -> favourites(userId, "DP003") == 1);

        // Cycling the lifecycle brings the food home back; the test then waits for needReload to
        // be cleared before it opens any shop.
        home.pause().stop().restart().start().resume();
        waitFor(() -> !FoodIndexActivity.needReload);
        pass(10);
        // The shop checked first here carries the DP003 favourite added above, while the shop
        // opened before the reload stays off; the list still has its 10 rows.
        assertTrue(openShop(index, "兰州拉面").findViewById(R.id.iv_1).isSelected());
        assertFalse(openShop(index, "川味小馆").findViewById(R.id.iv_1).isSelected());
        assertEquals(10, names(index).size());
    }

    @Test
    public void loggedOutTheHeartAsksToLogIn() {
        FoodShopActivity shop = openShop(openIndex(), "兰州拉面");
        shop.findViewById(R.id.iv_1).performClick();
        assertEquals("请先登陆！", toast());
        assertEquals(0, server.store().favourites().size());
    }

    /**
     * Counts entries for this user and shop whose type is the string "1"; ShopMenuTest shows dish
     * favourites stored with type "0", so those are not counted.
     */
    int favourites(String userId, String shopId) {
        int n = 0;
        for (Map<String, Object> f : server.store().favourites()) {
            if (userId.equals(f.get("userId")) && shopId.equals(f.get("collect")) && "1".equals(f.get("type"))) n++;
        }
        return n;
    }
}
