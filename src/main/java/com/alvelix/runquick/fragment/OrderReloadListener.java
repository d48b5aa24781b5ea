/*
 * Any click on the view this is set on makes the OrderFragment load its orders again through
 * loadOrders.
 */
package com.alvelix.runquick.fragment;

import android.view.View;

import com.alvelix.runquick.activity.ViewClickListener;

class OrderReloadListener implements ViewClickListener {

    final OrderFragment fragment;

    OrderReloadListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadOrders();
    }
}
