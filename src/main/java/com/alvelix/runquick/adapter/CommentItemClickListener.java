package com.alvelix.runquick.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.alvelix.runquick.model.Appraisal;
import com.alvelix.runquick.utils.KeyboardUtils;

import java.util.ArrayList;

/**
 * Opens the photo viewer at the tapped photo index i. The row position is fixed when the adapter
 * creates this listener on each bind.
 */
class CommentItemClickListener implements AdapterView.OnItemClickListener{
	final FoodCommentAdapter adapter;
	final int position;

	CommentItemClickListener(FoodCommentAdapter foodcommentadapter,int positon) {
		super();
		adapter = foodcommentadapter;
		position=positon;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		
		// The cast requires getImages() to return an ArrayList; any other List type throws
		// ClassCastException here.
		KeyboardUtils.previewPhotos(adapter.activity, i,(ArrayList<String>)((Appraisal)adapter.items.get(this.position)).getImages());
	}

}
