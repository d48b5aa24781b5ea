/*
 * Handles a tap on a category row. It records the row's position as selected, loads that
 * category's items into the sub adapter and redraws both lists, and it sets the index before the
 * redraw so the highlight moves.
 */
package com.alvelix.runquick.adapter;

import android.view.View;

import com.alvelix.runquick.model.Category;

class FoodTypeClickListener implements View.OnClickListener {

    final FoodTypeAdapter outer;
    final int position;

    FoodTypeClickListener(FoodTypeAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        outer.selectedIndex = position;
        outer.subAdapter.setItems(((Category) outer.items.get(position)).getItems());
        outer.subAdapter.notifyDataSetChanged();
        outer.notifyDataSetChanged();
    }
}
