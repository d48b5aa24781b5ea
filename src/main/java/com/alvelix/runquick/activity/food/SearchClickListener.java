/*
 * Handles the search screen's toolbar: back closes the screen, and the right text starts a shop
 * and food query with the current search text, showing the loading view that SearchFoodHandler
 * hides when the reply arrives.
 */
package com.alvelix.runquick.activity.food;

import android.view.View;

import com.alvelix.runquick.R;

class SearchClickListener implements View.OnClickListener {
    final SearchFoodActivity activity;

    SearchClickListener(SearchFoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                activity.closeActivity();
                break;
            case R.id.tv_right_text:
                activity.showLoading();
                activity.dataLoader.queryShopsAndFoods(activity.searchEditText.getText().toString());
                break;
            default:
                break;
        }
    }
}
