/*
 * Handles the order bar of SupermarketGoodsActivity: checkout opens SubmitOrdersActivity with mode
 * 3 and closes the detail panel, and reset redraws the goods grid.
 */
package com.alvelix.runquick.activity.supermarket;

import android.content.Intent;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.food.SubmitOrdersActivity;
import com.selrimex.views.OrderActionListener;

class SupermarketGoodsOrderListener
  implements OrderActionListener
{
  final SupermarketGoodsActivity goodsActivity;

  SupermarketGoodsOrderListener(SupermarketGoodsActivity goodsActivity)
  {
    this.goodsActivity = goodsActivity;
  }

  @Override
  public void onCheckout()
  {
    Intent intent = new Intent(this.goodsActivity, SubmitOrdersActivity.class);
    intent.putExtra("mode", 3);
    this.goodsActivity.startActivity(intent);
    this.goodsActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    // orderView is reached through the static field, since this listener holds only the activity.
    if (SupermarketGoodsActivity.orderView.isDetailShown())
      SupermarketGoodsActivity.orderView.hideDetail();
  }

  @Override
  public void onClear()
  {
  }

  @Override
  public void onReset()
  {
    // After a reset the grid is redrawn from the existing list, with no reload.
    this.goodsActivity.goodsAdapter.notifyDataSetChanged();
  }
}
