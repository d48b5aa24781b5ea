/*
 * Books a house move. The user picks a time from a bottom wheel dialog, a start point and a
 * destination from ChooseCommunityActivity, and a contact, then submits the order through HomeApi.
 * Opening the screen loads the service types for the category passed in the "level2" extra.
 * HomeApi is given the handler that dispatches to AppointmentMessageHandler. Wheel picks go to
 * AppointmentSelectListener.
 */
package com.alvelix.runquick.activity.homemaking;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.api.HomeApi;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.model.ItemPair;
import com.alvelix.runquick.model.ServiceCategory;
import com.selrimex.views.ChooseContactsView;
import com.selrimex.views.MessageDialog;
import com.selrimex.views.OnListItemSelectListener;
import com.selrimex.views.ScreeningLayout2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class AppointmentMoveHouseActivity extends BaseActivity
		implements View.OnClickListener {
	/**
	 * Category from the "level2" extra. Its demo id selects which types load, and together with
	 * its id it goes into the order.
	 */
	private ServiceCategory orderLevel;
	private Button backButton;
	private Button submitButton;
	private TextView titleView;
	TextView moveTimeView;
	private TextView moveFromView;
	private TextView moveToView;
	private ChooseContactsView contactsView;
	private EditText commentEdit;
	LinearLayout extraServiceLayout;
	/**
	 * The handler given to HomeApi; its messages are dispatched to AppointmentMessageHandler.
	 */
	private Handler handler = new Handler(
			new AppointmentMessageHandler(this));
	ScreeningLayout2 pickerView;
	private OnListItemSelectListener pickerListener = new AppointmentSelectListener(
			this);
	/**
	 * Raw list of Integer ids, which submit joins into the extras string.
	 */
	List selectedServices;
	Dialog pickerDialog;
	private HomeApi orderRequest;
	private List dateList;
	private List hourList;
	private List minuteList;
	MessageDialog successDialog;
	ItemPair orderDetail;

	@Override
	public void initData() {
		orderLevel = (ServiceCategory) getIntent()
				.getSerializableExtra("level2");
		selectedServices = new ArrayList();
		dateList = new ArrayList();
		Calendar c = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Date column: today followed by the next five days, six "yyyy-MM-dd" entries in all.
		// Calendar.add rolls over month and year boundaries.
		dateList.add(sdf.format(c.getTime()));
		for (int i = 0; i < 5; i++) {
			c.add(Calendar.DAY_OF_MONTH, +1);
			String date = sdf.format(c.getTime());
			dateList.add(date);
		}
		hourList = new ArrayList();
		// Hours are zero-padded to two digits with the 时 suffix: 7 becomes "07时" and 13 stays
		// "13时".
		for (int i = 0; i < 24; i++) {
			if (i < 10)
				hourList.add("0" + i + "时");
			else
				hourList.add(i + "时");
		}
		minuteList = new ArrayList();
		// Minutes follow the same pattern, from 0 to 59.
		for (int i = 0; i < 60; i++) {
			if (i < 10)
				minuteList.add("0" + i + "分");
			else
				minuteList.add(i + "分");
		}
		successDialog = new MessageDialog(this,
				"下单成功 等待工作人员上门", "查看订单", "确定");
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.homemaking_appointment_movehouse);
	}

	@Override
	public void initView() {
		backButton = (Button) findViewById(R.id.btn_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		moveTimeView = (TextView) findViewById(R.id.tv_move_time);
		moveFromView = (TextView) findViewById(R.id.tv_move_from);
		moveToView = (TextView) findViewById(R.id.tv_move_to);
		contactsView = (ChooseContactsView) findViewById(R.id.choose_contacts);
		commentEdit = (EditText) findViewById(R.id.et_movehouse_comment);
		submitButton = (Button) findViewById(R.id.btn_movehouse_sure_order);
		extraServiceLayout = (LinearLayout) findViewById(R.id.ll_extra_server);
		contactsView.setActivity(this);
		backButton.setOnClickListener(this);
		moveTimeView.setOnClickListener(this);
		moveFromView.setOnClickListener(this);
		moveToView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		pickerView = new ScreeningLayout2(this);
		commentEdit.setOnTouchListener(new CommentTouchListener(this));
		pickerDialog = new Dialog(this, R.style.my_dialog);
	}

	@Override
	public void initListener() {
		titleView.setText("预约搬家");
		pickerDialog.setContentView(pickerView);
		WindowManager.LayoutParams params = pickerDialog
				.getWindow().getAttributes();
		// The dialog spans the full screen width and sits at the bottom, using the wheel
		// animation.
		params.width = MyApplication.screenWidth;
		params.gravity = Gravity.BOTTOM;
		pickerDialog.getWindow().setAttributes(params);
		pickerDialog.getWindow().setWindowAnimations(R.style.wheel_anim);
		pickerView.setMyOnSelectItemListener(pickerListener);
		orderRequest = new HomeApi(handler);
		showLoading();
		orderRequest.loadTypes(orderLevel
				.getDemoId());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 500 returns a picked contact. Codes 5 and 6 are the start and destination
		// pickers opened in onClick. ChooseCommunityActivity reports a pick with result code 5 and
		// a "community" extra.
		if (requestCode == 500 && resultCode == Activity.RESULT_OK) {
			contactsView.fillFromContact(data);
		} else if (requestCode == 5 && resultCode == 5) {
			if (data != null) {
				moveFromView.setText(data.getStringExtra("community"));
			}
		} else if (requestCode == 6 && resultCode == 5 && data != null) {
			moveToView.setText(data.getStringExtra("community"));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			closeActivity();
			break;
		case R.id.tv_move_time:
			// Three wheels: the date wheel starts at index 0, which is today, and the hour and
			// minute wheels are given -1 as their start.
			pickerView.setShowCount(3);
			pickerView.setTitle("选择搬家时间");
			pickerView.setItems(0, dateList, 0);
			pickerView.setItems(1, hourList, -1);
			pickerView.setItems(2, minuteList, -1);
			pickerDialog.show();
			break;
		case R.id.tv_move_from:
			Intent intent = new Intent(this,
					ChooseCommunityActivity.class);
			// Type 1 asks ChooseCommunityActivity for a start point and type 2 for a destination;
			// the type only changes its search hint.
			intent.putExtra("type", 1);
			startActivityForResult(intent, 5);
			applyEnterAnimation();
			break;
		case R.id.tv_move_to:
			Intent intent6 = new Intent(this,
					ChooseCommunityActivity.class);
			intent6.putExtra("type", 2);
			startActivityForResult(intent6, 6);
			applyEnterAnimation();
			break;
		case R.id.btn_movehouse_sure_order:
			// Checks run in this order and stop at the first empty field, so each tap shows at
			// most one toast.
			if (moveTimeView.getText().toString().equals("")) {
				showToast("请选择搬家时间");
			} else if (moveFromView.getText().toString().equals("")) {
				showToast("请选择出发地点");
			} else if (moveToView.getText().toString().equals("")) {
				showToast("请选择目的地");
			} else if (contactsView.getName().equals("")) {
				showToast("请填写联系人");
			} else if (contactsView.getPhone().equals("")) {
				showToast("请填写电话号码");
			} else {
				showLoading();
				// Ids are joined with commas and the trailing comma removed: [3, 8] gives "3,8",
				// and an empty list gives "".
				StringBuffer sb = new StringBuffer();
				for (Iterator iterator = selectedServices.iterator(); iterator
						.hasNext();) {
					Integer extra = (Integer) iterator.next();
					sb.append(extra + ",");
				}
				if (sb.length() != 0)
					sb.deleteCharAt(sb.length() - 1);
				// Arguments are positional. The nulls, the -1 values and 1001 are passed unchanged
				// on every order, so keep their places if HomeApi.placeOrder's parameters change.
				orderRequest.placeOrder(moveTimeView.getText()
						.toString(), null, -1, commentEdit
						.getText().toString(), contactsView.getName(),
						contactsView.getPhone(), moveToView
								.getText().toString(), null,
						moveFromView.getText().toString(),
						sb.toString(), orderLevel.getDemoId(),
						orderLevel.getId(), 1001, -1);
			}
		default:
			break;
		}
	}
}
