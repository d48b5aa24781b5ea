/*
 * Handles the cancel button: it stores the tapped row's position in the adapter, then shows the
 * shared dialog with cancel wording and CancelOrderDialogListener as its callback.
 */
package com.alvelix.runquick.adapter;

import android.view.View;

class CancelOrderClickListener implements android.view.View.OnClickListener {
	
	final AllOrderAdapter adapter;
	CancelOrderClickListener(AllOrderAdapter adapter)
	{
		this.adapter=adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.selectedPosition=(Integer) v.getTag();
		
		adapter.dialog.setInfo("确定要取消订单吗？");
		adapter.dialog.setButtons("返回", "确定", adapter.cancelDialogCallback);
		adapter.dialog.show();
		
	}

}
