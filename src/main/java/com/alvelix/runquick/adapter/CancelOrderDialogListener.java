/*
 * Answers the cancel dialog. Confirm sends a cancel request for the order at the adapter's
 * selectedPosition, using the user id from MyApplication.dataHolder; cancel dismisses the dialog.
 */
package com.alvelix.runquick.adapter;

import android.widget.Toast;

import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.model.Order;
import com.alvelix.runquick.utils.LoginChecker;
import com.selrimex.views.SureDialogListener;

class CancelOrderDialogListener implements SureDialogListener {
	
	final AllOrderAdapter adapter;
	CancelOrderDialogListener(AllOrderAdapter adapter)
	{
		this.adapter=adapter;
	}

	@Override
	public void onConfirm() {
		
		
		// When not logged in, only a re-login toast shows and no request is sent.
		if(LoginChecker.isLoggedIn(adapter.activity))
		{
			adapter.loadingFragment.showLoadingDialog("订单取消中");
		
			adapter.orderController.cancelOrder(((Order)adapter.items.get(adapter.selectedPosition)).singleNumber,
					 				MyApplication.dataHolder.getUserId());

		}else
		{
			Toast.makeText(adapter.activity, "请重新登录", Toast.LENGTH_LONG).show();
		}
		
	}

	@Override
	public void onCancel() {
		adapter.dialog.dismiss();
	}

}
