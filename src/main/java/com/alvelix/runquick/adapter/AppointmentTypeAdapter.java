/*
 * Binds a list of ServiceCategory objects into rows made of an icon and two text views. Recycled
 * rows reuse an AppointmentTypeHolder stored as the view tag. The icon is picked from the row's
 * position, not from the category data.
 */
package com.alvelix.runquick.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.base.BaseListAdapter;
import com.alvelix.runquick.model.ServiceCategory;

import java.util.List;

/**
 * Shows ServiceCategory rows with getName() as title and getDescription() as content.
 */
public class AppointmentTypeAdapter extends BaseListAdapter{

	public AppointmentTypeAdapter(Activity activity, List items) {
		super(activity, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppointmentTypeHolder viewHolder = null;
		// A fresh row is inflated and its views are looked up once; a recycled row gets its holder
		// back from the tag, which avoids repeated findViewById calls.
		if (convertView == null) {
			viewHolder = new AppointmentTypeHolder(this);
			convertView = inflater.inflate(R.layout.item_helper_appointment_type, parent, false);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.riv_helper_type);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_helper_type);
			viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_helper_content);
			convertView.setTag(viewHolder);
		}else 
			viewHolder = (AppointmentTypeHolder) convertView.getTag();
		
		viewHolder.titleView.setText(((ServiceCategory)items.get(position)).getName());
		viewHolder.contentView.setText(((ServiceCategory)items.get(position)).getDescription());
		
		// The icon depends only on position: row 0 gets month, row 1 gets housekeeper, and rows 2
		// and up all get nursing, so reordering the list changes which category shows which icon.
		if (position==0)
			viewHolder.icon.setBackgroundResource(R.drawable.month);
		else if (position==1) 
			viewHolder.icon.setBackgroundResource(R.drawable.housekeeper);
		else {
			viewHolder.icon.setBackgroundResource(R.drawable.nursing);
		}
		return convertView;
	}

}
