/*
 * Collects a booking for one helper and sends it with HomeApi.placeOrder: interview mode, arrival
 * time, service community, requirement text and contact. initData prepares the date, hour and
 * minute lists for the time wheel, plus the success dialog. initView wires the rows. initListener
 * sets up the bottom picker dialog and requests the interview modes through a HomeApi built around
 * a handler whose callback is HelperOrderHandler. One ScreeningLayout2 in one dialog serves both
 * pickers, and pickerType records which row opened it; selections go to HelperOrderPickerListener,
 * built with this activity. Community and contact values come back through onActivityResult.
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
import com.alvelix.runquick.model.Helper;
import com.selrimex.views.ChooseContactsView;
import com.selrimex.views.MessageDialog;
import com.selrimex.views.OnListItemSelectListener;
import com.selrimex.views.ScreeningLayout2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HelperOrderActivity extends BaseActivity implements View.OnClickListener {

	private Helper helperInfo;
	private ServiceCategory serviceCategory;
	
	private Button btnBack;
	private TextView tvTitle;
	private LinearLayout interviewLayout;	// 面试方式
	private LinearLayout timeLayout;	// 预约时间
	private TextView communityText;	// 选择小区
	private EditText requirementEdit;	// 需求描述
	private EditText nameEdit;
	private EditText phoneEdit;
	private Button submitButton;
	private ChooseContactsView contactsView;	// 选择联系人
	TextView interviewText;	// 面试方式
	TextView timeText;	// 预约时间
	
	/**
	 * Starts empty in initData; opening the interview picker while it has no items shows an empty
	 * column.
	 */
	List interviewModes;	// 面试方式
	/**
	 * An int field, so it is 0 unless something assigns it before placeOrder reads it.
	 */
	int paymentType;	// 支付方式
	
	ItemPair orderDetail;
	private HomeApi dataRequest;
	private Handler handler = new Handler(new HelperOrderHandler(this));
	
	private List dateList;
	private List hourList;
	private List minuteList;
	/**
	 * Set to 1 just before the interview-mode picker is shown and to 2 before the time picker, so
	 * it always names the picker currently open.
	 */
	int pickerType;	// 标记是哪个属性出发启动选择框
	
	Dialog pickerDialog;
	ScreeningLayout2 wheelPicker;
	private OnListItemSelectListener wheelListener = new HelperOrderPickerListener(this);
	
	MessageDialog tipDialog;
	
	@Override
	public void initData() {
		helperInfo =  (Helper) getIntent().getSerializableExtra("helper");
		serviceCategory = (ServiceCategory) getIntent().getSerializableExtra("level2");
		
		// 面试方式
		interviewModes = new ArrayList();
		
		// 时间：生成一组从当天开始，共6天的日期列表
		dateList = new ArrayList();
		// Adding one day at a time lets Calendar roll over month and year ends, so the last day of
		// a month is followed by the first of the next.
		Calendar calendar = Calendar.getInstance(); 
		SimpleDateFormat dateFor = new SimpleDateFormat("yyyy-MM-dd"); 
		dateList.add(dateFor.format(calendar.getTime()));
		for (int i=0; i < 5; i++) {
			calendar.add(Calendar.DATE, 1); 
			String date = dateFor.format(calendar.getTime());
			dateList.add(date);
		}
		
		// 时间：从00时到23时的小时
		hourList = new ArrayList();
		for (int i=0; i < 24; i++) {
			// Pads single digits, so 5 becomes "05时" and 12 stays "12时"; the list has 24 entries,
			// at indexes 0 to 23.
			hourList.add(i<10 ? "0"+i+"时" : i+"时");
		}
		
		// 时间：从00分到59分
		minuteList = new ArrayList();
		for (int i=0; i<60; i++) {
			// Same padding for minutes, so 7 becomes "07分"; the list has 60 entries, at indexes 0
			// to 59.
			minuteList.add(i<10 ? "0"+i+"分" : i+"分");
		}
		
		// 实例化提示框
		tipDialog =  new MessageDialog(HelperOrderActivity.this, "下单成功 等待工作人员上门",
				"查看订单", "确定");
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.homemaking_helper_order);
	}

	@Override
	public void initView() {
		btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(this);
		
		// 标题
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("预约" + serviceCategory.getName());
		
		// 选择面试方式
		interviewLayout = (LinearLayout) findViewById(R.id.interview_mode_linear);
		interviewLayout.setOnClickListener(this);
		interviewText =  (TextView) findViewById(R.id.interview_mode_edit);
		
		// 选择预约时间
		timeLayout = (LinearLayout) findViewById(R.id.booking_time_linear);
		timeLayout.setOnClickListener(this);
		timeText = (TextView) findViewById(R.id.booking_time_edit);
		
		// 选择服务小区	
		communityText = (TextView) findViewById(R.id.select_interview_mode_linear);
		communityText.setOnClickListener(this);
		
		// 需求描述
		requirementEdit = (EditText) findViewById(R.id.neet_info_edit);
		
		// 选择联系人
		nameEdit = (EditText) findViewById(R.id.et_name);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		
		submitButton = (Button) findViewById(R.id.repair_submit);
		submitButton.setOnClickListener(this);
		contactsView = (ChooseContactsView) findViewById(R.id.choose_contacts);
		contactsView.setActivity(this);
		
		// 选择框
		wheelPicker =  new ScreeningLayout2(this);
		pickerDialog = new Dialog(HelperOrderActivity.this, R.style.my_dialog);
	}

	@Override
	public void initListener() {
		// 初始化选择框
		pickerDialog.setContentView(wheelPicker);
		// The dialog window is widened to MyApplication.screenWidth and pinned to the bottom
		// gravity, so the wheel shows as a full-width panel along the bottom edge.
		WindowManager.LayoutParams params = pickerDialog.getWindow().getAttributes();
		params.width =  MyApplication.screenWidth;
		params.gravity = Gravity.BOTTOM;
		pickerDialog.getWindow().setAttributes(params);
		pickerDialog.getWindow().setWindowAnimations(R.style.wheel_anim);
		pickerDialog.setContentView(wheelPicker);
		wheelPicker.setMyOnSelectItemListener(wheelListener);
		
		// 数据请求
		dataRequest = new HomeApi(handler);
		
		showLoading();
		// 获取面试方式的信息
		dataRequest.loadTypes(serviceCategory.getDemoId());	
	}

	// 下级activity中返回结果
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		
		// 返回通讯录人员信息
		if (requestCode == 500 && resultCode == Activity.RESULT_OK) {
			contactsView.fillFromContact(intent);
		}
		
		// 选择服务小区
		else if (requestCode == 7 
				&& resultCode == 5 
				&& intent != null) {
			String community = intent.getStringExtra("community");
			communityText.setText(community);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		
		case R.id.btn_back:			//  回退箭头"<"
			
			closeActivity();
			break;
			
		case R.id.interview_mode_linear:
			pickerType = 1;
			wheelPicker.setShowCount(1);
			wheelPicker.setTitle("选择面试方式");
			// One column of interview modes with no preselected item (-1).
			wheelPicker.setItems(0, interviewModes, -1);
			pickerDialog.show();
			
			break;
			
		case R.id.booking_time_linear:
			pickerType = 2;
			wheelPicker.setShowCount(3);
			wheelPicker.setTitle("选择到岗时间");
			// Three columns: dates with the first entry, today, preselected, then hours and
			// minutes with nothing preselected.
			wheelPicker.setItems(0, dateList, 0);
			wheelPicker.setItems(1, hourList, -1);
			wheelPicker.setItems(2, minuteList, -1);
			pickerDialog.show();
			
			break;			
			
		case R.id.select_interview_mode_linear:
			// 切换到选择小区界面
			Intent intent = new Intent(HelperOrderActivity.this, ChooseCommunityActivity.class);
			intent.putExtra("type", 3);
			startActivityForResult(intent, 7);
			applyEnterAnimation();
			
			break;
			
		case R.id.repair_submit:
			
			// Checks run in a fixed order and stop at the first empty value. For example, with
			// mode and time chosen but no community, only "请选择服务小区" is shown and nothing is sent.
			if (interviewText.getText().toString().equals("")) {
				showToast("请选择面试方式");
			}
			else if (timeText.getText().toString().equals("")) {
				showToast("请选择预约时间");
			}
			else if (communityText.getText().toString().equals("")) {
				showToast("请选择服务小区");
			}
			else if (contactsView.getName().equals("")) {
				showToast("请填写联系人");
			}
			else if (contactsView.getPhone().equals("")) {
				showToast("请填写电话号码");
			}
			else {
				showLoading();
				// 下单
				dataRequest.placeOrder(timeText.getText().toString(), null, paymentType, requirementEdit.getText().toString(), contactsView.getName(), 
						contactsView.getPhone(), communityText.getText().toString(), null, null, null, serviceCategory.getDemoId(), serviceCategory.getId(), 1001, helperInfo.getId());
			}
			break;
		}		
	}
}
