package com.alvelix.runquick.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one goods row's image, add button, texts and select check box, so GoodsAdapter can rebind
 * a recycled row from its tag.
 */
class GoodsHolder {
	final GoodsAdapter owner;
	public ImageView image;
	public Button addButton;
	public TextView describeText;
	public TextView selectedText;
	public TextView nameText;
	public TextView priceText;
	public TextView unitText;
	public ImageView checkBox;

	GoodsHolder(GoodsAdapter owner) {
		this.owner = owner;
	}

}
