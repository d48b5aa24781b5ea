package com.alvelix.runquick.activity.food;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

class QuietTextResponseHandler extends TextHttpResponseHandler
{
  final OnlinPayActivity activity;

  QuietTextResponseHandler(OnlinPayActivity paramOnlinPayActivity)
  {
    this.activity = paramOnlinPayActivity;
  }

  @Override
  public void onFailure(int paramInt, Header[] paramArrayOfHeader, String paramString, Throwable paramThrowable)
  {
  }

  @Override
  public void onSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString)
  {
  }
}
