/*
 * Shows local image paths as a grid of square thumbnails, each with a checkbox that is checked
 * when selectedPaths contains its path. Every checkbox shares one CheckChangeListener, which finds
 * its photo through the Integer position tag. selectedPaths is the caller's list and is read again
 * on every bind, so changes to it show when rows are next bound.
 */
package com.alvelix.runquick.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.base.BaseListAdapter;
import com.alvelix.runquick.utils.ImageLoaderHelper;
import com.alvelix.runquick.utils.ScreenUtils;

import java.util.List;

public class PhotoGridAdapter extends BaseListAdapter {
	
	
	List selectedPaths;
	private int itemSize;
	
	  private int columnCount = 3;
	public PhotoGridAdapter(Activity context, List list,List selectedPaths) {
		super(context, list);
		
		this.selectedPaths=selectedPaths;
		
		
		// Item side is the screen width over three columns with integer division, so a 1080-pixel
		// screen gives 360-pixel squares.
		itemSize=ScreenUtils.getScreenWidth(context)/columnCount;
	}
	
	@Override
	public void loadImage(ImageView imageView,String path) {
		ImageLoaderHelper.displayImage(imageView,
				path,
				R.drawable.img_default,
				R.drawable.img_default, false);
	}
	

	SelectionListener photoSelectListener;
	
	public void setPhotoSelectListener(SelectionListener photoSelectListener)
	{
		this.photoSelectListener=photoSelectListener;
	}
	
	private CompoundButton.OnCheckedChangeListener checkedListener=new CheckChangeListener(this);
	
	@Override
	public View getView(int posotion, View convertView, ViewGroup parent) {
		PhotoHolder holder;
		
		// A convertView without a tag is also inflated anew, so only rows built here are reused.
		if (null == convertView||null==convertView.getTag()) {
			
			holder = new PhotoHolder(this);
		
			// Inflated with a null parent, so the layout's root params are not applied; the image
			// size comes from the params set below.
			convertView = inflater.inflate(R.layout.item_choose_phone_photo, null);
			holder.image=(ImageView)convertView.findViewById(R.id.iv_public_gridview_item);	
			
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_public_gridview_item);
			
			RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(itemSize,itemSize);
			params.setMargins(2, 2, 2, 2);
			holder.image.setLayoutParams(params);
			
			holder.checkBox.setOnCheckedChangeListener(checkedListener);
			convertView.setTag(holder);
			
		} else
			holder = (PhotoHolder) convertView.getTag();
		
		
		loadImage(holder.image,"file://"+(String)items.get(posotion));
		// The tag changes before setChecked, which calls the shared listener when the state flips,
		// so that call sees this row's position.
		holder.checkBox.setTag(posotion);
		
		if(selectedPaths.contains(items.get(posotion)))
		{
			holder.checkBox.setChecked(true);
		}else
		{
			holder.checkBox.setChecked(false);
		}
		return convertView;
	}

}
