package com.alvelix.runquick.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.alvelix.runquick.model.Appraisal;
import com.alvelix.runquick.utils.KeyboardUtils;

import java.util.ArrayList;

/**
 * Opens the photo viewer at the tapped photo's position. The row position is fixed when the adapter
 * creates this listener on each bind.
 */
class CommentItemClickListener implements AdapterView.OnItemClickListener{
	final FoodCommentAdapter adapter;
	final int position;

	CommentItemClickListener(FoodCommentAdapter adapter,int position) {
		super();
		this.adapter = adapter;
		this.position=position;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		
		// The cast requires getImages() to return an ArrayList; any other List type throws
		// ClassCastException here.
		KeyboardUtils.previewPhotos(adapter.activity, position,(ArrayList<String>)((Appraisal)adapter.items.get(this.position)).getImages());
	}

}
