/*
 * Drives paging of the goods grid from pull gestures, using the same type id and sortMode as the
 * other loads.
 */
package com.alvelix.runquick.activity.supermarket;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SupermarketGoodsRefreshListener
  implements PullToRefreshBase.OnRefreshListener2
{
  final SupermarketGoodsActivity goodsActivity;

  SupermarketGoodsRefreshListener(SupermarketGoodsActivity goodsActivity)
  {
    this.goodsActivity = goodsActivity;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase refreshView)
  {
    // Pull-down returns to page 1, so the callback replaces the list with fresh data.
    this.goodsActivity.pageNo = 1;
    this.goodsActivity.goodsLoader.loadGoodsList(this.goodsActivity.typeInfo.getId(), this.goodsActivity.sortMode, this.goodsActivity.pageNo);
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase refreshView)
  {
    // pageNo goes up before the request; if that page fails with arg1 0, the handler callback
    // steps it back.
    this.goodsActivity.pageNo++;
    this.goodsActivity.goodsLoader.loadGoodsList(this.goodsActivity.typeInfo.getId(), this.goodsActivity.sortMode, this.goodsActivity.pageNo);
  }
}
