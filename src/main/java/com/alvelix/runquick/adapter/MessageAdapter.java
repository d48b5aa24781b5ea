/*
 * Binds each list item, read as a CharSequence, into the time text view of a message row; the view
 * is cached in a MessageHolder on the row tag.
 */
package com.alvelix.runquick.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.base.BaseListAdapter;

import java.util.List;

public class MessageAdapter extends BaseListAdapter{

	public MessageAdapter(Activity activity, List items) {
		super(activity, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new MessageHolder(this);
			convertView = inflater.inflate(R.layout.item_me_message, parent, false);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(viewHolder);
		}else 
			viewHolder = (MessageHolder) convertView.getTag();
		
		// Only the time view is set, and an item that isn't a CharSequence throws
		// ClassCastException here.
		viewHolder.timeView.setText((CharSequence) items.get(position));
		
		
		return convertView;
	}

}
