/*
 * Handles the back button and the three sort radios of SupermarketGoodsActivity. Each real change
 * of sortMode shows loading, resets pageNo to 1 and requests the list again with the new order.
 * Price cycles between ascending and descending, and its arrow icon shows which one is active.
 */
package com.alvelix.runquick.activity.supermarket;

import android.view.View;

import com.alvelix.runquick.R;

class SupermarketGoodsClickListener
  implements View.OnClickListener
{
  final SupermarketGoodsActivity goodsActivity;

  SupermarketGoodsClickListener(SupermarketGoodsActivity goodsActivity)
  {
    this.goodsActivity = goodsActivity;
  }

  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
    default:
      return;
    case R.id.btn_back:
      this.goodsActivity.closeActivity();
      return;
    case R.id.radio_button_default:
      // Tapping the sort that is already active does not reload; a change restarts from page 1.
      if (this.goodsActivity.sortMode != 0)
      {
        this.goodsActivity.sortMode = 0;
        this.goodsActivity.showLoading();
        // Page 1 makes the handler callback replace the grid contents instead of appending to
        // them.
        this.goodsActivity.pageNo = 1;
        this.goodsActivity.goodsLoader.loadGoodsList(this.goodsActivity.typeInfo.getId(), this.goodsActivity.sortMode, this.goodsActivity.pageNo);
      }
      return;
    case R.id.radio_button_sales_volume:
      if (this.goodsActivity.sortMode != 1)
      {
        this.goodsActivity.sortMode = 1;
        this.goodsActivity.showLoading();
        this.goodsActivity.pageNo = 1;
        this.goodsActivity.goodsLoader.loadGoodsList(this.goodsActivity.typeInfo.getId(), this.goodsActivity.sortMode, this.goodsActivity.pageNo);
      }
      return;
    case R.id.radio_button_price:
      // price sorting toggles between ascending (2) and descending (3)
      if ((this.goodsActivity.sortMode < 2) || (this.goodsActivity.sortMode == 3))
      {
        this.goodsActivity.sortMode = 2;
        this.goodsActivity.priceRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, this.goodsActivity.ascIcon, null);
        this.goodsActivity.showLoading();
        this.goodsActivity.pageNo = 1;
        this.goodsActivity.goodsLoader.loadGoodsList(this.goodsActivity.typeInfo.getId(), this.goodsActivity.sortMode, this.goodsActivity.pageNo);
        return;
      }
      // Only ascending (2) reaches this point; any sortMode above 3 returns without a reload.
      if (this.goodsActivity.sortMode != 2)
        return;
      this.goodsActivity.sortMode = 3;
      // The default and sales radios never change this icon, so the last price arrow stays until
      // price is tapped again.
      this.goodsActivity.priceRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, this.goodsActivity.descIcon, null);
      this.goodsActivity.showLoading();
      this.goodsActivity.pageNo = 1;
      this.goodsActivity.goodsLoader.loadGoodsList(this.goodsActivity.typeInfo.getId(), this.goodsActivity.sortMode, this.goodsActivity.pageNo);
    }
  }
}
