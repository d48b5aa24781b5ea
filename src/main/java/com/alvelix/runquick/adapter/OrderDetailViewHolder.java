/*
 * Caches one order line's name, count picker and price views; OrderNumberChangeListener updates
 * priceView through it.
 */
package com.alvelix.runquick.adapter;

import android.widget.TextView;

import com.selrimex.views.ChoiceNumberView;

final class OrderDetailViewHolder {
    final OrderDetailAdapter adapter;
    TextView nameView;
    ChoiceNumberView countView;
    TextView priceView;

    OrderDetailViewHolder(OrderDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
