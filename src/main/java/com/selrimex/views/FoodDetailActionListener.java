package com.selrimex.views;

/**
 * 菜品详情页面回调监听器，用于菜品收藏操作
 */
public interface FoodDetailActionListener {
    /**
     * Called from the collect button while it is selected, with the product status; onAddCollection
     * gets the same status as text otherwise.
     */
    void onCancelCollection(int id);

    void onAddCollection(String id);
}
