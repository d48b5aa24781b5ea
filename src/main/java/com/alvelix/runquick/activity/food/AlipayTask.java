/*
 * Runs a blocking Alipay payment and posts its raw result string to the activity's handler as
 * message 1, where the status is parsed.
 */
package com.alvelix.runquick.activity.food;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayTask
  implements Runnable
{
  final OnlinPayActivity activity;
  final String payInfo;

  AlipayTask(OnlinPayActivity activity, String payInfo)
  {
    this.activity = activity;
    this.payInfo = payInfo;
  }

  @Override
  public void run()
  {
    String result = new PayTask(this.activity).pay(this.payInfo);
    Message msg = new Message();
    // Code 1 is the code PayHandler treats as an Alipay result.
    msg.what = 1;
    msg.obj = result;
    this.activity.handler.sendMessage(msg);
  }
}
