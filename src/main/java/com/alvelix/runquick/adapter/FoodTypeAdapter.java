/*
 * Drives a category menu whose selection feeds a second list. It binds Category names into rows,
 * highlights the row at selectedIndex and pushes the selected category's getItems() into the
 * FoodAdapter given at construction. A FoodTypeClickListener on each row updates selectedIndex and
 * refreshes both adapters.
 */
package com.alvelix.runquick.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.base.BaseListAdapter;
import com.alvelix.runquick.model.Category;

import java.util.List;

/**
 * 
 * 类别Adapter
 *
 */
public class FoodTypeAdapter extends BaseListAdapter {

	FoodAdapter subAdapter;
	
	public FoodTypeAdapter(Activity activity, List items, FoodAdapter subAdapter) {
		super(activity, items);
		this.subAdapter = subAdapter;
		// Field initializers run before this body, so selectedIndex is already 0 here and the
		// first category is loaded. The items list must be non-empty, or get(0) throws
		// IndexOutOfBoundsException.
		subAdapter.setItems(((Category)items.get(selectedIndex)).getItems());
		subAdapter.notifyDataSetChanged();
	}

	/**
	 * 当前类别
	 */
	int selectedIndex = 0;
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FoodTypeHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new FoodTypeHolder(this);
			convertView = inflater.inflate(R.layout.item_food_type, parent, false);
			viewHolder.leftIndicator = convertView.findViewById(R.id.view_left_yellow);
			viewHolder.rightDivider = convertView.findViewById(R.id.view_right_gray);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_menu_type);
			viewHolder.container = (LinearLayout) convertView.findViewById(R.id.ll_type_container);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (FoodTypeHolder) convertView.getTag();
		}
		viewHolder.nameView.setText(((Category)items.get(position)).getName());
		// INVISIBLE rather than GONE keeps the indicator and divider taking up space, so the rows
		// don't shift when the selection moves.
		if (selectedIndex == position) {
			viewHolder.leftIndicator.setVisibility(View.VISIBLE);
			viewHolder.rightDivider.setVisibility(View.INVISIBLE);
			viewHolder.nameView.setTextColor(activity.getResources().getColor(R.color.main_color_normal));
			viewHolder.container.setBackgroundColor(activity.getResources().getColor(R.color.public_bg));
		}else {
			viewHolder.leftIndicator.setVisibility(View.INVISIBLE);
			viewHolder.rightDivider.setVisibility(View.VISIBLE);
			viewHolder.nameView.setTextColor(activity.getResources().getColor(R.color.font_3));
			viewHolder.container.setBackgroundColor(Color.parseColor("#e6e6e6"));
		}
		// A new listener on each bind captures this row's position and replaces the one a recycled
		// view held for its old position.
		viewHolder.nameView.setOnClickListener(new FoodTypeClickListener(this, position));
		
		return convertView;
	}

}
