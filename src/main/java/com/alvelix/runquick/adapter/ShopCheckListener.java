/*
 * Toggles the tapped checkbox's shop title in ShopAdapter.selectedItems and sets that view's
 * selected state directly. It doesn't redraw the list, because only the tapped view changes.
 */
package com.alvelix.runquick.adapter;

import android.view.View;

class ShopCheckListener implements View.OnClickListener {

    final ShopAdapter outer;

    ShopCheckListener(ShopAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        String title = (String) v.getTag();
        if (outer.selectedItems.contains(title)) {
            v.setSelected(false);
            outer.selectedItems.remove(title);
        } else {
            outer.selectedItems.add(title);
            v.setSelected(true);
        }
    }
}
