/*
 * Closes the payment activity when the dialog it is attached to reports a click, whichever button
 * was pressed.
 */
package com.alvelix.runquick.activity.food;

import android.content.DialogInterface;

class FinishOnClickListener
  implements DialogInterface.OnClickListener
{
  final OnlinPayActivity activity;

  FinishOnClickListener(OnlinPayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.activity.finish();
  }
}
