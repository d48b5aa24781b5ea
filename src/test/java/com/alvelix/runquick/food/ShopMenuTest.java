/*
 * Works a shop's menu from the dish list through to checkout. Types on the left choose the dishes
 * on the right, and the add buttons and the dish detail dialog change the cart total. The sure
 * button starts SubmitOrdersActivity with the shop and its delivery fee. A second test shows each
 * shop keeps its own cart when it is left and opened again. menu and settledRow let time pass
 * before rows are read, because the menu arrives and is laid out after the screen opens.
 */
package com.alvelix.runquick.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.food.FoodIndexActivity;
import com.alvelix.runquick.activity.food.FoodShopActivity;
import com.alvelix.runquick.activity.food.SubmitOrdersActivity;
import com.alvelix.runquick.activity.user.UserLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

/** Job 19: a shop's menu by dish type, the cart, the dish detail with its favourite, and the checkout. */
public class ShopMenuTest extends FoodTestBase {

    @Test
    public void dishesByTypeIntoTheCartThenCheckout() {
        String userId = logIn();
        FoodShopActivity shop = openShop(openIndex(), "川味小馆");
        ListView types = menu(shop, R.id.food_menu_lv_type);
        ListView dishes = menu(shop, R.id.food_menu_lv_menu);
        assertEquals(Arrays.asList("招牌菜", "凉菜", "主食"), column(types, R.id.tv_menu_type));
        assertEquals(Arrays.asList("回锅肉", "麻婆豆腐"), column(dishes, R.id.i_food_name));

        // settledRow is used so the add button that gets clicked belongs to the row the list
        // shows.
        View huiguorou = settledRow(dishes, 0);
        ViewGroup window = (ViewGroup) shop.getWindow().getDecorView();
        huiguorou.findViewById(R.id.add).performClick();
        // The window's children are counted between the two adds, so the comparison covers only
        // the second add's animation.
        int views = window.getChildCount();
        huiguorou.findViewById(R.id.add).performClick();
        // Each flight to the cart leaves no view behind in the window.
        assertEquals(views, window.getChildCount());
        // Two servings of the first dish come to 52.0, so it costs 26.0 each.
        assertEquals("￥ 52.0", text(shop, R.id.food_menu_tv_all_price));

        // Clicking the second type replaces the dish list with that type's dishes.
        settledRow(types, 1).findViewById(R.id.tv_menu_type).performClick();
        assertEquals(Arrays.asList("夫妻肺片", "拍黄瓜"), column(dishes, R.id.i_food_name));
        // ll_clickable on the second dish row opens its detail dialog instead of adding the dish.
        settledRow(dishes, 1).findViewById(R.id.ll_clickable).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail.isShowing());
        assertEquals("拍黄瓜", ((android.widget.TextView) detail.findViewById(R.id.food_name)).getText().toString());
        assertEquals("清爽开胃", ((android.widget.TextView) detail.findViewById(R.id.food_introduce)).getText().toString());

        detail.findViewById(R.id.iv_collect).performClick();
        waitFor(() -> "添加成功".equals(toast()));
        assertTrue(detail.findViewById(R.id.iv_collect).isSelected());
        Map<String, Object> favourite = server.store().favourites().get(0);
        // A dish favourite stores the dish id with type "0", while FavouriteShopTest counts shop
        // favourites with type "1".
        assertEquals(Arrays.asList(userId, "104", "0"), Arrays.asList(favourite.get("userId"), favourite.get("collect"), favourite.get("type")));

        detail.findViewById(R.id.food_number).findViewById(R.id.add).performClick();
        detail.findViewById(R.id.ok).performClick();
        // One more of this dish from the dialog raises the total from 52.0 to 60.0, so it costs
        // 8.0.
        assertEquals("￥ 60.0", text(shop, R.id.food_menu_tv_all_price));

        shop.findViewById(R.id.food_menu_btn_sure).performClick();
        Intent checkout = started(shop, SubmitOrdersActivity.class);
        assertEquals(0, checkout.getIntExtra("mode", -1));
        assertEquals("DP001", checkout.getStringExtra("shopId"));
        // shipment carries the shop's 3.0 delivery fee, and mode arrives as an int 0; the -1
        // default would show the extra is missing.
        assertEquals(3.0, checkout.getDoubleExtra("shipment", 0), 0);
    }

    @Test
    public void eachShopKeepsItsOwnCart() {
        FoodIndexActivity index = openIndex();
        FoodShopActivity lamian = openShop(index, "兰州拉面");
        settledRow(menu(lamian, R.id.food_menu_lv_menu), 0).findViewById(R.id.add).performClick();
        // One serving of the first dish comes to 15.0.
        assertEquals("￥ 15.0", text(lamian, R.id.food_menu_tv_all_price));
        lamian.findViewById(R.id.btn_back).performClick();

        FoodShopActivity dandan = openShop(index, "担担面馆");
        menu(dandan, R.id.food_menu_lv_menu);
        // The second shop opens with its own empty cart at 0.0.
        assertEquals("￥ 0.0", text(dandan, R.id.food_menu_tv_all_price));
        dandan.findViewById(R.id.food_menu_btn_sure).performClick();
        // An empty cart cannot be checked out and the toast says so.
        assertEquals("你还没有选择美食，无法下单！", toast());

        FoodShopActivity again = openShop(index, "兰州拉面");
        View row = settledRow(menu(again, R.id.food_menu_lv_menu), 0);
        // Reopened, the first shop still holds its one serving and the same 15.0 total.
        assertEquals("1", text(row, R.id.number));
        assertEquals("￥ 15.0", text(again, R.id.food_menu_tv_all_price));
        // Logged out, the checkout asks for a login first.
        again.findViewById(R.id.food_menu_btn_sure).performClick();
        started(again, UserLoginActivity.class);
    }

    /** The menu's list with the given id, once the menu has arrived. */
    static ListView menu(FoodShopActivity shop, int id) {
        ListView list = (ListView) shop.findViewById(id);
        // The wait needs both an adapter and at least one row, since an adapter that is set but
        // still empty is not yet the menu.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        pass(50);
        return list;
    }

    /** The row the list shows at the position, once 50 ms have passed for the menu to settle. */
    static View settledRow(ListView list, int pos) {
        pass(50);
        return row(list, pos);
    }
}
