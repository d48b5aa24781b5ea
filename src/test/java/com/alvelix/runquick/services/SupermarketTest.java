/*
 * Exercises the supermarket screens: shop tabs that swap the type grid, a type's goods grid with
 * sorting and paging, a detail screen, and the static MyApplication.supermarketCart. openType
 * builds a GoodsType by hand to open a goods grid directly. The cart is shared, so the grid's add
 * button and the detail screen edit the same line. Checkout uses mode 3 on the shared
 * SubmitOrdersActivity.
 */
package com.alvelix.runquick.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.food.SubmitOrdersActivity;
import com.alvelix.runquick.activity.supermarket.SupermarketDetailActivity;
import com.alvelix.runquick.activity.supermarket.SupermarketGoodsActivity;
import com.alvelix.runquick.activity.supermarket.SupermarketIndexActivity;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.model.GoodsType;
import com.alvelix.runquick.model.CartGoods;

import org.junit.Test;

/** Job 31: supermarket: shops as tabs, a type's goods sorted, a quantity into the cart, checkout. */
public class SupermarketTest extends ServicesTestBase {

    @Test
    public void browseATypeSortByPriceChooseAQuantityAndCheckOut() {
        SupermarketIndexActivity index = open(SupermarketIndexActivity.class, new Intent());
        GridView types = (GridView) index.findViewById(R.id.goods_type);
        // The first shop's four types, read through the adapter.
        waitFor(() -> types.getAdapter().getCount() == 4);
        assertEquals("饮料", text(types.getAdapter().getView(0, null, types), R.id.goods_type_name));
        // The second shop's tab shows its own types.
        RadioGroup tabs = (RadioGroup) ((ViewGroup) index.findViewById(R.id.horizon_supermarket)).getChildAt(0);
        assertEquals("便民超市", ((TextView) tabs.getChildAt(2)).getText().toString());
        tabs.getChildAt(2).performClick();
        assertEquals("粮油", text(types.getAdapter().getView(0, null, types), R.id.goods_type_name));
        // Back on the first tab, so position 0 is again the first shop's first type.
        tabs.getChildAt(0).performClick();
        types.performItemClick(null, 0, 0);

        SupermarketGoodsActivity goods = next(index, SupermarketGoodsActivity.class);
        View grid = goods.findViewById(R.id.grid_view);
        // settle because the first load is delayed; three drinks are expected.
        settle(() -> inner(grid).getCount() == 3);
        assertEquals("饮料", text(goods, R.id.tv_title));
        goods.findViewById(R.id.radio_button_price).performClick();
        // Ascending price puts the cheapest drink first and the dearest last.
        waitFor(() -> name(grid, 0).equals("矿泉水") && name(grid, 2).equals("橙汁"));
        tapRow(grid, 0);

        SupermarketDetailActivity detail = next(goods, SupermarketDetailActivity.class);
        assertEquals("2.0元", text(detail, R.id.medicine_money_text));
        detail.findViewById(R.id.medicine_add2order).performClick();
        chooseQuantity(3);
        assertEquals(1, MyApplication.supermarketCart.size());
        // 2.0 per unit × 3 = 6.0 on the cart bar.
        assertEquals("￥ 6.0", cartTotal(detail));

        Intent intent = checkout(detail);
        // Mode 3 marks the supermarket cart for checkout.
        assertEquals(3, intent.getIntExtra("mode", -1));
        SubmitOrdersActivity submit = open(SubmitOrdersActivity.class, intent);
        assertEquals("￥ 6.0", text(submit, R.id.tv_all_price));
    }

    @Test
    public void aNewSortAfterPagingStartsAgainAtPageOne() {
        SupermarketGoodsActivity goods = openType("21", "饮料");
        View grid = goods.findViewById(R.id.grid_view);
        settle(() -> inner(grid).getCount() == 3);
        pull(grid, false);
        waitFor(() -> "没有查询到商品".equals(toast()));
        // Past the last page, a toast appears and the three loaded goods stay.
        assertEquals(3, inner(grid).getCount());

        goods.findViewById(R.id.radio_button_price).performClick();
        // Each sort tap reloads from page 1; the first price tap and the second give opposite
        // orders, and sales volume gives a third.
        waitFor(() -> name(grid, 1).equals("可乐"));
        goods.findViewById(R.id.radio_button_price).performClick();
        waitFor(() -> name(grid, 0).equals("橙汁"));
        goods.findViewById(R.id.radio_button_sales_volume).performClick();
        waitFor(() -> name(grid, 0).equals("矿泉水") && name(grid, 1).equals("可乐"));
        // Still three after sorting following a pull, so a sort replaces the list rather than
        // adding to what paging loaded.
        assertEquals(3, inner(grid).getCount());
    }

    @Test
    public void theGridAndTheDetailShareOneCart() {
        SupermarketGoodsActivity goods = openType("22", "零食");
        View grid = goods.findViewById(R.id.grid_view);
        // Type "22" holds two goods on page 1.
        settle(() -> inner(grid).getCount() == 2);
        // Checkout from the detail screen is refused while the cart is empty.
        tapRow(grid, 1);
        SupermarketDetailActivity detail = next(goods, SupermarketDetailActivity.class);
        assertNull(checkout(detail));
        // The refusal toast carries the same text the medicine detail uses.
        assertEquals("你还没有选择药物，无法下单！", toast());

        // Two bags from the grid's add button, then the detail screen edits that same cart line.
        View cell = ((AdapterView<?>) inner(grid)).getAdapter().getView(1, null, (ViewGroup) inner(grid));
        cell.findViewById(R.id.d_type_add).performClick();
        chooseQuantity(2);
        // Two bags at 25 each make 50.
        assertEquals("￥ 50.0", cartTotal(goods));
        // Passing the grid's own item makes this detail screen match the cart line added from the
        // grid.
        detail = open(SupermarketDetailActivity.class, new Intent().putExtra("goods", (CartGoods) inner(grid).getAdapter().getItem(1)));
        detail.findViewById(R.id.medicine_add2order).performClick();
        chooseQuantity(1);
        assertEquals(1, MyApplication.supermarketCart.size());
        assertEquals(3, ((CartGoods) MyApplication.supermarketCart.get(0)).getCount());
        // 2 + 1 = 3 bags, 3 × 25 = 75.
        assertEquals("￥ 75.0", cartTotal(detail));
        // Down to zero takes it out of the cart.
        detail.findViewById(R.id.medicine_add2order).performClick();
        chooseQuantity(-3);
        assertEquals(0, MyApplication.supermarketCart.size());
    }

    static SupermarketGoodsActivity openType(String id, String name) {
        GoodsType type = new GoodsType();
        type.setId(id);
        type.setName(name);
        return open(SupermarketGoodsActivity.class, new Intent().putExtra("type", type));
    }

    static String name(View grid, int position) {
        return ((CartGoods) inner(grid).getAdapter().getItem(position)).getName();
    }
}
