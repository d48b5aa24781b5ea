/*
 * Caches the image, name, count, price and action-button views of one goods row so
 * OrderGoodsAdapter can rebind recycled rows.
 */
package com.alvelix.runquick.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class OrderGoodsViewHolder {
    final OrderGoodsAdapter adapter;
    public ImageView imageView;
    public TextView nameView;
    public TextView countView;
    public TextView priceView;
    public Button actionButton;

    OrderGoodsViewHolder(OrderGoodsAdapter adapter) {
        this.adapter = adapter;
    }
}
