/*
 * Handles the three buttons of FoodDetailDialog: cancel closes it, collect reports a collection
 * change, and any other view is treated as OK, storing the chosen quantity in the shared cart map.
 */
package com.selrimex.views;

import android.view.View;

import com.alvelix.runquick.app.MyApplication;

class FoodDetailClickListener implements View.OnClickListener {
	final FoodDetailDialog owner;
	
	FoodDetailClickListener(FoodDetailDialog owner) {
		this.owner = owner;
	}
	
    @Override
    public void onClick(View v) {
        if (v == owner.cancelView)
            owner.dismiss();
        else if (v == owner.collectView) {
            // The selected state picks the callback. Selected sends the dish id to onCancelCollection;
            // unselected sends it as a string to onAddCollection.
            if (owner.collectView.isSelected()) {
                if (owner.listener != null)
                    owner.listener.onCancelCollection(owner.food.getId());
            } else {
                if (owner.listener != null)
                    owner.listener.onAddCollection(owner.food.getId() + "");
            }
        } else {
            // OK path. The count is stored first. The dish is added to its category's list when
            // the count is above zero and it is absent, and removed when the count is zero. A list
            // must already exist in resultMap for the category.
            owner.food.setCount(owner.numberView.getNumber());
            if (owner.numberView.getNumber() > 0 && !MyApplication.resultMap.get(owner.category).contains(owner.food))
                MyApplication.resultMap.get(owner.category).add(owner.food);
            else if (owner.numberView.getNumber() == 0 && MyApplication.resultMap.get(owner.category).contains(owner.food))
                MyApplication.resultMap.get(owner.category).remove(owner.food);
            owner.fragment.refreshData();
            owner.dismiss();
        }
    }
};
