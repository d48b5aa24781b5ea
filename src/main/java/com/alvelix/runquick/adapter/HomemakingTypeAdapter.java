/*
 * Binds KeyValue items to rows with an icon and a name. It shows getValue() as the name and picks
 * a drawable by matching that same string against a fixed set of service names. A
 * HomemakingTypeHolder on the view tag caches the two views between binds.
 */
package com.alvelix.runquick.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.base.BaseListAdapter;
import com.alvelix.runquick.model.KeyValue;

import java.util.List;

public class HomemakingTypeAdapter extends BaseListAdapter{


	public HomemakingTypeAdapter(Activity activity, List items) {
		super(activity, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomemakingTypeHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new HomemakingTypeHolder(this);
			// Inflating with the parent but with attachToRoot set to false lets the layout params
			// resolve without adding the row to the list twice.
			convertView = inflater.inflate(R.layout.item_homemaking_type, parent, false);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.home_making_name_text);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.home_making_image);
			convertView.setTag(viewHolder);
		}
		else
			viewHolder = (HomemakingTypeHolder) convertView.getTag();

		// Only the value of each KeyValue is read; this adapter never uses the key.
		KeyValue keyValue = (KeyValue) items.get(position);
		viewHolder.nameView.setText(keyValue.getValue());
		
		// A switch on a String throws NullPointerException if getValue() is null. An unmatched
		// value falls to default and leaves whatever image the recycled row last showed.
		switch (keyValue.getValue()) {
		case "搬家":
			viewHolder.image.setImageResource(R.drawable.hm_move_home);
			break;
		case "保洁":
			viewHolder.image.setImageResource(R.drawable.hm_cleaning);
			break;
		case "疏通":
			viewHolder.image.setImageResource(R.drawable.hm_drain);
			break;
		case "月嫂/保姆/护工":
			viewHolder.image.setImageResource(R.drawable.hm_helper);
			break;
		case "电脑维修":
			viewHolder.image.setImageResource(R.drawable.hm_computer_repair);
			break;
		case "家电维修":
			viewHolder.image.setImageResource(R.drawable.hm_appliance_repair);
			break;
		case "家具维修":
			viewHolder.image.setImageResource(R.drawable.hm_furniture_repair);
			break;
		case "水电维修":
			viewHolder.image.setImageResource(R.drawable.hm_hydropower);
			break;
		case "上门洗车":
			viewHolder.image.setImageResource(R.drawable.hm_appliance_repair);
			break;

		default:
			break;
		}
		
		
		return convertView;
	}
	
	
}
