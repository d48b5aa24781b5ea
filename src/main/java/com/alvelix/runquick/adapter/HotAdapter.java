/*
 * Binds plain String items as row titles. For a known set of food category names, it also fills a
 * fixed tagline and drawable. Views are cached in a HotHolder on the row's tag.
 */
package com.alvelix.runquick.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.base.BaseListAdapter;

import java.util.List;

public class HotAdapter extends BaseListAdapter{

	public HotAdapter(Activity activity, List items) {
		super(activity, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new HotHolder(this);
			convertView = inflater.inflate(R.layout.item_home_hot, parent, false);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.item_tv_title);
			viewHolder.infoView = (TextView) convertView.findViewById(R.id.item_tv_info);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.item_tv_image);
			convertView.setTag(viewHolder);
		}else 
			viewHolder = (HotHolder) convertView.getTag();
			
		// Items must be Strings: the title takes them as a CharSequence and the switch below casts
		// them to String, so any other type throws ClassCastException.
		viewHolder.titleView.setText((CharSequence) items.get(position));
		
		// A title outside the listed cases hits default and sets neither the info text nor the
		// image, so a recycled row keeps the previous row's tagline and picture; a null item would
		// throw in the switch.
		switch ((String)items.get(position)) {
		case "快餐":
			viewHolder.infoView.setText("品牌快餐，极速到家");
			viewHolder.image.setImageResource(R.drawable.food_fast);
			
			break;
		case "面食":
			viewHolder.infoView.setText("多吃面更健康");
			viewHolder.image.setImageResource(R.drawable.food_noodle);
			
			break;
		case "面包蛋糕":
			viewHolder.infoView.setText("牛奶面包会有的");
			viewHolder.image.setImageResource(R.drawable.food_cake);
			
			break;
		case "宵夜":
			viewHolder.infoView.setText("夜深了我们还在");
			viewHolder.image.setImageResource(R.drawable.food_barbecue);
			
			break;
		case "私房菜":
			viewHolder.infoView.setText("大厨一出无人能敌");
			viewHolder.image.setImageResource(R.drawable.food_private);
			
			break;
		case "火锅":
			viewHolder.infoView.setText("辣妹子辣妹子辣");
			viewHolder.image.setImageResource(R.drawable.food_hot);
			
			break;

		default:
			break;
		}
		
		return convertView;
	}
	
	
}
