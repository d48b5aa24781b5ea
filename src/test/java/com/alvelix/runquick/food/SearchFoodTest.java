/*
 * Exercises shop and dish search from the food home. The search screen is reached through the
 * home's iv_1 view, and a keyword is sent with the keyboard action. Results come back as an
 * expandable list, with shops in group 0 and dishes in group 1. children reads one group's rows
 * through the adapter's child views, and a click on a dish row opens that dish's shop.
 */
package com.alvelix.runquick.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.food.FoodIndexActivity;
import com.alvelix.runquick.activity.food.FoodShopActivity;
import com.alvelix.runquick.activity.food.SearchFoodActivity;
import com.alvelix.runquick.model.ShopInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 17: search shops and dishes from the food home, and open a found dish's shop. */
public class SearchFoodTest extends FoodTestBase {

    @Test
    public void findsShopsAndDishesAndOpensTheDishShop() {
        FoodIndexActivity index = openIndex();
        index.findViewById(R.id.iv_1).performClick();
        SearchFoodActivity search = next(index, SearchFoodActivity.class);
        ExpandableListView results = search(search, "面");

        // The single keyword matches by name in both groups; shops and dishes are each listed in
        // the backend's order.
        assertEquals(Arrays.asList("兰州拉面", "麦香面包坊", "担担面馆", "山城小面"), children(results, 0, R.id.i_shop_name));
        List<String> dishes = children(results, 1, R.id.i_food_name);
        assertEquals(Arrays.asList("牛肉拉面", "炒刀削面", "担担面", "重庆小面"), dishes);
        // Index 1 is the second dish's price, shown with a space after the currency sign and one
        // decimal place.
        assertEquals("￥ 16.0", children(results, 1, R.id.i_food_price).get(1));

        // Child 2 of group 1 is turned into a flat position because performItemClick counts group
        // rows as well as child rows.
        int flat = results.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 2));
        // The id argument is the child index, 2.
        results.performItemClick(null, flat, 2);
        FoodShopActivity shop = next(search, FoodShopActivity.class);
        // The shop is checked both in the serialized extra the screen received and in the title it
        // shows.
        assertEquals("担担面馆", ((ShopInfo) shop.getIntent().getSerializableExtra("shop")).getName());
        assertEquals("担担面馆", text(shop, R.id.tv_title));
    }

    @Test
    public void aSearchWithoutMatchesShowsBothGroupsEmpty() {
        FoodIndexActivity index = openIndex();
        index.findViewById(R.id.iv_1).performClick();
        SearchFoodActivity search = next(index, SearchFoodActivity.class);
        ExpandableListView results = search(search, "披萨");

        ExpandableListAdapter adapter = results.getExpandableListAdapter();
        // With no match both groups still exist, each with zero children.
        assertEquals(2, adapter.getGroupCount());
        assertEquals(0, adapter.getChildrenCount(0) + adapter.getChildrenCount(1));
    }

    /** Types the keyword, sends it from the keyboard and waits for the result groups. */
    static ExpandableListView search(SearchFoodActivity search, String keyword) {
        TextView edit = (TextView) search.findViewById(R.id.et_search);
        edit.setText(keyword);
        // The search is sent with the keyboard's send action after the text is set.
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        ExpandableListView results = (ExpandableListView) search.findViewById(R.id.elv_search_result);
        // The adapter being set marks that the results have arrived.
        waitFor(() -> results.getExpandableListAdapter() != null);
        // Both groups must come back expanded, since getFlatListPosition only places children of
        // an open group.
        assertTrue(results.isGroupExpanded(0) && results.isGroupExpanded(1));
        return results;
    }

    static List<String> children(ExpandableListView list, int group, int id) {
        List<String> texts = new ArrayList<String>();
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Unlike column, this has no null check on the adapter, so it is only used after search
        // has waited for one.
        for (int i = 0; i < adapter.getChildrenCount(group); i++) {
            texts.add(text(adapter.getChildView(group, i, false, null, list), id));
        }
        return texts;
    }
}
