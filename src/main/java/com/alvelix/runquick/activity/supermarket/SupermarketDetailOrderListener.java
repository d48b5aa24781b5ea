/*
 * Handles checkout from the order bar on the goods detail screen. An empty or null cart only shows
 * a toast; otherwise SubmitOrdersActivity opens with mode 3 and a slide-in animation. Clear and
 * reset do nothing here.
 */
package com.alvelix.runquick.activity.supermarket;

import android.content.Intent;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.food.SubmitOrdersActivity;
import com.alvelix.runquick.app.MyApplication;
import com.selrimex.views.OrderActionListener;

class SupermarketDetailOrderListener
        implements OrderActionListener {
    final SupermarketDetailActivity detailActivity;

    SupermarketDetailOrderListener(
            SupermarketDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onCheckout() {
        // Both null and empty carts block checkout, so SubmitOrdersActivity is never opened with
        // nothing to order.
        if ((MyApplication.supermarketCart == null) || (MyApplication.supermarketCart.size() == 0)) {
            this.detailActivity.showToast("你还没有选择药物，无法下单！");
            return;
        }
        Intent intent = new Intent(
                this.detailActivity, SubmitOrdersActivity.class);
        intent.putExtra("mode", 3);
        this.detailActivity.startActivity(intent);
        this.detailActivity.overridePendingTransition(
                R.anim.in_from_right, R.anim.out_to_left);
        // The panel is closed after launch, so it is not still open when the user returns.
        if (this.detailActivity.orderView.isDetailShown())
            this.detailActivity.orderView.hideDetail();
    }

    @Override
    public void onClear() {
    }

    @Override
    public void onReset() {
    }
}
