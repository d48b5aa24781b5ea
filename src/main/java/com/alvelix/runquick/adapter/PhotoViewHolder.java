/*
 * Holds the photo ImageView of one comment-photo cell.
 */
package com.alvelix.runquick.adapter;

import android.widget.ImageView;

final class PhotoViewHolder {
	ImageView photo;
	final FoodCommentAdapter adapter;

	PhotoViewHolder(FoodCommentAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
