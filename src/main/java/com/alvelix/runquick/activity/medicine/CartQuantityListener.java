/*
 * Applies the count confirmed in the quantity dialog to the detail screen's medicine. It adds the
 * medicine to the shared cart when the count is above zero and it was not in the cart, and removes
 * it when the count is zero and it was in the cart. It then refreshes the order panel total.
 */
package com.alvelix.runquick.activity.medicine;

import com.alvelix.runquick.app.MyApplication;
import com.selrimex.views.OnNumberConfirmListener;

class CartQuantityListener implements OnNumberConfirmListener {

    final MedicineDetailActivity activity;
    CartQuantityListener(MedicineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(int count) {
        activity.medicine.setCount(count);
        if (count > 0 && !activity.inCart) {
            MyApplication.medicineCart.add(activity.medicine);
        }
        else if (count == 0 && activity.inCart) {
            MyApplication.medicineCart.remove(activity.medicine);
        }
        activity.orderView.refreshTotalPrice();
    }
}
