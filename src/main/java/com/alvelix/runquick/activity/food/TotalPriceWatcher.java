/*
 * Copies the text of the watched total into SubmitOrdersActivity's totalPriceDisplay after each
 * edit; only afterTextChanged acts, so the copy always gets the finished text.
 */
package com.alvelix.runquick.activity.food;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the floating total (tv_all_price_1) showing the same text as the total in the list.
 */
class TotalPriceWatcher implements TextWatcher {
    final SubmitOrdersActivity activity;

    TotalPriceWatcher(SubmitOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole text is copied, not just the changed span.
        activity.totalPriceDisplay.setText(s.toString());
    }
}
