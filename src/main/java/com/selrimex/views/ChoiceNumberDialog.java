/*
 * A dialog that lets the user step a whole count up or down. It shows the quantity (count times
 * step, plus a unit label) and the price (count times unit price). All four buttons go to one
 * ChoiceNumberDialogClickListener, which reads and writes these package-visible fields directly.
 * OK hands count to the confirm listener. setUnit only stores values, so the labels change on the
 * next setCount call or button press.
 */
package com.selrimex.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.app.MyApplication;

import java.text.DecimalFormat;

public class ChoiceNumberDialog extends Dialog {
	private View contentView;
	ImageButton addButton;
	ImageButton reduceButton;
	TextView numberText;
	TextView priceText;
	TextView cancelButton;
	TextView okButton;
	
	double totalPrice;
	double unitPrice;
	double step;
	int count;
	String unit;
	OnNumberConfirmListener confirmListener;
	
	/**
	 * Prints at most four decimals and drops trailing zeros, so 1.5 shows "1.5" and 2.0 shows "2".
	 */
	DecimalFormat priceFormat = new DecimalFormat("###.####");
	
	/**
	 * Built in a field initializer, so it already exists when the constructor runs initView and
	 * wires it to the buttons.
	 */
	private View.OnClickListener clickListener = new ChoiceNumberDialogClickListener(this);

	public ChoiceNumberDialog(Context context) {
		super(context, R.style.my_dialog);
		initView();
	}

	private void initView() {
		unit = "";
		step = 1.0;
		unitPrice = 1.0;
		totalPrice = 0;
		count = 0;
		contentView = getLayoutInflater().inflate(R.layout.dialog_choice_number, null);
		addButton = (ImageButton) contentView
				.findViewById(R.id.d_choice_number_add);

		reduceButton = (ImageButton) contentView
				.findViewById(R.id.d_choice_number_reduce);

		numberText = (TextView) contentView
				.findViewById(R.id.d_choice_number_number);
		priceText = (TextView) contentView.findViewById(R.id.d_choice_number_price);
		cancelButton = (TextView) contentView.findViewById(R.id.cancel);
		okButton = (TextView) contentView.findViewById(R.id.ok);
		
		cancelButton.setOnClickListener(clickListener);
		okButton.setOnClickListener(clickListener);
		addButton.setOnClickListener(clickListener);
		reduceButton.setOnClickListener(clickListener);
		
		setContentView(contentView);

		WindowManager.LayoutParams params = getWindow().getAttributes();
		// The dialog window takes 90% of the screen width that MyApplication records, e.g. 972 px
		// on a 1080 px screen.
		params.width = (int) (MyApplication.screenWidth * 0.9);
		getWindow().setAttributes(params);
		
		// The starting labels are "￥0.0" and "0", since the unit starts empty.
		priceText.setText("￥" + totalPrice);
		numberText.setText(priceFormat.format(count) + unit);

	}
	
	public void setUnit(double unitStep, double price, String unitStr){
		unitPrice = price;
		step = unitStep;
		unit = unitStr;
	}
	
	public void setCount(int c){
		count = c;
		// Example: c 3, price 2.5, step 0.5, unit "kg" gives a total of 7.5 and the label "1.5kg".
		// The price shows in cents, so 3 at 1.1 shows 3.3.
		totalPrice = c * unitPrice;
		priceText.setText("￥" + Math.round(totalPrice * 100) / 100.0);
		numberText.setText(priceFormat.format(count * step) + unit);
	}
	
	public void setConfirmListener(OnNumberConfirmListener confirmListener){
		this.confirmListener = confirmListener;
	}
	
}
