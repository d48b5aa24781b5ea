package com.alvelix.runquick.activity.food;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayTask
  implements Runnable
{
  final OnlinPayActivity activity;
  final String payInfo;

  AlipayTask(OnlinPayActivity paramOnlinPayActivity, String paramString)
  {
    this.activity = paramOnlinPayActivity;
    this.payInfo = paramString;
  }

  @Override
  public void run()
  {
    String str = new PayTask(this.activity).pay(this.payInfo);
    Message localMessage = new Message();
    localMessage.what = 1;
    localMessage.obj = str;
    this.activity.handler.sendMessage(localMessage);
  }
}
