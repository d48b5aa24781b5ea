/*
 * Opens the dish detail dialog for a tapped menu row by reaching through the handler into its menu
 * fragment for the adapter's items, the shop title, the dialog and the selected index.
 */
package com.alvelix.runquick.fragment.food;

import com.alvelix.runquick.adapter.IntListener;
import com.alvelix.runquick.model.CartProduct;

class FoodItemClickListener implements IntListener {
    final FoodMenuMessageHandler handler;

    FoodItemClickListener(FoodMenuMessageHandler handler) {
        this.handler = handler;
    }

    /**
     * Binds the tapped item to the detail dialog. It saves the position so later collect replies
     * update the same item.
     */
    @Override
    public void onSelected(int position) {
        // The cast needs the adapter list to hold CartProduct objects, and a position past the
        // list's end throws from get.
        handler.menuFragment.specDialog.bindFood
                ((CartProduct) handler.menuFragment.menuAdapter.getItems().get(position), handler.menuFragment.shop.getTitle());
        handler.menuFragment.selectedIndex = position;
        handler.menuFragment.specDialog.show();
    }
}
