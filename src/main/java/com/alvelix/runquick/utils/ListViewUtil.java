/*
 * Estimates how tall a ListView must be to show every row at once by measuring only the adapter's
 * first row with no size limit, or returns just that first row's height. Both methods return 0 for
 * a null list, a missing adapter or an empty adapter.
 */
package com.alvelix.runquick.utils;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtil {
	/**
	 * The first row's natural height is multiplied by the row count, so rows of differing heights
	 * are all counted as the first one; for example 3 rows measuring 50 px each with a 2 px
	 * divider give 3*50 + 2*2 = 154.
	 */
	public static int getTotalHeight(ListView listView) {   
		int totalHeight = 0;
		if(listView != null){
			ListAdapter adapter = listView.getAdapter();   
			if (adapter == null || adapter.getCount()==0) {   
				return totalHeight;   
			}   
			// A null convertView makes the adapter build a new row view, which is measured and
			// then discarded without being attached to the list.
			View listItem = adapter.getView(0, null, listView);   
			int itemWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int itemHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			listItem.measure(itemWidth, itemHeight);   
			// Dividers sit only between rows, hence count minus one; a single row gives no divider
			// height.
			int dividerHeight = listView.getDividerHeight()*(adapter.getCount()-1);

			totalHeight = (listItem.getMeasuredHeight()*adapter.getCount())+dividerHeight;
		}
		return totalHeight;   
	}
	/**
	 * Uses the same unconstrained measurement as getTotalHeight but returns only the first row's
	 * height.
	 */
	public static int getFirstItemHeight(ListView listView){
		int totalHeight = 0;
		if(listView != null){
			ListAdapter adapter = listView.getAdapter();
			if (adapter == null || adapter.getCount()==0) {
				return totalHeight;
			}
			View listItem = adapter.getView(0, null, listView);
			int itemWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int itemHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			listItem.measure(itemWidth, itemHeight);
			totalHeight = listItem.getMeasuredHeight();
		}
		return totalHeight; 
	}
}
