/*
 * Handles confirm receipt with no dialog: once the order passes the state check, the click itself
 * sends the request through OrderApi.insertOrder with the order's singleNumber, demoFlag and user
 * id.
 */
package com.alvelix.runquick.adapter;

import android.view.View;
import android.widget.Toast;

import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.model.Order;

class ConfirmReceiptClickListener implements android.view.View.OnClickListener {

	final AllOrderAdapter adapter;
		
	ConfirmReceiptClickListener(AllOrderAdapter adapter)
	{
		this.adapter=adapter;
	}
	
	@Override
	public void onClick(View v) {
		adapter.selectedPosition=(Integer) v.getTag();
		// Only states above 2 go on. State 2 also shows the confirm button, but a tap there ends
		// in the toast below; state 3 proceeds.
		if(((Order) adapter.items.get(adapter.selectedPosition)).state>2)
		{
			// Login is judged by MyApplication.dataHolder being non-null, because its getUserId
			// supplies the id.
			if(MyApplication.dataHolder!=null)
			{
				adapter.selectedPosition=(Integer) v.getTag();
				adapter.loadingFragment.showLoadingDialog("确认收货中");
			
				adapter.orderController.insertOrder(((Order) adapter.items.get(adapter.selectedPosition)).singleNumber, 
						((Order) adapter.items.get(adapter.selectedPosition)).demoFlag,
						MyApplication.dataHolder.getUserId());
			}else
			{
				Toast.makeText(adapter.activity, "请重新登录", Toast.LENGTH_LONG).show();
			}
		}else
		{
			Toast.makeText(adapter.activity, "要在客服确定后才可以确定收货！", Toast.LENGTH_LONG).show();
		}
		 
	}

}
