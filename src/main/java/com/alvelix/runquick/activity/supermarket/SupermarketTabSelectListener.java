package com.alvelix.runquick.activity.supermarket;

import com.selrimex.views.OnNumberConfirmListener;

class SupermarketTabSelectListener
  implements OnNumberConfirmListener
{
  final SupermarketDetailActivity detailActivity;

  SupermarketTabSelectListener(SupermarketDetailActivity paramSupermarketDetailActivity)
  {
    this.detailActivity = paramSupermarketDetailActivity;
  }

  @Override
  public void onConfirm(int number)
  {
    // After the cart lookup in onClick, goods is the cart's own entry, so this updates the cart
    // item directly.
    this.detailActivity.goods.setCount(number);
  }
}
