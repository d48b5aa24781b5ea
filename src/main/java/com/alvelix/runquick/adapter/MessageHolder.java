/*
 * Caches the single time text view of one message row.
 */
package com.alvelix.runquick.adapter;

import android.widget.TextView;

final class MessageHolder {

	final MessageAdapter outer;
	public TextView timeView;
	MessageHolder(MessageAdapter outer) {
		this.outer = outer;
	}
}
