/*
 * Toggles a food row's check box in select mode, keeping FoodAdapter.selectedStatuses and the
 * view's selected state in step.
 */
package com.alvelix.runquick.adapter;

import android.view.View;

class FoodToggleListener implements View.OnClickListener {
	final FoodAdapter owner;

	FoodToggleListener(FoodAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		Integer status = (Integer) v.getTag();
		if (owner.selectedStatuses.contains(status))
		{
			v.setSelected(false);
			// status is declared Integer, so remove drops that value rather than an index.
			owner.selectedStatuses.remove(status);
		} else
		{
			owner.selectedStatuses.add(status);
			v.setSelected(true);
		}
	}
}
