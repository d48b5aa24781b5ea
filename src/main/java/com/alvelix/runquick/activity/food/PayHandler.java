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

  PayHandler(OnlinPayActivity paramOnlinPayActivity)
  {
    this.activity = paramOnlinPayActivity;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    String str;
    switch (paramMessage.what)
    {
    default:
      this.activity.finish();
      this.activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
      break;
    case 0:
      this.activity.payRequest.appId = "YOUR_WECHAT_APP_ID";
      this.activity.payRequest.partnerId = "YOUR_WECHAT_PARTNER_ID";
      this.activity.payRequest.prepayId = ((String)this.activity.params.get("prepay_id"));
      this.activity.payRequest.packageValue = "Sign=WXPay";
      this.activity.payRequest.nonceStr = this.activity.generateNonce();
      this.activity.payRequest.timeStamp = String.valueOf(System.currentTimeMillis() / 1000L);
      List localLinkedList = new LinkedList();
      localLinkedList.add(new BasicNameValuePair("appid", this.activity.payRequest.appId));
      localLinkedList.add(new BasicNameValuePair("noncestr", this.activity.payRequest.nonceStr));
      localLinkedList.add(new BasicNameValuePair("package", this.activity.payRequest.packageValue));
      localLinkedList.add(new BasicNameValuePair("partnerid", this.activity.payRequest.partnerId));
      localLinkedList.add(new BasicNameValuePair("prepayid", this.activity.payRequest.prepayId));
      localLinkedList.add(new BasicNameValuePair("timestamp", this.activity.payRequest.timeStamp));
      this.activity.payRequest.sign = OnlinPayActivity.signParams(this.activity, localLinkedList);
      this.activity.wxApi.registerApp("YOUR_WECHAT_APP_ID");
      this.activity.wxApi.sendReq(this.activity.payRequest);
      break;
    case 1:
      PayResult localPayResult = new PayResult((String)paramMessage.obj);
      localPayResult.parseResult();
      str = localPayResult.getResultStatus();
      if (TextUtils.equals(str, "9000"))
      {
        this.activity.payStatus = 9000;
        new PaymentApi(this.activity.handler).requestPayments(this.activity.orderNumber);
        this.activity.showToast("支付成功");
      }
      else if (TextUtils.equals(str, "8000"))
      {
        Toast.makeText(this.activity, "支付结果确认中", 0).show();
      }
      else
      {
        Toast.makeText(this.activity, "支付失败", 0).show();
      }
      this.activity.orderButton.setEnabled(true);
      break;
    }
  }
}
