/*
 * Caches the selection indicator, divider, name label and container of one category row, which
 * FoodTypeAdapter restyles on each bind.
 */
package com.alvelix.runquick.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

final class FoodTypeHolder {

    final FoodTypeAdapter outer;
    View leftIndicator;
    View rightDivider;
    TextView nameView;
    LinearLayout container;

    FoodTypeHolder(FoodTypeAdapter outer) {
        this.outer = outer;
    }
}
