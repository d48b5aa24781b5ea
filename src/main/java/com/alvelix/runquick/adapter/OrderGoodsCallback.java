/*
 * Receives action-button clicks on order goods rows, with the goods, the order and the store.
 */
package com.alvelix.runquick.adapter;

import android.view.View;

import com.alvelix.runquick.model.OrderGoods;

public interface OrderGoodsCallback {
    void onItemViewClick(View view, int position);
    void onServiceClick(OrderGoods goods, String orderNo, String shopId);
}
