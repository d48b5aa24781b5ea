/*
 * Binds KeyValue items to dispatch-type rows, showing each value as the title and picking the icon
 * by matching that value against five fixed category names. Rows are recycled through a
 * DispatchTypeHolder stored as the view's tag, so the findViewById lookups run only when a row is
 * first inflated.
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

public class DispatchTypeAdapter extends BaseListAdapter
{
	public DispatchTypeAdapter(Activity activity, List items) {
		super(activity,items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		DispatchTypeHolder myHolder = null;
		if (null == convertView)
		{

			myHolder = new DispatchTypeHolder(this);
			convertView = inflater.inflate(R.layout.item_dispatch_type, parent, false);
			myHolder.title = (TextView) convertView.findViewById(R.id.tv_dispatch);
			myHolder.icon = (ImageView) convertView.findViewById(R.id.iv_dispatch);
			convertView.setTag(myHolder);
		} else
		{
			myHolder = (DispatchTypeHolder) convertView.getTag();
		}
		KeyValue keyValue = (KeyValue) items.get(position);
		myHolder.title.setText(keyValue.getValue());
		// A null value throws here. An unmatched value sets no icon, so a recycled view keeps the
		// image from its previous binding.
		switch (keyValue.getValue())
		{					
			case "水果":
				myHolder.icon.setImageResource(R.drawable.dispatch_fruit);
				break;
			case "蔬菜":
				myHolder.icon.setImageResource(R.drawable.dispatch_vegetable);
				break;
			case "肉类":
				myHolder.icon.setImageResource(R.drawable.dispatch_meat);
				break;
			case "鲜花":
				myHolder.icon.setImageResource(R.drawable.dispatch_flower);
				break;
			case "礼品":
				myHolder.icon.setImageResource(R.drawable.dispatch_gift);
				break;				
			default:
				break;
		}
		return convertView;
	}
	

}
