package com.alvelix.runquick.activity.food;

import android.content.DialogInterface;

class FinishOnClickListener
  implements DialogInterface.OnClickListener
{
  final OnlinPayActivity activity;

  FinishOnClickListener(OnlinPayActivity paramOnlinPayActivity)
  {
    this.activity = paramOnlinPayActivity;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.finish();
  }
}
