package com.alvelix.runquick.adapter;

import android.view.View;

/**
 * Reports the tapped row position to itemClickListener, if one is set.
 */
final class FoodClickListener implements View.OnClickListener {
	final FoodAdapter owner; 
	int position;

	public FoodClickListener(FoodAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (owner.itemClickListener != null) {			
			owner.itemClickListener.onSelected(position);
		}
	}

}
