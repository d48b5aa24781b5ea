/*
 * Keeps PhotoGridAdapter's selectedPaths in step with each photo checkbox, using the button's tag
 * as the index into items. A check adds the path unless four are already chosen, in which case a
 * toast shows and the box is unchecked again.
 */
package com.alvelix.runquick.adapter;

import android.widget.CompoundButton;
import android.widget.Toast;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final PhotoGridAdapter owner;
	CheckChangeListener(PhotoGridAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (isChecked && !owner.selectedPaths.contains(owner.items.get((int) buttonView.getTag())))
		{
			if (owner.selectedPaths.size() >= 4)
			{
				Toast.makeText(owner.activity, "最多有4张照片", Toast.LENGTH_SHORT).show();
				buttonView.setChecked(false);
			} else
			{
				owner.selectedPaths.add(owner.items.get((int) buttonView.getTag()));
			}
		} else if (!isChecked && owner.selectedPaths.contains(owner.items.get((int) buttonView.getTag())))
		{
			owner.selectedPaths.remove(owner.items.get((int) buttonView.getTag()));
		} else
		{
			// The nested call made by setChecked(false) above ends here, because that path was
			// never added.
			return;
		}
		if (owner.photoSelectListener != null)
		{
			owner.photoSelectListener.onSelectionChanged(owner.selectedPaths);
		}
	}
}
