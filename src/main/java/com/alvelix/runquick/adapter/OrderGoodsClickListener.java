/*
 * Forwards a goods row's action-button click: onServiceClick gets the item with the adapter's
 * order number and store id, then onItemViewClick gets the button and the position. Without a
 * callback nothing happens.
 */
package com.alvelix.runquick.adapter;

import android.view.View;

import com.alvelix.runquick.model.OrderGoods;

class OrderGoodsClickListener implements View.OnClickListener {
    final OrderGoodsAdapter adapter;
    final int position;

    OrderGoodsClickListener(OrderGoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onServiceClick((OrderGoods) adapter.items.get(position), adapter.orderNo, adapter.storeId);
            adapter.listener.onItemViewClick(v, position);
        }
    }
}
