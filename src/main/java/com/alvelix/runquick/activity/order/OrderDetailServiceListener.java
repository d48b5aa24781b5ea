/*
 * Implements OrderGoodsCallback for OrderDetailActivity: onServiceClick starts
 * OrderAskForServerActivity with the goods, the order number and the shop id as extras, then plays
 * the activity's enter animation.
 */
package com.alvelix.runquick.activity.order;

import android.content.Intent;
import android.view.View;

import com.alvelix.runquick.adapter.OrderGoodsCallback;
import com.alvelix.runquick.model.OrderGoods;

/**
 * Opens the service request screen for one goods item in the order detail list. Item view clicks
 * do nothing.
 */
class OrderDetailServiceListener
  implements OrderGoodsCallback
{
  final OrderDetailActivity detailActivity;

  OrderDetailServiceListener(OrderDetailActivity detailActivity)
  {
    this.detailActivity = detailActivity;
  }

  @Override
  public void onItemViewClick(View v, int position)
  {
  }

  @Override
  public void onServiceClick(OrderGoods goods, String orderNo, String shopId)
  {
    // The two strings go out as "singleNumber" and "demoFlag", in the order the callback receives
    // them.
    Intent intent = new Intent(this.detailActivity, OrderAskForServerActivity.class);
    // goods travels as an intent extra, so OrderGoods has to be a type putExtra accepts.
    intent.putExtra("goods", goods);
    intent.putExtra("singleNumber", orderNo);
    intent.putExtra("demoFlag", shopId);
    this.detailActivity.startActivity(intent);
    this.detailActivity.applyEnterAnimation();
  }
}
