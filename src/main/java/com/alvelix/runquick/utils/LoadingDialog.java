/*
 * Wraps a ProgressDialog preset with a loading message that a touch outside the dialog cannot
 * close; callers show it, may replace the text while it is up, then dismiss it.
 */
package com.alvelix.runquick.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog {

	ProgressDialog dialog;
	public LoadingDialog(Context context) {
		dialog = new ProgressDialog(context);
		dialog.setMessage("正在加载...");
		// Only touches outside the dialog are blocked; the back key is left at ProgressDialog's
		// default.
		dialog.setCanceledOnTouchOutside(false);
	}

	public void show(){
		if(dialog != null){
			dialog.show();
		}
	}
	public void updateMessage(String message){
		dialog.setMessage(message);
	}

	/**
	 * Checking isShowing first makes repeated dismiss calls harmless.
	 */
	public void dismiss(){
		if(dialog != null){
			if(dialog.isShowing()){
				dialog.dismiss();
			}
		}
	}
	
}
