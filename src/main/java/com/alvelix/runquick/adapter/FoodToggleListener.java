package com.alvelix.runquick.adapter;

import android.view.View;

/**
 * The tag is a product status. remove(Integer) deletes by value, not by index.
 */
class FoodToggleListener implements View.OnClickListener {
	final FoodAdapter owner;

	FoodToggleListener(FoodAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		Integer index = (Integer) v.getTag();
		if (owner.selectedPositions.contains(index))
		{
			v.setSelected(false);
			owner.selectedPositions.remove(index);
		} else
		{
			owner.selectedPositions.add(index);
			v.setSelected(true);
		}
	}
}
