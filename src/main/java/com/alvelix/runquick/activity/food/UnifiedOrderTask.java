package com.alvelix.runquick.activity.food;

import com.alvelix.runquick.config.AppConfig;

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
    String str1 = AppConfig.unifiedOrderUrl;
    String str2 = this.activity.requestPrepayId();
    String str3 = new String(OnlinPayActivity.postJson(this.activity, str1, str2));
    this.activity.params = this.activity.parseXml(str3);
    this.activity.handler.sendEmptyMessage(0);
  }
}
