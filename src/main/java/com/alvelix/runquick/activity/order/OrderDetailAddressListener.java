package com.alvelix.runquick.activity.order;

import android.content.Intent;
import android.view.View;

import com.alvelix.runquick.adapter.OrderGoodsCallback;
import com.alvelix.runquick.model.Article;

/**
 * Opens the service request screen for one goods item in the order detail list. Item view clicks
 * do nothing.
 */
class OrderDetailAddressListener
  implements OrderGoodsCallback
{
  final OrderDetailActivity detailActivity;

  OrderDetailAddressListener(OrderDetailActivity paramOrderDetailActivity)
  {
    this.detailActivity = paramOrderDetailActivity;
  }

  @Override
  public void onItemViewClick(View paramView, int paramInt)
  {
  }

  @Override
  public void onServiceClick(Article paramBusinessRequestGoods, String paramString1, String paramString2)
  {
    // The two strings go out as "singleNumber" and "demoFlag", in the order the callback receives
    // them.
    Intent localIntent = new Intent(this.detailActivity, OrderAskForServerActivity.class);
    localIntent.putExtra("goods", paramBusinessRequestGoods);
    localIntent.putExtra("singleNumber", paramString1);
    localIntent.putExtra("demoFlag", paramString2);
    this.detailActivity.startActivity(localIntent);
    this.detailActivity.applyEnterAnimation();
  }
}
