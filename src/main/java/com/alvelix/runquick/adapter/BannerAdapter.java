/*
 * Feeds a ViewPager with image banners that look endless. With more than one URL the page count is
 * Integer.MAX_VALUE, and each page position is mapped by modulo onto both the URL list and a pool
 * of four reused image views. Images load through ImageLoaderHelper, with the banner drawable as
 * placeholder and error image.
 */
package com.alvelix.runquick.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.utils.ImageLoaderHelper;
import com.selrimex.views.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter
{
	private List urls;
	private Context context;
	private List<ImageView> bannerViews;

	public BannerAdapter(Context context, List urls, String tag)
	{
		this.context = context;
		this.urls = urls;
		bannerViews = new ArrayList<ImageView>();
		// instantiateItem and destroyItem index into this pool of four. For example, position 5
		// uses view 1 and, with three URLs, URL 2.
		for (int i = 0; i < 4; i++)
		{
			ImageView bannerView = new RoundAngleImageView(context, tag);
			bannerView.setScaleType(ImageView.ScaleType.FIT_XY);
			bannerViews.add(bannerView);
		}
	}

	@Override
	public int getCount()
	{
		if (urls.size() == 1)
		{
			return 1;
		} else
		{
			return Integer.MAX_VALUE;
		}

	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		ImageView currentImageView = bannerViews.get(position % bannerViews.size());

		container.addView(currentImageView);
		loadImage(currentImageView, (String) urls.get(position % urls.size()));
		return currentImageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView(bannerViews.get(position % bannerViews.size()));
	}

	public void loadImage(ImageView imageView, String url)
	{

		ImageLoaderHelper.displayImage(imageView, url, R.drawable.picture_banner,
				R.drawable.picture_banner, true);
	}

}
