/*
 * Handles the order panel's actions on the medicine detail screen. Clear and reset do nothing.
 * Checkout opens SubmitOrdersActivity with mode 2 only when the shared cart holds at least one
 * entry, and then collapses an open order detail.
 */
package com.alvelix.runquick.activity.medicine;

import android.content.Intent;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.food.SubmitOrdersActivity;
import com.alvelix.runquick.app.MyApplication;
import com.selrimex.views.OrderActionListener;

class OrderSubmitListener implements OrderActionListener {

    final MedicineDetailActivity activity;
    OrderSubmitListener(MedicineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClear() {
    }
    @Override
    public void onReset() {
    }

    @Override
    public void onCheckout() {
        // A null or empty cart stops here with a toast, and nothing is started.
        if (MyApplication.medicineCart == null || MyApplication.medicineCart.size() == 0) {
            activity.showToast("你还没有选择药物，无法下单！");
            return;
        }

        Intent intent = new Intent(activity, SubmitOrdersActivity.class);
        intent.putExtra("mode", 2);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        if (activity.orderView.isDetailShown() == true) {
            activity.orderView.hideDetail();
        }
    }
}
