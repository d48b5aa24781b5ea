/*
 * Relays a quantity chooser change for one food row. It writes the count into the CartProduct at
 * position and, when isFly is set, launches the fly-to-cart animation from the chooser's window
 * position. It then forwards count and position to the adapter's countListener, if one is set.
 */
package com.alvelix.runquick.adapter;

import android.view.View;
import android.widget.ImageView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.model.CartProduct;
import com.selrimex.views.OnChoiceNumberChangeListener;

class FoodNumberListener implements OnChoiceNumberChangeListener {
	final FoodAdapter owner;
	final int position;

	FoodNumberListener(FoodAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onChanged(View view, int count, boolean isFly)
	{
		((CartProduct) owner.items.get(position)).setCount(count);
		// 添加到购物车
		if (isFly)
		{
			
			int[] fromLocation = new int[2];

			view.getLocationInWindow(fromLocation);
			// 设置动画效果
			owner.flyImage = new ImageView(owner.activity);
			owner.flyImage.setImageResource(R.drawable.fly_circle);
			owner.flyToCart(owner.flyImage, fromLocation);

		}
		if (owner.countListener != null)
		{
			owner.countListener.onChanged(count, position);
		}

	}
}
