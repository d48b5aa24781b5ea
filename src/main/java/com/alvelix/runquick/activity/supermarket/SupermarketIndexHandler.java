/*
 * A Handler.Callback that turns SupermarketApi messages into updates of SupermarketIndexActivity.
 * It writes the activity's adRoll, tabItems and tabScroll, and reads its resources and icon
 * arrays.
 */
package com.alvelix.runquick.activity.supermarket;

import android.os.Handler;
import android.os.Message;

import com.alvelix.runquick.model.NavItem;

import java.util.List;

/**
 * Applies SupermarketApi results to the index screen: arg1 1 brings the ad images, arg1 0 the tabs.
 * Every message ends by hiding loading.
 */
class SupermarketIndexHandler
  implements Handler.Callback
{
  final SupermarketIndexActivity indexActivity;

  SupermarketIndexHandler(SupermarketIndexActivity indexActivity)
  {
    this.indexActivity = indexActivity;
  }

  @Override
  public boolean handleMessage(Message msg)
  {
    switch (msg.what)
    {
    // 10086 carries data and 1008611 an error text; any other what value only hides loading.
    case 10086:
      if (msg.arg1 == 1)
      {
        this.indexActivity.adRoll.setData((List)msg.obj, this.indexActivity, false);
      }
      else if (msg.arg1 == 0)
      {
        // Tab i gets icon i and its selected form; setData then reports the first tab, which
        // fills the type grid.
        this.indexActivity.tabItems = (List)msg.obj;
        for (int i = 0; i < this.indexActivity.tabItems.size(); i++)
        {
          NavItem item = (NavItem)this.indexActivity.tabItems.get(i);
          // iconRes and selectedIconRes need at least as many entries as there are tabs, or this
          // throws ArrayIndexOutOfBoundsException.
          item.icon = this.indexActivity.resources.getDrawable(this.indexActivity.iconRes[i]);
          item.selectedIcon = this.indexActivity.resources.getDrawable(this.indexActivity.selectedIconRes[i]);
        }
        this.indexActivity.tabScroll.setData(this.indexActivity.tabItems);
      }
      break;
    case 1008611:
      this.indexActivity.showToast((String)msg.obj);
      break;
    }
    // This runs for every message, so when a shop load sends two messages, loading is hidden as
    // soon as the first one, the ad images, arrives.
    this.indexActivity.hideLoading();
    // Returning true tells the Handler the message is fully handled.
    return true;
  }
}
