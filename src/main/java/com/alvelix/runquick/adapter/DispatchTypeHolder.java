/*
 * Holds one dispatch-type row's title and icon views, kept as the row's tag for reuse.
 */
package com.alvelix.runquick.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class DispatchTypeHolder {
	final DispatchTypeAdapter owner;
	TextView title;
	ImageView icon;
	DispatchTypeHolder(DispatchTypeAdapter owner) {
		this.owner = owner;
	}
		
}
