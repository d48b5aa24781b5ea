/*
 * Takes the text response of a request and discards it: both callbacks are empty, so neither the
 * body nor the error reaches the activity.
 */
package com.alvelix.runquick.activity.food;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

class QuietTextResponseHandler extends TextHttpResponseHandler
{
  final OnlinPayActivity activity;

  QuietTextResponseHandler(OnlinPayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
  {
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String responseString)
  {
  }
}
