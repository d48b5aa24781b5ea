/*
 * Binds each Order in the list to an item_all_order row, choosing icon, labels and which of the
 * four action buttons show from its demoFlag, payType and state. The four button listeners and two
 * dialog callbacks are built once per adapter and shared by every row. Each button carries its
 * row's position as a tag, and a click writes that position into selectedPosition. The dialog
 * callbacks read selectedPosition later to find the order, so a click must come before its
 * confirm. Requests go through the given OrderApi, and the given OrderFragment shows the loading
 * dialog.
 */
package com.alvelix.runquick.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.base.BaseListAdapter;
import com.alvelix.runquick.api.OrderApi;
import com.alvelix.runquick.fragment.OrderFragment;
import com.alvelix.runquick.model.OrderGoods;
import com.alvelix.runquick.model.Order;
import com.selrimex.views.SureDeleteUserDialog;
import com.selrimex.views.SureDialogListener;

import java.util.List;

/**
 * 订单
 *
 */
public class AllOrderAdapter extends BaseListAdapter {
	
	/**
	 * One confirmation dialog serves both cancel and delete. Each click listener sets its text and
	 * callback just before showing it, so the last click decides what confirm does.
	 */
	SureDeleteUserDialog dialog;
	OrderApi orderController;
	
	/**
	 * Receives showLoadingDialog calls from the cancel, delete and confirm-receipt paths just
	 * before each OrderApi request.
	 */
	OrderFragment loadingFragment;
	public AllOrderAdapter(Activity context, List list,OrderApi orderController,OrderFragment loadingfragment) {
		super(context, list);
		dialog=new SureDeleteUserDialog(context);
		this.orderController=orderController;
		loadingFragment=loadingfragment;
	}

	/**
	 * Position of the row whose button was tapped last; it stays -1 until the first click. The
	 * dialog callbacks and the pay and confirm listeners use it to index items.
	 */
	int selectedPosition = -1;
	
	private  View.OnClickListener deleteClickListener=new DeleteOrderClickListener(this);
	
	private View.OnClickListener cancelClickListener=new CancelOrderClickListener(this);
	
	
	private   View.OnClickListener confirmClickListener=new ConfirmReceiptClickListener(this);
	
	private     View.OnClickListener payClickListener=new PayOrderClickListener(this);
	
	/**
	 * Confirm actions for the shared dialog; the onCancel of each one only dismisses it.
	 */
	SureDialogListener deleteDialogCallback=new DeleteOrderDialogListener(this);
	SureDialogListener cancelDialogCallback =new CancelOrderDialogListener(this);
	@Override
	public View getView(int posotion, View convertView, ViewGroup parent) {
		AllOrderViewHolder holder;
		if (convertView == null) {
			// Holder and listeners are set up only when a row is first inflated. Everything after
			// the if/else is rebound on every call, because a reused convertView may have shown
			// another order.
			holder = new AllOrderViewHolder(this);
			// Inflated against parent with attachToRoot false, so the row keeps the layout params
			// from its XML without being added to the list here.
			convertView = inflater.inflate(R.layout.item_all_order, parent,false);
			
			holder.iconImage = (ImageView) convertView.findViewById(R.id.goods_order_icon_image);
			holder.goodsImage = (ImageView) convertView.findViewById(R.id.goods_order_image);
			
			holder.nameText= (TextView) convertView.findViewById(R.id.goods_order_name_text);
			holder.timeText= (TextView) convertView.findViewById(R.id.goods_order_time_text);
			holder.moneyText= (TextView) convertView.findViewById(R.id.goods_order_money_text);
			holder.cancelButton = (Button) convertView.findViewById(R.id.cale_order_button);
			holder.deleteButton = (Button) convertView.findViewById(R.id.oder_delete_button);
			holder.confirmButton = (Button) convertView.findViewById(R.id.googs_order_sure_button);
			holder.shourMoneyText = (TextView) convertView.findViewById(R.id.goods_order_shour_money_text);
			holder.payButton = (Button) convertView.findViewById(R.id.googs_order_pay_button);
			holder.cancelButton.setOnClickListener(cancelClickListener);
			holder.deleteButton.setOnClickListener(deleteClickListener);
			holder.confirmButton.setOnClickListener(confirmClickListener);
			holder.payButton.setOnClickListener(payClickListener);
			
			holder.dashLine = convertView.findViewById(R.id.view_dash_line);
			holder.demoNameText = (TextView) convertView.findViewById(R.id.demo_name);
			holder.statusText = (TextView) convertView.findViewById(R.id.order_status);
			convertView.setTag(holder);
		} else
			holder = (AllOrderViewHolder) convertView.getTag();
			
			holder.dashLine.setLayerType ( View.LAYER_TYPE_SOFTWARE ,  null );
			        
			// demoFlag is a String matched by value. Flags "3", "5" and unknown flags have no icon and show
			// the line's name from the server, so a recycled row keeps nothing of its last order.
			holder.iconImage.setImageDrawable(null);
			holder.demoNameText.setText(((Order)items.get(posotion)).demoFlagStr);
			// Switching on a String calls its hashCode, so a null demoFlag throws
			// NullPointerException here.
			switch (((Order)items.get(posotion)).demoFlag) {
			case "1":
				holder.iconImage.setImageResource(R.drawable.home_food);
				holder.demoNameText.setText("餐饮");
				break;
			case "2":
				holder.iconImage.setImageResource(R.drawable.home_dispatch);
				holder.demoNameText.setText("生鲜配送");
				break;
			case "3":
				break;
			case "4":
				holder.iconImage.setImageResource(R.drawable.home_homarking);
				holder.demoNameText.setText("家政");
				break;
			case "5":
				break;
			case "6":
				holder.iconImage.setImageResource(R.drawable.home_supermarket);
				holder.demoNameText.setText("超市");
				break;
			case "7":
				holder.iconImage.setImageResource(R.drawable.home_medicine);
				holder.demoNameText.setText("药品");
				break;

			}
			// payType must be non-null, or equals throws. "1" selects the cash-on-delivery label;
			// state 1 below overrides either label.
			if(((Order)items.get(posotion)).payType.equals("1"))	
			{holder.shourMoneyText.setText("货到付款：");}
			else
				holder.shourMoneyText.setText("付款：");
			// Cancel and pay are hidden first, so only state 1 shows them. Otherwise a recycled
			// row would keep buttons from an earlier order.
			holder.cancelButton.setVisibility(View.GONE);
			holder.payButton.setVisibility(View.GONE);
			
			// States outside 0–6 keep the status text and delete/confirm visibility from
			// whatever order the recycled row showed before.
			switch (((Order) items.get(posotion)).state) {
			// Button sets by state: 0 shows only delete, 1 shows pay and cancel, 2 and 3 show only
			// confirm, and 4 to 6 show delete and confirm.
			case 0:
				holder.statusText.setText("完成");
				holder.deleteButton.setVisibility(View.VISIBLE);
				holder.confirmButton.setVisibility(View.GONE);
				
				break;
			// This replaces the payment label chosen above, so a cash-on-delivery order in state 1
			// still reads 等待付款.
			case 1:
				holder.statusText.setText("等待确认");
				holder.shourMoneyText.setText("等待付款：");
				holder.deleteButton.setVisibility(View.GONE);
				holder.confirmButton.setVisibility(View.GONE);
				holder.payButton.setVisibility(View.VISIBLE);
				holder.cancelButton.setVisibility(View.VISIBLE);
				break;
			case 2:
				
					holder.deleteButton.setVisibility(View.GONE);
					holder.confirmButton.setVisibility(View.VISIBLE);
				
				holder.statusText.setText("客服已确认");
				break;
			case 3:
				
				holder.deleteButton.setVisibility(View.GONE);
				holder.confirmButton.setVisibility(View.VISIBLE);
				holder.statusText.setText("等待配送");
				break;
			case 4:
				
					holder.deleteButton.setVisibility(View.VISIBLE);
					holder.confirmButton.setVisibility(View.VISIBLE);
				
				holder.statusText.setText("配送中");
				break;
			case 5:
				holder.confirmButton.setVisibility(View.VISIBLE);
				holder.statusText.setText("已签收");
				holder.deleteButton.setVisibility(View.VISIBLE);
				break;
				
			case 6:
				holder.confirmButton.setVisibility(View.VISIBLE);
				holder.statusText.setText("售后");
				holder.deleteButton.setVisibility(View.VISIBLE);
				break;
				
			
			
			}
			
			// Uses the first image of the first goods item. An empty goodsList or images list
			// makes List.get(0) throw IndexOutOfBoundsException.
			loadImage(holder.goodsImage, (String)((OrderGoods)((Order)items.get(posotion)).goodsList.get(0)).images.get(0));
			holder.nameText.setText(((Order)items.get(posotion)).goodsName);
			holder.timeText.setText(((Order)items.get(posotion)).time);
			// The price is appended after ￥ with no formatting of its own.
			holder.moneyText.setText("￥"+((Order)items.get(posotion)).goodsPrice);
			// Tags are reset on every bind, so a reused row's buttons point at the position it
			// shows now. The listeners cast them back to Integer.
			holder.deleteButton.setTag(posotion);
			holder.confirmButton.setTag(posotion);
			holder.payButton.setTag(posotion);
			holder.cancelButton.setTag(posotion);
			
			
			return convertView;
	}

}
