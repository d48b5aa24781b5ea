/*
 * Handles the delete button: it stores the tapped row's position in the adapter and shows the
 * shared dialog with delete wording, wired to DeleteOrderDialogListener.
 */
package com.alvelix.runquick.adapter;

import android.view.View;

class DeleteOrderClickListener implements android.view.View.OnClickListener {

	final AllOrderAdapter adapter;
	
	DeleteOrderClickListener(AllOrderAdapter adapter)
	{
		this.adapter=adapter;
	}
	
	@Override
	public void onClick(View v) {
		adapter.selectedPosition=(Integer) v.getTag();
		
		adapter.dialog.setInfo("确定要删除改订单吗？");
		adapter.dialog.setButtons("返回", "删除", adapter.deleteDialogCallback);
		adapter.dialog.show();
		
	}

}
