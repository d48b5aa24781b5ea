package com.alvelix.runquick.activity.food;

class UnifiedOrderTask
  implements Runnable
{
  final OnlinPayActivity activity;

  UnifiedOrderTask(OnlinPayActivity paramOnlinPayActivity)
  {
    this.activity = paramOnlinPayActivity;
  }

  @Override
  public void run()
  {
    String str1 = String.format("https://api.mch.weixin.qq.com/pay/unifiedorder");
    String str2 = this.activity.requestPrepayId();
    String str3 = new String(OnlinPayActivity.postJson(this.activity, str1, str2));
    this.activity.params = this.activity.parseXml(str3);
    this.activity.handler.sendEmptyMessage(0);
  }
}
