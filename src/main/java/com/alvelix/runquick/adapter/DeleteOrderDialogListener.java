/*
 * Answers the delete dialog. Confirm sends deleteOrder for the order at selectedPosition; cancel
 * dismisses the dialog.
 */
package com.alvelix.runquick.adapter;

import android.widget.Toast;

import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.model.Order;
import com.alvelix.runquick.utils.LoginChecker;
import com.selrimex.views.SureDialogListener;

class DeleteOrderDialogListener implements SureDialogListener {

	
	final AllOrderAdapter adapter;
	DeleteOrderDialogListener(AllOrderAdapter adapter)
	{
		this.adapter=adapter;
	}
	
	
	@Override
	public void onConfirm() {
		// When not logged in, only a re-login toast shows.
		if(LoginChecker.isLoggedIn(adapter.activity))
		{
			 adapter.loadingFragment.showLoadingDialog("订单删除中");
		
			// Unlike cancel, delete passes the order's demoFlag along with its singleNumber and
			// the user id.
			adapter.orderController.deleteOrder(((Order)adapter.items.get(adapter.selectedPosition)).singleNumber,
					((Order)adapter.items.get(adapter.selectedPosition)).demoFlag, 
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
