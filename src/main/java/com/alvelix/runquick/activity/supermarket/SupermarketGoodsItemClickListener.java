/*
 * Opens SupermarketDetailActivity for the tapped grid item, passing the goods as the "goods"
 * extra.
 */
package com.alvelix.runquick.activity.supermarket;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class SupermarketGoodsItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SupermarketGoodsActivity goodsActivity;

  SupermarketGoodsItemClickListener(SupermarketGoodsActivity goodsActivity)
  {
    this.goodsActivity = goodsActivity;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // Taps at or past the end of goodsList are ignored, so get never runs out of range.
    if (position < this.goodsActivity.goodsList.size())
    {
      Intent intent = new Intent(this.goodsActivity, SupermarketDetailActivity.class);
      intent.putExtra("goods", (Serializable)this.goodsActivity.goodsList.get(position));
      this.goodsActivity.startActivity(intent);
      this.goodsActivity.applyEnterAnimation();
    }
  }
}
