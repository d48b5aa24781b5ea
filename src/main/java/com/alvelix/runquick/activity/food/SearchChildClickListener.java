/*
 * Opens FoodShopActivity for a tapped search result row and passes the shop as the "shop" extra.
 * Rows in group 0 index shops and rows in group 1 index results, both filled by SearchFoodHandler.
 */
package com.alvelix.runquick.activity.food;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import java.io.Serializable;

class SearchChildClickListener implements ExpandableListView.OnChildClickListener {
    final SearchFoodActivity activity;

    SearchChildClickListener(SearchFoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

        Intent intent = new Intent(activity, FoodShopActivity.class);
        if (groupPosition == 0) {
            intent.putExtra("shop", (Serializable) activity.shops.get(childPosition));
        } else if (groupPosition == 1) {
            // results comes from the reply's "food_shop" entry, so it must line up position for
            // position with the food rows shown in group 1.
            intent.putExtra("shop", (Serializable) activity.results.get(childPosition));
        }
        activity.startActivity(intent);
        activity.applyEnterAnimation();
        return true;
    }
}
