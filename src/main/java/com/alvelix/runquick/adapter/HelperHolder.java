package com.alvelix.runquick.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one row's seven views so a rebind skips findViewById.
 */
final class HelperHolder {

    final HelperAdapter outer;
    ImageView image;
    TextView nameView;
    TextView priceView;
    TextView ageView;
    TextView locationView;
    TextView educationView;
    TextView addressView;

    HelperHolder(HelperAdapter outer) {
        this.outer = outer;
    }
}
