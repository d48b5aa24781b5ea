package com.alvelix.runquick.adapter;

import android.view.View;

/**
 * Toggles a goods row's check box in select mode, using the position tag as the key in
 * GoodsAdapter.selectedItems.
 */
class ToggleSelectListener implements View.OnClickListener {
	final GoodsAdapter owner;

	ToggleSelectListener(GoodsAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		Integer index = (Integer) v.getTag();
		if (owner.selectedItems.contains(index))
		{
			v.setSelected(false);
			// index is an Integer, so remove drops that value rather than the element at that
			// index.
			owner.selectedItems.remove(index);
		} else
		{
			owner.selectedItems.add(index);
			v.setSelected(true);
		}
	}
}
