/*
 * Fetches prepay data for a WeChat payment. It posts the body from requestPrepayId to the
 * unified-order URL and parses the XML reply into the activity's params. It then sends message 0
 * so the handler can build the pay request.
 */
package com.alvelix.runquick.activity.food;

import com.alvelix.runquick.config.AppConfig;

class UnifiedOrderTask
  implements Runnable
{
  final OnlinPayActivity activity;

  UnifiedOrderTask(OnlinPayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    String url = AppConfig.unifiedOrderUrl;
    String body = this.activity.requestPrepayId();
    // postJson returns bytes, which are decoded here with the platform default charset.
    String response = new String(OnlinPayActivity.postJson(this.activity, url, body));
    this.activity.params = this.activity.parseXml(response);
    // params is assigned before the message is sent, because code 0 reads prepay_id from it.
    this.activity.handler.sendEmptyMessage(0);
  }
}
