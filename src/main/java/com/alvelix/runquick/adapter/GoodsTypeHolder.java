/*
 * Caches the image and name views of one goods-type cell.
 */
package com.alvelix.runquick.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GoodsTypeHolder {
    ImageView image;
    TextView name;

}
