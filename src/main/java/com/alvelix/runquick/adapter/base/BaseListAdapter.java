/*
 * Base list adapter over a raw List that keeps the activity, its LayoutInflater and image-loading
 * helpers for subclasses. A null list counts as empty and item ids are the positions.
 */
package com.alvelix.runquick.adapter.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.utils.ImageLoaderHelper;

import java.util.List;

public abstract class BaseListAdapter extends BaseAdapter{

	/** 数据 */
	public List items;
	
	public LayoutInflater inflater;
	
	public Activity activity;
	
	public BaseListAdapter(Activity activity, List items){
		this.activity = activity;
		this.items = items;
		inflater = LayoutInflater.from(activity);
	}
	
	 public void loadImage(ImageView iv, String url) {
        ImageLoaderHelper.displayImageByType(iv, url, true, 0);
    }

    public void loadImage(ImageView iv, String url, int placeHolderBackground) {
        ImageLoaderHelper.displayImageByType(iv, url, true, placeHolderBackground);
    }

    /**
     * Loads with img_default as both the placeholder and the error image.
     */
    public void loadImage(ImageView iv, String url, int width, int height) {
        ImageLoaderHelper.displayImage(iv, url, R.drawable.img_default,
        		R.drawable.img_default, true);
    }
    
	
	/**
	 * Only replaces the list reference. The view is not notified, so a caller that needs a redraw
	 * must call notifyDataSetChanged.
	 */
	public void setItems(List items){
		this.items = items;
	}
	
	public List getItems(){
		return items;
	}

	@Override
	public int getCount() {
		return (items != null) ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// A null list gives null. A position out of range on a non-null list throws from List.get.
		return (items != null) ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
