/*
 * Shows a single-choice list of text options, one RadioButton per row. selectedPosition marks the
 * checked row, with -1 meaning none. A user tap goes through ScreeningCheckedListener, which
 * stores the position and then notifies selectListener. setSelectedPosition redraws the list so
 * every other row is unchecked.
 */
package com.alvelix.runquick.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.base.BaseListAdapter;

import java.util.List;

public class ScreeningAdapter extends BaseListAdapter {
	

	public ScreeningAdapter(Activity context, List list) {
		super(context, list);
	}

	private int selectedPosition = -1;
	
	public void setSelectedPosition(int selectedPosition)
	{
		this.selectedPosition=selectedPosition;
		
		notifyDataSetChanged();
	}
	
	ScreeningSelectListener selectListener;
	public void setSelectListener(ScreeningSelectListener selectListener)
	{
		this.selectListener=selectListener;
	}
	
	@Override
	public View getView(int posotion, View convertView, ViewGroup parent) {
		ScreeningViewHolder holder;
		if (convertView == null) {
			
			holder=new ScreeningViewHolder(this);
			convertView = inflater.inflate(R.layout.item_order_screeing, parent,false);
			
			holder.radioButton = (RadioButton) convertView.findViewById(R.id.order_screening_show_button);
			
			convertView.setTag(holder);
		} else
			holder = (ScreeningViewHolder) convertView.getTag();
		holder.radioButton.setText((CharSequence)items.get(posotion));
		// A new listener on every bind carries this row's current position. It is attached before
		// setChecked, and it ignores that change because the button isn't pressed.
		holder.radioButton.setOnCheckedChangeListener(new ScreeningCheckedListener(this,posotion));
			if(selectedPosition==posotion)
			{
				holder.radioButton.setChecked(true);
			}else
			{
				holder.radioButton.setChecked(false);
			}
		
		
		return convertView;
	}

}
