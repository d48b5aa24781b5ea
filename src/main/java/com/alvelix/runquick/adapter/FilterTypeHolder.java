package com.alvelix.runquick.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a filter grid cell's icon and label views, stored as the cell's tag by FilterTypeAdapter.
 */
class FilterTypeHolder {
	final FilterTypeAdapter adapter;
	ImageView imageView;
	TextView textView;
	FilterTypeHolder(FilterTypeAdapter adapter) {
		this.adapter = adapter;
	}
		
}
