/*
 * Caches the name label and icon of one homemaking-type row for reuse.
 */
package com.alvelix.runquick.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class HomemakingTypeHolder {

	final HomemakingTypeAdapter outer;
	TextView nameView;
	ImageView image;
	HomemakingTypeHolder(HomemakingTypeAdapter outer) {
		this.outer = outer;
	}
}
