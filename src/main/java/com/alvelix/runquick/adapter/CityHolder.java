/*
 * Caches one city cell's button, separator image and divider views.
 */
package com.alvelix.runquick.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

class CityHolder {
    ImageView lineImage;
    Button cityButton;
    View divider;
}
