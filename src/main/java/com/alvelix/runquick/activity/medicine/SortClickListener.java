/*
 * Handles the back button and the three sort buttons on the product list. Each sort change resets
 * pageIndex to 1, shows loading and asks DrugApi for the first page in the new order, so
 * MedicineShowHandler replaces the list rather than appending to it.
 */
package com.alvelix.runquick.activity.medicine;

import android.view.View;

import com.alvelix.runquick.R;

class SortClickListener implements View.OnClickListener {

    final MedicineShowActivity activity;
    SortClickListener(MedicineShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                activity.closeActivity();
                break;
            case R.id.radio_button_default:
                // Tapping the sort that is already active does nothing, so no duplicate request is
                // sent.
                if (activity.sortType != 0) {
                    activity.sortType = 0;
                    activity.showLoading();
                    activity.pageIndex = 1;
                    activity.dataLoader.loadDrugs(activity.medicineType.getId(), 0, activity.pageIndex);
                }
                break;
            case R.id.radio_button_sales_volume:
                if (activity.sortType != 1) {
                    activity.sortType = 1;
                    activity.showLoading();
                    activity.pageIndex = 1;
                    activity.dataLoader.loadDrugs(activity.medicineType.getId(), 1, activity.pageIndex);
                }
                break;
            case R.id.radio_button_price:
                // price sort toggles between ascending (2) and descending (3)
                if (activity.sortType < 2 || (activity.sortType == 3)) {
                    activity.sortType = 2;
                    activity.priceRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.arrowUpDrawable, null);
                    activity.showLoading();
                    activity.pageIndex = 1;
                    activity.dataLoader.loadDrugs(activity.medicineType.getId(), 2, activity.pageIndex);
                }
                else if (activity.sortType == 2) {
                    activity.sortType = 3;
                    activity.priceRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.arrowDownDrawable, null);
                    activity.showLoading();
                    activity.pageIndex = 1;
                    activity.dataLoader.loadDrugs(activity.medicineType.getId(), 3, activity.pageIndex);
                }
                break;
        }
    }
}
