/*
 * Checks the home page of MainActivity with a saved city. It covers the server banner, the six hot
 * categories and the city title, then follows the taps that leave home: the food tile, a hot
 * category, and the supermarket tile. Started activities are read from the activity's shadow in
 * the order they were started.
 */
package com.alvelix.runquick.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.MainActivity;
import com.alvelix.runquick.activity.food.FoodIndexActivity;
import com.alvelix.runquick.model.City;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.junit.Test;

import java.util.Arrays;

/** Job 4: the home page shows the server's banner, the hot categories and the city, and opens the food list. */
public class HomeTest extends StartTestBase {

    @Test
    public void homeShowsBannerCategoriesCityAndOpensFood() {
        // openMain saves a city first; without it home would ask for one.
        MainActivity main = openMain();
        assertEquals("成都市", text(main, R.id.tv_title));
        // the first banner picture comes from the server (the placeholder is not a bitmap)
        ViewPager banner = (ViewPager) main.findViewById(R.id.pager_ad);
        // Waits until the image loader has replaced the placeholder with the rounded bitmap
        // drawable.
        waitFor(() -> banner.getChildCount() > 0
                && ((ImageView) banner.getChildAt(0)).getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);

        GridView hot = (GridView) main.findViewById(R.id.home_gv_hot);
        // The hot grid's items are compared in the server's order.
        assertEquals(Arrays.asList("快餐", "面包蛋糕", "火锅", "私房菜", "宵夜", "面食"), Arrays.asList(
                hot.getAdapter().getItem(0), hot.getAdapter().getItem(1), hot.getAdapter().getItem(2),
                hot.getAdapter().getItem(3), hot.getAdapter().getItem(4), hot.getAdapter().getItem(5)));
        assertTrue(visibleTexts(main.getWindow().getDecorView()).containsAll(Arrays.asList("火锅", "辣妹子辣妹子辣", "餐饮")));

        main.findViewById(R.id.rl_food).performClick();
        Intent food = started(main, FoodIndexActivity.class);
        // The food tile passes on the saved city's code and mode "0" as a string.
        assertEquals("510100", ((City) food.getSerializableExtra("city")).getCode());
        assertEquals("0", food.getStringExtra("mode"));
        open(FoodIndexActivity.class, food);

        hot.performItemClick(null, 2, 2);
        Intent hotPot = shadowOf(main).getNextStartedActivity();
        // The hot pot item at position 2 carries categoriesId 2.
        assertEquals(2, hotPot.getIntExtra("categoriesId", 0));
        assertEquals("成都市", ((City) hotPot.getSerializableExtra("city")).getName());

        main.findViewById(R.id.rl_supermarket).performClick();
        // The supermarket tile answers with this toast.
        assertEquals("我们即将开放", toast());
    }
}
