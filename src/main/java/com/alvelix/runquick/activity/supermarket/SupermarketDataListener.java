/*
 * Receives tab selections from SupermarketIndexActivity's tab strip and copies the chosen
 * NavItem's subItems into that activity's typeList.
 */
package com.alvelix.runquick.activity.supermarket;

import com.alvelix.runquick.model.NavItem;
import com.selrimex.views.OnNavItemSelectedListener;

/**
 * A chosen tab fills the type grid with that tab's types.
 */
class SupermarketDataListener
  implements OnNavItemSelectedListener
{
  final SupermarketIndexActivity indexActivity;

  SupermarketDataListener(SupermarketIndexActivity indexActivity)
  {
    this.indexActivity = indexActivity;
  }

  @Override
  public void onSelected(NavItem item)
  {
    // typeList is changed in place rather than replaced, and the adapter is then told to redraw.
    this.indexActivity.typeList.clear();
    this.indexActivity.typeList.addAll(item.subItems);
    this.indexActivity.typeAdapter.notifyDataSetChanged();
  }
}
