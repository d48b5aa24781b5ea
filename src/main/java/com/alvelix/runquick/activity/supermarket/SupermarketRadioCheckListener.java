package com.alvelix.runquick.activity.supermarket;

import com.selrimex.views.OnTabSwitchListener;

final class SupermarketRadioCheckListener
  implements OnTabSwitchListener
{
  final SupermarketDetailActivity detailActivity;

  SupermarketRadioCheckListener(SupermarketDetailActivity detailActivity)
  {
    this.detailActivity = detailActivity;
  }

  @Override
  public void onTabSwitched(boolean leftTab)
  {
    // true shows the name in front of the getDescription text; false shows that text alone.
    if (leftTab)
    {
      this.detailActivity.contentView.setText("商品名称：" + this.detailActivity.goods.getName() + "。" + this.detailActivity.goods.getDescription());
      return;
    }
    this.detailActivity.contentView.setText(this.detailActivity.goods.getDescription());
  }
}
