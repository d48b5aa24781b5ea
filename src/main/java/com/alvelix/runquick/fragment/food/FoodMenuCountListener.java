package com.alvelix.runquick.fragment.food;

import com.alvelix.runquick.adapter.IntPairListener;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.model.CartProduct;

class FoodMenuCountListener implements IntPairListener {
    final FoodMenuMessageHandler handler;

    FoodMenuCountListener(FoodMenuMessageHandler handler) {
        this.handler = handler;
    }

    /**
     * Keeps the shop cart in step with counts. An item is added once when its count goes above
     * zero; contains prevents duplicates. It is removed at zero, then the total is recomputed.
     */
    @Override
    public void onChanged(int count, int position) {
        if (count > 0 && !(MyApplication.resultMap.get(handler.menuFragment.shop.getTitle())).contains(handler.menuFragment.menuAdapter.getItems().get(position)))
            MyApplication.resultMap.get(handler.menuFragment.shop.getTitle()).add((CartProduct) handler.menuFragment.menuAdapter.getItems().get(position));
        else if (count == 0 && MyApplication.resultMap.get(handler.menuFragment.shop.getTitle()).contains((CartProduct) handler.menuFragment.menuAdapter.getItems().get(position)))
            MyApplication.resultMap.get(handler.menuFragment.shop.getTitle()).remove((CartProduct) handler.menuFragment.menuAdapter.getItems().get(position));
        handler.menuFragment.orderView.refreshTotalPrice();
    }
}
