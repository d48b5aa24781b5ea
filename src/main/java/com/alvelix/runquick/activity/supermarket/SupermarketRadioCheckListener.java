package com.alvelix.runquick.activity.supermarket;

import com.selrimex.views.OnPlayStateListener;

final class SupermarketRadioCheckListener
  implements OnPlayStateListener
{
  final SupermarketDetailActivity detailActivity;

  SupermarketRadioCheckListener(SupermarketDetailActivity detailActivity)
  {
    this.detailActivity = detailActivity;
  }

  @Override
  public void onPlayStateChanged(boolean isPlaying)
  {
    // true shows the name in front of the getImage text; false shows that text alone.
    if (isPlaying)
    {
      this.detailActivity.contentView.setText("商品名称：" + this.detailActivity.goods.getName() + "。" + this.detailActivity.goods.getImage());
      return;
    }
    this.detailActivity.contentView.setText(this.detailActivity.goods.getImage());
  }
}
