/*
 * Caches the views of one food row, looked up once at inflation and reused when
 * FoodShopExpandableAdapter rebinds a recycled row.
 */
package com.alvelix.runquick.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrimex.views.ChoiceNumberView;

class FoodItemHolder {
    View divider;
    public ImageView image;
    public TextView sold;
    public TextView name;
    public TextView price;
    public ChoiceNumberView choiceNumber;

    public LinearLayout clickArea;
}
