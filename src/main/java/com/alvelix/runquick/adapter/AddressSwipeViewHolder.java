/*
 * Caches the views of one address row and is stored in the row's tag, so AddressSwipeAdapter can
 * rebind a recycled row without looking its views up again.
 */
package com.alvelix.runquick.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrimex.views.SwipeView;

final class AddressSwipeViewHolder {
    final AddressSwipeAdapter adapter;
    SwipeView swipeView;
    // 编辑按钮
    LinearLayout editView;
    // 地址名称
    TextView titleView;
    // 具体地址
    TextView addressView;
    ImageView checkView;
    // 背景容器视图
    LinearLayout containerLayout;

    AddressSwipeViewHolder(AddressSwipeAdapter adapter) {
        this.adapter = adapter;
    }
}
