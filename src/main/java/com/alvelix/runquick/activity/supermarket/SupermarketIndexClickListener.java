package com.alvelix.runquick.activity.supermarket;

import android.view.View;

class SupermarketIndexClickListener
  implements View.OnClickListener
{
  final SupermarketIndexActivity indexActivity;

  SupermarketIndexClickListener(SupermarketIndexActivity paramSupermarketIndexActivity)
  {
    this.indexActivity = paramSupermarketIndexActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    this.indexActivity.closeActivity();
  }
}
