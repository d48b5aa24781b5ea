/*
 * Closes SupermarketIndexActivity through closeActivity on any click of the view it is set on;
 * which view was clicked is not checked.
 */
package com.alvelix.runquick.activity.supermarket;

import android.view.View;

class SupermarketIndexClickListener
  implements View.OnClickListener
{
  final SupermarketIndexActivity indexActivity;

  SupermarketIndexClickListener(SupermarketIndexActivity indexActivity)
  {
    this.indexActivity = indexActivity;
  }

  @Override
  public void onClick(View v)
  {
    this.indexActivity.closeActivity();
  }
}
