package com.alvelix.runquick.activity.supermarket;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvelix.runquick.model.Address;

class SupermarketItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SupermarketIndexActivity indexActivity;

  SupermarketItemClickListener(SupermarketIndexActivity paramSupermarketIndexActivity)
  {
    this.indexActivity = paramSupermarketIndexActivity;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // The grid is padded to rows of four; the blank cells open nothing.
    if (position < this.indexActivity.typeList.size())
    {
      Intent localIntent = new Intent(this.indexActivity, SupermarketGoodsActivity.class);
      localIntent.putExtra("type", (Address)this.indexActivity.typeList.get(position));
      this.indexActivity.startActivity(localIntent);
      this.indexActivity.applyEnterAnimation();
    }
  }
}
