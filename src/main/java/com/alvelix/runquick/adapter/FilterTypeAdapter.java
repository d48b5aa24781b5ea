/*
 * Renders food-type filter options into grid cells and reuses cell views through a
 * FilterTypeHolder kept in each view's tag. The adapter also carries a pageIndex given at
 * construction, which it only stores and returns.
 */
package com.alvelix.runquick.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.base.BaseListAdapter;
import com.alvelix.runquick.model.SortOption;

import java.util.List;

/**
 * Grid adapter for food-type filters; each item is a SortOption whose name picks the icon and is
 * also shown as the label.
 */
public class FilterTypeAdapter extends BaseListAdapter
{

	/**
	 * -1 is only the initial value, because the constructor always overwrites it with the caller's
	 * index.
	 */
	private int pageIndex = -1;

	public FilterTypeAdapter(Activity context, List inputarray, int pageIndex)
	{
		super(context, inputarray);
		this.pageIndex = pageIndex;

	}

	/**
	 * Returns the index passed to the constructor; no other code in this class reads it.
	 */
	public int getPageIndex()
	{
		return pageIndex;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		FilterTypeHolder myHolder = null;
		if (null == convertView)
		{

			myHolder = new FilterTypeHolder(this);
			// Inflated without a parent, so the root element's layout_ attributes are not applied
			// to the cell.
			convertView = inflater.inflate(R.layout.item_type_filter_grid, null);
			myHolder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
			myHolder.textView = (TextView) convertView.findViewById(R.id.text_view);
			convertView.setTag(myHolder);
		} else
		{
			myHolder = (FilterTypeHolder) convertView.getTag();
		}

		// A null name throws NullPointerException in a string switch. For most types, isAvailable
		// chooses between the normal drawable and its "_no" variant.
		switch (((SortOption) items.get(position)).getName())
		{
			// "全部" always gets food_all, whatever isAvailable returns.
			case "全部":
				myHolder.imageView.setImageResource(R.drawable.food_all);
				break;
			case "正餐":
				if (((SortOption) items.get(position)).isAvailable())
				{
					myHolder.imageView.setImageResource(R.drawable.food_zheng);
				} else
				{					
					myHolder.imageView.setImageResource(R.drawable.food_zheng_no);
				}
				break;
			case "火锅":
				if (((SortOption) items.get(position)).isAvailable())
				{
					myHolder.imageView.setImageResource(R.drawable.food_hot);
				} else
				{					
					myHolder.imageView.setImageResource(R.drawable.food_hot_no);
				}
				break;
			case "快餐":
				if (((SortOption) items.get(position)).isAvailable())
				{
					myHolder.imageView.setImageResource(R.drawable.food_fast);
				} else
				{					
					myHolder.imageView.setImageResource(R.drawable.food_fast_no);
				}
				break;
			case "面食":
				if (((SortOption) items.get(position)).isAvailable())
				{
					myHolder.imageView.setImageResource(R.drawable.food_noodle);
				} else
				{					
					myHolder.imageView.setImageResource(R.drawable.food_noodle_no);
				}
				break;
			case "烧烤":
				if (((SortOption) items.get(position)).isAvailable())
				{
					myHolder.imageView.setImageResource(R.drawable.food_barbecue);
				} else
				{					
					myHolder.imageView.setImageResource(R.drawable.food_barbecue_no);
				}
				break;
			case "蛋糕面包":
				if (((SortOption) items.get(position)).isAvailable())
				{
					myHolder.imageView.setImageResource(R.drawable.food_cake);
				} else
				{					
					myHolder.imageView.setImageResource(R.drawable.food_cake_no);
				}
				break;
			// Unlike the other types, an unavailable "私房菜" falls back to the generic food_no
			// rather than a drawable of its own ending in "_no".
			case "私房菜":
				if (((SortOption) items.get(position)).isAvailable())
				{
					myHolder.imageView.setImageResource(R.drawable.food_private);
				} else
				{
					myHolder.imageView.setImageResource(R.drawable.food_no);
				}
				break;			
			// Any name not listed gets the generic food_no icon.
			default:
				myHolder.imageView.setImageResource(R.drawable.food_no);
				break;
		}
		// The label is the same name the switch matched, so an unlisted name still shows its own
		// text under the generic icon.
		myHolder.textView.setText(((SortOption) items.get(position)).getName());
		return convertView;
	}
	

}
