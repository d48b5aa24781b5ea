/*
 * Caches every view of one shop row, looked up once when FoodShopExpandableAdapter inflates it and
 * reused on each rebinding.
 */
package com.alvelix.runquick.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrimex.views.MyScoreView;

class ShopItemHolder {
    View divider;
    public ImageView image;
    public ImageView giveIcon;
    public ImageView newIcon;
    public ImageView peiIcon;
    public ImageView reduceIcon;
    public MyScoreView score;
    public TextView distance;
    public TextView sold;
    public TextView name;
    public TextView restLabel;
    public TextView info;

}
