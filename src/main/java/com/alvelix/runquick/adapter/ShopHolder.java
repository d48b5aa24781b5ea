/*
 * Caches every view of one shop row so ShopAdapter can rebind recycled rows.
 */
package com.alvelix.runquick.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrimex.views.MyScoreView;

class ShopHolder {

    final ShopAdapter outer;
    public ImageView image;
    public TextView nameView;
    public TextView infoView;
    public TextView soldView;
    public TextView distanceView;
    public MyScoreView scoreView;
    public View divider;
    public ImageView newTag;
    public ImageView reduceTag;
    public ImageView giveTag;
    public ImageView peiTag;
    /**
     * Carries the row's shop title in its tag, which ShopCheckListener reads on a tap.
     */
    public ImageView checkBox;
    public TextView restTag;

    ShopHolder(ShopAdapter outer) {
        this.outer = outer;
    }
}
