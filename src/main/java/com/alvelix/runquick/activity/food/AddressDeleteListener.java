/*
 * Deletes the address at the chosen menu position, but refuses when only one address is left and
 * asks the user to log in when no session exists.
 */
package com.alvelix.runquick.activity.food;

import com.alvelix.runquick.adapter.OnAddressMenuListener;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.model.DeliveryAddress;
import com.alvelix.runquick.utils.LoginChecker;

final class AddressDeleteListener
  implements OnAddressMenuListener
{
  final MyAddressActivity activity;

  AddressDeleteListener(MyAddressActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onMenuItemClick(int position)
  {
    // With exactly one address the delete is refused, so this listener never empties the list.
    if (this.activity.addressList.size() != 1)
    {
      this.activity.deletePosition = position;
      this.activity.showLoadingWithMessage("删除中...");
      if (LoginChecker.isLoggedIn(this.activity))
        this.activity.addressRequest.deleteConsignee(MyApplication.dataHolder.getUserId(), ((DeliveryAddress)this.activity.addressList.get(position)).getId());
      else
      {
        // Loading was shown before the login check, so it is hidden again when no request goes
        // out.
        this.activity.hideLoading();
        this.activity.showToast("请先登陆");
      }
    }
    else
    {
      this.activity.showToast("至少有一个地址");
    }
  }
}
