/*
 * Caches the text, image and check-box views of one medicine row for MedicineListAdapter.
 */
package com.alvelix.runquick.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MedicineViewHolder {
    final MedicineListAdapter adapter;
    TextView nameView;
    TextView functionView;
    TextView priceView;
    TextView specView;
    ImageView imageView;
    ImageView checkBox;

    MedicineViewHolder(MedicineListAdapter adapter) {
        this.adapter = adapter;
    }
}
