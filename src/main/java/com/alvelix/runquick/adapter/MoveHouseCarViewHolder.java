/*
 * Caches the picture and the five text views of one vehicle row, so MoveHouseCarAdapter can rebind
 * recycled rows.
 */
package com.alvelix.runquick.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class MoveHouseCarViewHolder {
    final MoveHouseCarAdapter adapter;
    ImageView carImage;
    TextView typeView;
    TextView priceView;
    TextView distanceView;
    TextView descriptionView;
    TextView beyondPriceView;

    MoveHouseCarViewHolder(MoveHouseCarAdapter adapter) {
        this.adapter = adapter;
    }
}
