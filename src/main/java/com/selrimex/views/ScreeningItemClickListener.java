package com.selrimex.views;

import android.view.View;
import android.widget.AdapterView;

import com.alvelix.runquick.model.SortOptionGroup;
import com.alvelix.runquick.model.SortOption;

class ScreeningItemClickListener implements AdapterView.OnItemClickListener {
	final ScreeningLayout owner;
	
	ScreeningItemClickListener(ScreeningLayout owner) {
		this.owner = owner;
	}
	
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The current tab indexes both sortButtons and lists, so the chosen name becomes the
        // label of that tab's button.
        owner.sortButtons[owner.sortAdapter.getSelectedTab()].setText(
                ((SortOption) ((SortOptionGroup) owner.lists.get(owner.sortAdapter.getSelectedTab())).getItems().get(position)).getName()
        );
        owner.sortAdapter.setSelectedIndex(position);
        // Unchecks every sort button after a pick. If ScreeningCheckedListener is attached to this
        // group, that runs its hide branch. The callback gets the tab, the chosen id and the
        // name.
        owner.sortRadioGroup.clearCheck();
        // Call the listener's callback
        if (owner.itemChangeListener != null)
            owner.itemChangeListener.onTextSelected(owner.sortAdapter.getSelectedTab(),
                    ((SortOption) ((SortOptionGroup) owner.lists.get(owner.sortAdapter.getSelectedTab())).getItems().get(position)).getId(),
                    ((SortOption) ((SortOptionGroup) owner.lists.get(owner.sortAdapter.getSelectedTab())).getItems().get(position)).getName());
    }
};
