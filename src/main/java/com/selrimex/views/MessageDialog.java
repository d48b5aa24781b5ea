/*
 * A two-button dialog with a title, plus a ListView of strings when a non-empty list is given.
 * Both constructors store their arguments before calling initView, which fills the views from
 * those fields, so that order must hold. A click on either button first closes the dialog, then
 * calls the matching listener method if a listener is set.
 */
package com.selrimex.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.app.MyApplication;

import java.util.List;

public class MessageDialog extends Dialog implements View.OnClickListener {

	private View contentView;

	private TextView titleView;

	private TextView leftButton;

	private TextView rightButton;

	private BaseActivity hostActivity;

	private String title;

	private String leftText;

	private String rightText;

	private List items;

	private ListView listView;

	private MessageDialogListener listener;

	public MessageDialog(Context context, String title, String left, String right) {
		super(context, R.style.my_dialog);
		// The cast means context must be a BaseActivity, or construction throws
		// ClassCastException.
		hostActivity = (BaseActivity) context;
		this.title = title;
		leftText = left;
		rightText = right;
		initView();
	}

	public MessageDialog(Context context, String title, List items, String left, String right) {
		super(context, R.style.my_dialog);
		this.hostActivity = (BaseActivity) context;
		this.title = title;
		this.items = items;
		leftText = left;
		rightText = right;
		initView();
	}

	private void initView() {
		contentView = getLayoutInflater().inflate(R.layout.public_message_pop, null);
		titleView = (TextView) contentView.findViewById(R.id.tv_msg_title);
		leftButton = (TextView) contentView.findViewById(R.id.tv_msg_left);
		rightButton = (TextView) contentView.findViewById(R.id.tv_msg_right);
		listView = (ListView) contentView.findViewById(R.id.messge_info_show);

		titleView.setText(title);
		leftButton.setText(leftText);
		rightButton.setText(rightText);

		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		// With a null or empty list, the ListView keeps whatever visibility its layout gives it.
		if (items != null && items.size() > 0) {
			// Each item is shown through the TextView with that id inside the row layout.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(hostActivity, R.layout.messge_info_list_item,
					R.id.messge_info_list_item_textview, items);
			listView.setVisibility(View.VISIBLE);
			listView.setAdapter(adapter);
		}

		setContentView(contentView);

		// The dialog window is 90% of the recorded screen width.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = (int) (MyApplication.screenWidth * 0.9);
		getWindow().setAttributes(params);
	}

	public void setListener(MessageDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Dismissing first means the dialog is already closed when the listener runs, whatever the
		// listener then does.
		dismiss();
		switch (v.getId()) {
		case R.id.tv_msg_left:
			if (listener != null) {
				listener.onLeftClick();
			}
			break;
		case R.id.tv_msg_right:
			if (listener != null) {
				listener.onRightClick();
			}
			break;
		}
	}

}
