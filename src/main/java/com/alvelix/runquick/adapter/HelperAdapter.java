/*
 * Binds Helper objects to rows through a HelperHolder cached on the view tag. The photo goes to
 * the base loadImage, and the text views get the name, the price and age with their units, the
 * province, the education and a joined address. Every holder view is set again on each bind, so
 * recycled rows keep no leftover data.
 */
package com.alvelix.runquick.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.base.BaseListAdapter;
import com.alvelix.runquick.model.Helper;

import java.util.List;

/**
 * Lists Helper rows with its fields shown as price, age, location, education and address.
 */
public class HelperAdapter extends BaseListAdapter{

	public HelperAdapter(Activity activity, List items) {
		super(activity, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HelperHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new HelperHolder(this);
			convertView = inflater.inflate(R.layout.item_helper_choose, parent, false);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.item_helper_iv);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.item_helper_tv_name);
			viewHolder.priceView = (TextView) convertView.findViewById(R.id.item_helper_tv_price);
			viewHolder.ageView = (TextView) convertView.findViewById(R.id.item_helper_tv_age);
			viewHolder.locationView = (TextView) convertView.findViewById(R.id.item_helper_tv_location);
			viewHolder.educationView = (TextView) convertView.findViewById(R.id.item_helper_tv_xueli);
			viewHolder.addressView = (TextView) convertView.findViewById(R.id.item_helper_tv_address);
			convertView.setTag(viewHolder);
		}else
			viewHolder = (HelperHolder) convertView.getTag();

		//具体内容
		loadImage(viewHolder.image, ((Helper)items.get(position)).getPhoto());
		viewHolder.nameView.setText(((Helper)items.get(position)).getName());
		// getPrice() is shown with "元", and getAge() on the next line with "岁".
		viewHolder.priceView.setText(((Helper)items.get(position)).getPrice()+"元");
		// String concatenation turns a null from any of these getters into the text "null", such
		// as "null岁", and none of them are checked here.
		viewHolder.ageView.setText(((Helper)items.get(position)).getAge()+"岁");
		// The location view shows only the province; the city, district and street go to the
		// address view below.
		viewHolder.locationView.setText(((Helper)items.get(position)).getProvince());
		viewHolder.educationView.setText(((Helper)items.get(position)).getEducation());
		// Joined with "-", e.g. city "A", district "B", street "C" gives "A-B-C".
		viewHolder.addressView.setText(((Helper)items.get(position)).getCity()
										+"-"+((Helper)items.get(position)).getDistrict()
										+"-"+((Helper)items.get(position)).getStreet());
		
		return convertView;
	}
	
}
