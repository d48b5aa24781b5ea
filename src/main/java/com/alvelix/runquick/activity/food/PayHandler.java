/*
 * Drives the payment screen from messages. Code 0 builds, signs and sends a WeChat pay request
 * from the prepay data that UnifiedOrderTask stored. Code 1 reads an Alipay result string from
 * AlipayTask. Any other code closes the activity with a slide-out animation. Everything it reads
 * and writes lives on the activity it wraps.
 */
package com.alvelix.runquick.activity.food;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alvelix.runquick.R;
import com.alvelix.runquick.api.PayResult;
import com.alvelix.runquick.api.PaymentApi;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class PayHandler extends Handler
{
  final OnlinPayActivity activity;

  PayHandler(OnlinPayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg)
  {
    String resultStatus;
    switch (msg.what)
    {
    default:
      this.activity.finish();
      this.activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
      break;
    case 0:
      this.activity.payRequest.appId = "YOUR_WECHAT_APP_ID";
      this.activity.payRequest.partnerId = "YOUR_WECHAT_PARTNER_ID";
      // params must already hold the parsed unified-order reply; UnifiedOrderTask assigns it
      // before it sends code 0.
      this.activity.payRequest.prepayId = this.activity.params.get("prepay_id");
      this.activity.payRequest.packageValue = "Sign=WXPay";
      this.activity.payRequest.nonceStr = this.activity.generateNonce();
      // Seconds, by integer division: 12345678 ms gives "12345".
      this.activity.payRequest.timeStamp = String.valueOf(System.currentTimeMillis() / 1000L);
      // Keys are added in ascending alphabetical order, which is the order in which signParams
      // receives them.
      List pairs = new LinkedList();
      pairs.add(new BasicNameValuePair("appid", this.activity.payRequest.appId));
      pairs.add(new BasicNameValuePair("noncestr", this.activity.payRequest.nonceStr));
      pairs.add(new BasicNameValuePair("package", this.activity.payRequest.packageValue));
      pairs.add(new BasicNameValuePair("partnerid", this.activity.payRequest.partnerId));
      pairs.add(new BasicNameValuePair("prepayid", this.activity.payRequest.prepayId));
      pairs.add(new BasicNameValuePair("timestamp", this.activity.payRequest.timeStamp));
      this.activity.payRequest.sign = OnlinPayActivity.signParams(this.activity, pairs);
      this.activity.wxApi.registerApp("YOUR_WECHAT_APP_ID");
      this.activity.wxApi.sendReq(this.activity.payRequest);
      break;
    case 1:
      PayResult payResult = new PayResult((String)msg.obj);
      payResult.parseResult();
      resultStatus = payResult.getResultStatus();
      // "9000" counts as paid: the status is recorded and the payments request for this order goes
      // out. "8000" only reports that the result is still being confirmed. Anything else,
      // including a null status, is shown as a failure.
      if (TextUtils.equals(resultStatus, "9000"))
      {
        this.activity.payStatus = 9000;
        new PaymentApi(this.activity.handler).requestPayments(this.activity.orderNumber);
        this.activity.showToast("支付成功");
      }
      else if (TextUtils.equals(resultStatus, "8000"))
      {
        Toast.makeText(this.activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
      }
      else
      {
        Toast.makeText(this.activity, "支付失败", Toast.LENGTH_SHORT).show();
      }
      // The order button is re-enabled after every Alipay outcome.
      this.activity.orderButton.setEnabled(true);
      break;
    }
  }
}
