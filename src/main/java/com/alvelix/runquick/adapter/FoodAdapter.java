/*
 * Lists food products with a quantity chooser, sold count, price and image per row, and animates a
 * dot flying toward the total price when a chooser reports an add. Row callbacks live in helper
 * listeners that reach back into this adapter's package-private fields. FoodNumberListener writes
 * counts and calls flyToCart, FoodClickListener reports taps to itemClickListener, and
 * FoodToggleListener edits selectedStatuses. flyToCart draws into an overlay on the window's decor
 * view, and FoodAnimationListener then pulses the view with id food_menu_tv_all_price, which must
 * exist in the hosting activity.
 */
package com.alvelix.runquick.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.me.MeCollectActivity;
import com.alvelix.runquick.adapter.base.BaseListAdapter;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.model.CartProduct;
import com.selrimex.views.ChoiceNumberView;

import java.util.ArrayList;
import java.util.List;

public class FoodAdapter extends BaseListAdapter
{
	IntListener itemClickListener;
	/**
	 * One shared listener serves every row; it finds the row's selection key in the check box tag
	 * written during getView.
	 */
	private View.OnClickListener checkListener = new FoodToggleListener(this);
	ImageView flyImage;
	AnimatorSet priceAnimSet;
	ObjectAnimator scaleXAnimator;
	ObjectAnimator scaleYAnimator;
	IntPairListener countListener;
	/**
	 * Holds product status values, not positions, so two products with equal status share one
	 * check state.
	 */
	public List<Integer> selectedStatuses;
	private ViewGroup animContainer;
	private boolean selectMode = false;

	public FoodAdapter(Activity activity, List items) {
		super(activity, items);
		selectedStatuses = new ArrayList<Integer>();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ItemViewHolder viewHolder = null;
		// A recycled view without a tag is treated like a missing one and inflated again.
		if (null == convertView || null == convertView.getTag())
		{
			viewHolder = new ItemViewHolder(this);
			convertView = activity.getLayoutInflater().inflate(R.layout.item_food, null);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.i_food_image);
			viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.ll_clickable);
			viewHolder.numberChooser = (ChoiceNumberView) convertView.findViewById(R.id.i_food_choice_number);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.i_food_name);
			viewHolder.priceText = (TextView) convertView.findViewById(R.id.i_food_price);
			viewHolder.stockText = (TextView) convertView.findViewById(R.id.i_food_sold);
			viewHolder.divider = convertView.findViewById(R.id.i_food_line);
			viewHolder.checkBox = (ImageView) convertView.findViewById(R.id.check_box);
			viewHolder.checkBox.setOnClickListener(checkListener);
			convertView.setTag(viewHolder);
		} else
		{
			viewHolder = (ItemViewHolder) convertView.getTag();
		}
		viewHolder.nameText.setText(((CartProduct) items.get(position)).getName());
		viewHolder.numberChooser.setNumber(((CartProduct) items.get(position)).getCount());
		viewHolder.stockText.setText("已售" + ((CartProduct) items.get(position)).getSoldNumber() + "份");
		viewHolder.priceText.setText("￥ " + ((CartProduct) items.get(position)).getUnitPrice());
		// On the collection screen the chooser is hidden and gets no change listener.
		if (activity instanceof MeCollectActivity)
		{
			viewHolder.numberChooser.setVisibility(View.GONE);
		} else
		{
			viewHolder.numberChooser.setVisibility(View.VISIBLE);
			// Each bind creates a listener holding the current position, so a recycled chooser
			// reports for the row it now shows.
			viewHolder.numberChooser.setOnNumberChangeListener(new FoodNumberListener(this,position));
		}
		if (((CartProduct) items.get(position)).getImages() != null && ((CartProduct) items.get(position)).getImages().size() > 0)
		{
			loadImage(viewHolder.icon, (String) ((CartProduct) items.get(position)).getImages().get(0), 101);
		} else
		{
			viewHolder.icon.setImageResource(R.drawable.picture_food);
		}
		// Only the last row hides its divider.
		if (position == items.size() - 1)
		{
			viewHolder.divider.setVisibility(View.GONE);
		} else
		{
			viewHolder.divider.setVisibility(View.VISIBLE);
		}
		viewHolder.layout.setOnClickListener(new FoodClickListener(this, position));
		// FoodToggleListener reads this tag as the key to look up and toggle in selectedStatuses.
		viewHolder.checkBox.setTag(((CartProduct) items.get(position)).getStatus());
		if (selectMode)
		{
			viewHolder.checkBox.setVisibility(View.VISIBLE);
			if (selectedStatuses.contains(((CartProduct) items.get(position)).getStatus()))
			{
				viewHolder.checkBox.setSelected(true);
			} else
			{
				viewHolder.checkBox.setSelected(false);
			}
		} else
		{
			viewHolder.checkBox.setVisibility(View.GONE);
		}
		return convertView;
	}

	// 按起始坐标设置视图在容器中的位置
	private View placeView(ViewGroup vg, View v, int[] fromLocation)
	{
		// fromLocation holds window coordinates from getLocationInWindow. They become left and top
		// margins inside the full-window overlay, so the view starts over its source.
		int x = fromLocation[0];
		int y = fromLocation[1];
		LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		para.leftMargin = x;
		para.topMargin = y;
		v.setLayoutParams(para);
		return v;
	}

	// 创建动画控制容器
	private ViewGroup createOverlay()
	{
		// The overlay goes on the decor view so it spans the whole window above the activity's
		// content.
		final ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
		LinearLayout animContainer = new LinearLayout(activity);
		animContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		animContainer.setId(Integer.MAX_VALUE);
		animContainer.setBackgroundResource(android.R.color.transparent);
		viewGroup.addView(animContainer);
		return animContainer;
	}

	void flyToCart(final View imageView, int[] fromLocation)
	{
		// 创建动画容器，放在顶层view group
		// The previous flight's overlay leaves the window first, so overlays don't pile up.
		if (animContainer != null)
			((ViewGroup) activity.getWindow().getDecorView()).removeView(animContainer);
		animContainer = null;
		animContainer = createOverlay();
		animContainer.addView(imageView);//将要添加动画的view加入到动画容器
		final View view = placeView(animContainer, imageView, fromLocation);// 把要做动画的view放到起始位置
		
		int toLocation[] = new int[2];
		// The end y comes from the price view's window position, while the end x is fixed at a
		// third of the screen width. Example: screenWidth 1080 gives toX 360, so a start of (900,
		// 400) and a price view at y 1700 give deltaX -540 and deltaY 1300.
		View countView = activity.findViewById(R.id.food_menu_tv_all_price);
		countView.getLocationInWindow(toLocation);
		final int toX = MyApplication.screenWidth/3;
		final int deltaX = 0 - fromLocation[0] + toX;  //计算x轴偏移量  动画图标终点x坐标-起点x坐标 
		int deltaY= toLocation[1] - fromLocation[1];//计算y轴偏移量  动画图标终点y坐标-起点y坐标
		AlphaAnimation alphaAn = new AlphaAnimation(1.0f,0.2f);//透明度的动画
		alphaAn.setInterpolator(new LinearInterpolator());//设置插补器 
		alphaAn.setRepeatCount(0);//重复的次数
		alphaAn.setFillAfter(true);//动画执行完后是否停留在执行完的状态		
		TranslateAnimation translateXAn = new TranslateAnimation(0, deltaX, 0, 0);//x轴的位移动画		
		translateXAn.setInterpolator(new LinearInterpolator());
		translateXAn.setRepeatCount(0);//重复次数
		translateXAn.setFillAfter(true);
		TranslateAnimation translateYAn = new TranslateAnimation(0, 0, 0, deltaY);//y轴的位移动画				
		// Linear x combined with accelerating y makes the path bend downward more sharply toward
		// the end.
		translateYAn.setInterpolator(new AccelerateInterpolator());//加速
		translateYAn.setRepeatCount(0);//重复次数
		translateXAn.setFillAfter(true);
		AnimationSet set = new AnimationSet(false);//定制动画效果支持 alpha, scale, translate, rotate
		set.setFillAfter(false);
		set.addAnimation(translateYAn);
		set.addAnimation(translateXAn);
		set.addAnimation(alphaAn);
		// Setting the duration on the set applies 500 ms to all three child animations.
		set.setDuration(500); // 动画时间
		view.startAnimation(set);	
		
		// The listener shows the image at start, then hides it and starts the price pulse when the
		// flight ends.
		set.setAnimationListener(new FoodAnimationListener(this,imageView));
	}

	public void setItemClickListener(IntListener listener) {
		this.itemClickListener = listener;
	}

	public void setCountListener(IntPairListener listener) {
		this.countListener = listener;
	}

	/**
	 * Rebinds every row so the check boxes appear or vanish; selectedStatuses is kept as it is.
	 */
	public void setSelectMode(boolean selectMode)
	{
		this.selectMode = selectMode;
		notifyDataSetChanged();
	}

	
}
