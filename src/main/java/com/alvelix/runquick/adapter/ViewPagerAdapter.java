/*
 * Shows a fixed list of prebuilt views as ViewPager pages. Each page object is the view itself: it
 * is added to the container when instantiated and removed when destroyed. The count and positions
 * follow the list directly, so every list element must be a View.
 */
package com.alvelix.runquick.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	private List pages;

	public ViewPagerAdapter(List pages) 
	{
		this.pages = pages;
	}
 	

	@Override
	public int getCount() 
	{
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) 
	{
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView((View) pages.get(position));
		return pages.get(position);
	}
	
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {	
		container.removeView((View) pages.get(position));
	}
 
}
