/*
 * Caches the icon and two text views of one appointment-type row, so recycled rows skip view
 * lookups.
 */
package com.alvelix.runquick.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class AppointmentTypeHolder {

	final AppointmentTypeAdapter outer;
	ImageView icon;
	TextView titleView;
	TextView contentView;
	AppointmentTypeHolder(AppointmentTypeAdapter outer) {
		this.outer = outer;
	}
}
