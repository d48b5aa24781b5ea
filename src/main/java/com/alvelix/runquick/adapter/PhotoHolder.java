package com.alvelix.runquick.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

/**
 * Holds one photo grid cell's image and check box views, tied to its PhotoGridAdapter.
 */
final class PhotoHolder {
	public ImageView image;
	public CheckBox checkBox;
	final PhotoGridAdapter owner;

	PhotoHolder(PhotoGridAdapter owner) {
		this.owner = owner;
	}

}
