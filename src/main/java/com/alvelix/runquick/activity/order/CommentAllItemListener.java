/*
 * Reacts to taps on a goods row of the order-wide comment screen by opening OrderCommentActivity
 * for that item, and ignores service clicks.
 */
package com.alvelix.runquick.activity.order;

import android.content.Intent;
import android.view.View;

import com.alvelix.runquick.adapter.OrderGoodsCallback;
import com.alvelix.runquick.model.OrderGoods;

import java.io.Serializable;

class CommentAllItemListener implements OrderGoodsCallback {
    final OrderAllCommentActivity activity;

    CommentAllItemListener(OrderAllCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemViewClick(View v, int position) {
        Intent intent = new Intent(activity, OrderCommentActivity.class);
        // The position indexes order.goodsList directly, and the extra keys, spelled orderGooods
        // and markiId, must match what the receiving screen reads.
        intent.putExtra("orderGooods", (Serializable) activity.order.goodsList.get(position));
        intent.putExtra("singleNumber", activity.order.singleNumber);
        intent.putExtra("markiId", activity.order.markiId);
        activity.startActivity(intent);
        activity.applyEnterAnimation();
    }

    @Override
    public void onServiceClick(OrderGoods goods, String orderId, String singleMoney) {

    }
}
