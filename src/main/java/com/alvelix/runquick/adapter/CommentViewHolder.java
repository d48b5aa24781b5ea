/*
 * Holds the views of one comment row and its photo-grid adapter. It is stored as the row's tag, so
 * a recycled row skips the findViewById lookups.
 */
package com.alvelix.runquick.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.selrimex.views.MyScoreView;

final class CommentViewHolder {
	TextView userName;
	TextView dateText;
	TextView contentText;
	MyScoreView scoreView;
	GridView photoGrid;
	View divider;
	CommentPhotoAdapter photoAdapter;
	
	final FoodCommentAdapter adapter;
	CommentViewHolder(FoodCommentAdapter adapter){
		super();
		this.adapter = adapter;
	}

}
