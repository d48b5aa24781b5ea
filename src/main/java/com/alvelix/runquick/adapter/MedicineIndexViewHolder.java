/*
 * Caches the name, introduction and icon views of one category row for MedicineIndexAdapter.
 */
package com.alvelix.runquick.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MedicineIndexViewHolder {
    final MedicineIndexAdapter adapter;
    TextView nameView;
    TextView introView;
    ImageView imageView;

    MedicineIndexViewHolder(MedicineIndexAdapter adapter) {
        this.adapter = adapter;
    }
}
