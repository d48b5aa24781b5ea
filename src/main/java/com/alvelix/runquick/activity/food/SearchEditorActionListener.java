package com.alvelix.runquick.activity.food;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchFoodActivity activity;

    SearchEditorActionListener(SearchFoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The event can be null for IME actions, hence the check.
        if ((actionId == EditorInfo.IME_ACTION_SEND) || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            // A hardware Enter comes as a key down and a key up; the search runs on the down only.
            if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                return true;
            }
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.searchEditText.getWindowToken(), 0);

            activity.showLoading();
            activity.dataLoader.queryShopsAndFoods(activity.searchEditText.getText().toString());
            return true;
        }
        return false;
    }
}
