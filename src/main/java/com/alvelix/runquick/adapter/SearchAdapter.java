/*
 * Binds String names into search result rows. Each occurrence of the current keyword is colored
 * through HTML font tags. An extra layout shows under the final row only. Views are cached in a
 * SearchHolder on the row tag.
 */
package com.alvelix.runquick.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.base.BaseListAdapter;

import java.util.List;

/**
 * 
 * 搜索页面->菜品adapter
 *
 */
public class SearchAdapter extends BaseListAdapter{

	private String keyword;
	
	public SearchAdapter(Activity activity, List data) {
		super(activity, data);
	}

	/**
	 * Does not refresh the list; the new keyword applies from the next getView, so callers must
	 * refresh the list themselves.
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new SearchHolder(this);
			convertView = inflater.inflate(R.layout.item_foodsearch_food, parent,
					false);
			viewHolder.photo = (ImageView) convertView
					.findViewById(R.id.iv_food_photo);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.tv_food_name);
			viewHolder.soldView = (TextView) convertView
					.findViewById(R.id.tv_food_sold_number);
			viewHolder.fromView = (TextView) convertView
					.findViewById(R.id.tv_food_from);
			viewHolder.priceView = (TextView) convertView
					.findViewById(R.id.tv_food_price);
			viewHolder.restLayout = (LinearLayout) convertView.findViewById(R.id.ll_rest);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SearchHolder) convertView
					.getTag();
		}
		
		String s = (String)items.get(position);
		// String.replace swaps every occurrence, so the name "beef noodle" with the keyword
		// "noodle" becomes "beef <font color='#10a6ce'>noodle</font>", which Html.fromHtml renders
		// colored.
		if (!TextUtils.isEmpty(keyword) && s.contains(keyword))
			s = s.replace(keyword, "<font color='#10a6ce'>" + keyword + "</font>");
		viewHolder.nameView.setText(Html.fromHtml(s));
		
		// The rest layout is reset both ways on each bind because rows are recycled, so it appears
		// only when the row is the last item.
		if(position==items.size()-1){
			viewHolder.restLayout.setVisibility(View.VISIBLE);
		}else {
			viewHolder.restLayout.setVisibility(View.GONE);
		}
		return convertView;
	}

}
