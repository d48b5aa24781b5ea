/*
 * Caches one option row's title text and divider.
 */
package com.alvelix.runquick.adapter;

import android.view.View;
import android.widget.TextView;

final class SortFilterHolder {
    View divider;
    TextView titleText;
}
