/*
 * Caches the photo, four text views and trailing rest layout of one search result row for
 * SearchAdapter.
 */
package com.alvelix.runquick.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class SearchHolder {

	final SearchAdapter outer;
	ImageView photo;
	TextView nameView;
	TextView soldView;
	TextView fromView;
	TextView priceView;
	LinearLayout restLayout;
	SearchHolder(SearchAdapter outer) {
		this.outer = outer;
	}
}
