package com.alvelix.runquick.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one row's title, info and image views.
 */
final class HotHolder {

	final HotAdapter outer;
	TextView titleView;
	TextView infoView;
	ImageView image;
	HotHolder(HotAdapter outer) {
		this.outer = outer;
	}
}
