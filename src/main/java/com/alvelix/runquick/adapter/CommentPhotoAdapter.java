/*
 * Binds a list of image strings to photo rows. The list starts empty, and setItems later replaces
 * it. Each bind asks the base loadImage to fill the row's ImageView at a quarter of the screen
 * width.
 */
package com.alvelix.runquick.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.base.BaseListAdapter;
import com.alvelix.runquick.app.MyApplication;

import java.util.ArrayList;
import java.util.List;

final class CommentPhotoAdapter extends BaseListAdapter {

	final FoodCommentAdapter outer;
	public CommentPhotoAdapter(FoodCommentAdapter outer, Activity activity) {
		super(activity, new ArrayList<String>());
		
		this.outer = outer;
	}
	
	@Override 
	public void setItems(List items) {
		// Keeps the caller's list reference, because assignment doesn't copy, so later changes to
		// that list show up on the next refresh.
		this.items = items;
		notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new PhotoViewHolder(outer);
			convertView = inflater.inflate(R.layout.item_food_comment_item_photo, parent, false);
			viewHolder.photo = (ImageView) convertView.findViewById(R.id.item_customer_comment_photo);					
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (PhotoViewHolder) convertView.getTag();	
		}
		// The requested size is a square a quarter of MyApplication.screenWidth wide; for example,
		// 1080 gives 270 by 270.
		loadImage(viewHolder.photo, (String) items.get(position), MyApplication.screenWidth/4, MyApplication.screenWidth/4);
		return convertView;
	}

}
