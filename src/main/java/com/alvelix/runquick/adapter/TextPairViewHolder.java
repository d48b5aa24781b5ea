/*
 * Holds a title and a subtitle TextView, tied to a CommunityAdapter owner.
 */
package com.alvelix.runquick.adapter;

import android.widget.TextView;

final class TextPairViewHolder {
    final CommunityAdapter owner;
    TextView titleView;
    TextView subtitleView;

    TextPairViewHolder(CommunityAdapter owner) {
        this.owner = owner;
    }
}
