/*
 * Binds SelectItem objects to two-line rows, with the label as the title and the value as the
 * subtitle. The subtitle shows only for items whose checked flag is set. Row views are cached in a
 * TextPairViewHolder on the view tag.
 */
package com.alvelix.runquick.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.base.BaseListAdapter;
import com.alvelix.runquick.model.SelectItem;

import java.util.List;

public class CommunityAdapter extends BaseListAdapter{

	public CommunityAdapter(Activity activity, List items) {
		super(activity, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextPairViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new TextPairViewHolder(this);
			convertView = inflater.inflate(R.layout.item_homemaking_search_community, parent, false);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.item_tv_community);
			viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.item_tv_address);
			convertView.setTag(viewHolder);
		}else
			viewHolder = (TextPairViewHolder) convertView.getTag();

		viewHolder.titleView.setText(((SelectItem)items.get(position)).label);
		viewHolder.subtitleView.setText(((SelectItem)items.get(position)).value);
		//选中那条，将键哒记忆值显示出来
		if (((SelectItem)items.get(position)).checked) {
			viewHolder.subtitleView.setVisibility(View.VISIBLE);
		}else {
			viewHolder.subtitleView.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	
}
