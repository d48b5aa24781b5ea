/*
 * Holds one food row's views: name, price, stock, icon, check box, layout, count chooser and
 * divider. It keeps a back-reference to its FoodAdapter.
 */
package com.alvelix.runquick.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrimex.views.ChoiceNumberView;

class ItemViewHolder {
	public TextView nameText;
	public TextView priceText;
	public TextView stockText;   //库存
	public ImageView icon;
	public ImageView checkBox;
	public LinearLayout layout;
	public View divider;//分割线

	public ChoiceNumberView numberChooser;
	final FoodAdapter adapter;

	ItemViewHolder(FoodAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
