/*
 * Opens SupermarketGoodsActivity for the tapped type in SupermarketIndexActivity's grid, passes
 * the GoodsType as the "type" extra and plays the enter animation.
 */
package com.alvelix.runquick.activity.supermarket;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvelix.runquick.model.GoodsType;

class SupermarketItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SupermarketIndexActivity indexActivity;

  SupermarketItemClickListener(SupermarketIndexActivity indexActivity)
  {
    this.indexActivity = indexActivity;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // The grid is padded to rows of four; the blank cells open nothing.
    if (position < this.indexActivity.typeList.size())
    {
      Intent intent = new Intent(this.indexActivity, SupermarketGoodsActivity.class);
      // typeList is a raw List, so the cast picks the putExtra overload for GoodsType; the
      // position check above keeps get in range.
      intent.putExtra("type", (GoodsType)this.indexActivity.typeList.get(position));
      this.indexActivity.startActivity(intent);
      this.indexActivity.applyEnterAnimation();
    }
  }
}
