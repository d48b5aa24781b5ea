/*
 * Holds the views of one item_all_order row. AllOrderAdapter.getView finds them once, stores the
 * holder as the row's tag, and rebinds them whenever the row is reused.
 */
package com.alvelix.runquick.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class AllOrderViewHolder {
	
	ImageView iconImage;
	ImageView goodsImage;
	TextView nameText;
	TextView timeText;
	TextView moneyText;
	Button cancelButton;
	Button deleteButton;
	Button confirmButton;
	Button payButton;
	TextView shourMoneyText;
	View dashLine;
	
	TextView demoNameText;
	TextView statusText;
	final AllOrderAdapter adapter;
	AllOrderViewHolder(AllOrderAdapter adapter)
	{
		this.adapter=adapter;
	}
	
}
