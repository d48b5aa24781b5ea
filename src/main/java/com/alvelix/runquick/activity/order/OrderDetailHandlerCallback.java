/*
 * Turns handler messages on the order detail screen into toasts: 10086 shows a fixed
 * confirm-receipt success text and 1008611 shows the String carried in obj; other codes show
 * nothing. Loading is hidden for every message, and returning false leaves the message to the
 * Handler's own handleMessage as well.
 */
package com.alvelix.runquick.activity.order;

import android.os.Handler;
import android.os.Message;

class OrderDetailHandlerCallback
  implements Handler.Callback
{
  final OrderDetailActivity detailActivity;

  OrderDetailHandlerCallback(OrderDetailActivity detailActivity)
  {
    this.detailActivity = detailActivity;
  }

  @Override
  public boolean handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 10086:
      this.detailActivity.showToast("确认收货成功！");
      break;
    case 1008611:
      this.detailActivity.showToast((String)msg.obj);
      break;
    default:
      break;
    }
    this.detailActivity.hideLoading();
    return false;
  }
}
