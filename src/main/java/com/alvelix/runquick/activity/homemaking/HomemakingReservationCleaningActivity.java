/*
 * Collects a cleaning appointment on one form and submits it through HomeApi. initData builds the
 * fixed day and hour choices and the requester, and initView binds the widgets. initListener then
 * configures the bottom picker dialog that initView created, so initView must run before it.
 * Picker selections go to HomemakingReservationPickerListener and order replies go to
 * HomemakingReservationHandler; both hold this activity. The community name comes back through
 * onActivityResult, and submission is blocked until every required field is filled.
 */
package com.alvelix.runquick.activity.homemaking;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.api.HomeApi;
import com.alvelix.runquick.app.MyApplication;
import com.selrimex.views.ChooseContactsView;
import com.selrimex.views.MessageDialog;
import com.selrimex.views.OnListItemSelectListener;
import com.selrimex.views.ScreeningLayout2;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约保洁界面
 *
 */
public class HomemakingReservationCleaningActivity extends BaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private Button backButton;
	private TextView titleView;
	private Button saveOrderButton;
	

	private TextView communityView;//选择小区Tv
	private EditText addressEdit;//门派号Et
	private TextView hoursView;//服务时长Tv
	private EditText nameEdit;//联系人姓名
	private EditText phoneEdit;//联系人电话
	private ChooseContactsView contactsView;//通过通讯录选择联系人
	private EditText describeEdit;//用户详情描述，备注
	
	private LinearLayout timeLayout;//添加时间选择Layout
	private ImageButton timeReduceButton;//服务时间-
	private ImageButton addTimeButton;//服务时间+
	// 点击+ 或者 - 直接赋值
	private HomeApi orderRequester;// 下单请求工具

	TextView timeSelectView;// 时间选择器
	Dialog dialog;// 对话框
	ScreeningLayout2 wheelPicker;// 筛选条件选择器
	private List dayList;// 下单日期数据list
	private List hourList;// 时间数据
	private CheckBox serviceCheckBox;//是否包含附加服务选框
	/**
	 * This is the id of the optional extra service, read from the "extraId" intent extra. It is
	 * sent only when serviceCheckBox is ticked, and it may be null if the extra is absent.
	 */
	private String serviceId;
	
	/**
	 * Built in initListener; it is package-visible, like timeSelectView and selectedTime, so other
	 * classes in this package can reach it.
	 */
	MessageDialog successDialog;
	/**
	 * The picked day (yyyy-MM-dd) followed by the time from selectTime; an empty value blocks
	 * submission with a toast.
	 */
	String selectedTime;

	/**
	 * Appends the picked time to the day already in selectedTime.
	 */
	void selectTime(String time) {
		selectedTime += time;
	}

	/**
	 * The callback receives replies from orderRequester. The Handler is created during
	 * construction, so it is bound to the looper of the thread that builds the activity.
	 */
	private Handler handler = new Handler(new HomemakingReservationHandler(this));

	// 筛选条件选择
	private OnListItemSelectListener selectListener = new HomemakingReservationPickerListener(this);

	@Override
	public void initData() {
		serviceId=getIntent().getStringExtra("extraId");
		
		// The day labels are relative words, not dates. They fill picker column 0, with the first
		// one preselected.
		dayList = new ArrayList();
		dayList.add("今天");
		dayList.add("明天");
		dayList.add("后天");

		// Seven hourly start times, from 9:00 to 15:00, fill picker column 1.
		hourList = new ArrayList();
		hourList.add("9:00");
		hourList.add("10:00");
		hourList.add("11:00");
		hourList.add("12:00");
		hourList.add("13:00");
		hourList.add("14:00");
		hourList.add("15:00");

		// Replies from every request go to handler.
		orderRequester = new HomeApi(handler);
	}

	@Override
	public void initLayout() {

		setContentView(R.layout.homemaking_reservation_cleaning);
	}

	@Override
	public void initView() {
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("预约保洁");

		timeLayout = (LinearLayout) findViewById(R.id.sever_time_linearlayout);
		timeLayout.setOnClickListener(this);

		timeSelectView = (TextView) findViewById(R.id.time_select_textview);
		
		
		communityView=(TextView) findViewById(R.id.select_xiaoqu_text);
		communityView.setOnClickListener(this);
		addressEdit=(EditText) findViewById(R.id.select_mengpaihao_edit);

		timeReduceButton=(ImageButton) findViewById(R.id.time_reduce_button);
		timeReduceButton.setOnClickListener(this);
		hoursView=(TextView) findViewById(R.id.selcct_time_xiaoshi);
		addTimeButton=(ImageButton) findViewById(R.id.time_add_button);
		addTimeButton.setOnClickListener(this);

		nameEdit=(EditText) findViewById(R.id.et_name);
		phoneEdit=(EditText) findViewById(R.id.et_phone);
		contactsView=(ChooseContactsView) findViewById(R.id.choose_contacts);
		contactsView.setActivity(this);
		
		serviceCheckBox=(CheckBox) findViewById(R.id.add_sever_radioButton);
		serviceCheckBox.setOnCheckedChangeListener(this);
		
		describeEdit=(EditText) findViewById(R.id.homemaking_detail_describe);
		
		saveOrderButton=(Button) findViewById(R.id.save_order_button1);
		saveOrderButton.setOnClickListener(this);
		
		// The dialog and picker are created here but configured in initListener, which needs both
		// to be non-null.
		dialog = new Dialog(this, R.style.my_dialog);
		wheelPicker = new ScreeningLayout2(this);
	}

	@Override
	public void initListener() {

		// 设置筛选器
		dialog.setContentView(wheelPicker);
		android.view.WindowManager.LayoutParams params = dialog.getWindow()
				.getAttributes();
		// Full screen width and bottom gravity stretch the dialog across the screen and pin it to
		// the bottom edge.
		params.width = MyApplication.screenWidth;
		params.gravity = Gravity.BOTTOM;
		dialog.getWindow().setAttributes(params);
		dialog.getWindow().setWindowAnimations(R.style.wheel_anim);
		wheelPicker.setMyOnSelectItemListener(selectListener);
		
		successDialog = new MessageDialog(this, "下单成功", "查看订单", "确定");

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 500 with RESULT_OK passes the picked contact to contactsView. Code 7
		// matches the startActivityForResult call in onClick, and the community page answers with
		// result code 5.
		if (requestCode == 500 && resultCode == RESULT_OK) {
			contactsView.fillFromContact(data);
		}else if(requestCode == 7 && resultCode == 5){/** 从选择地址页面返回 */
				// A null Intent leaves the current community text unchanged.
				if(data!=null){
					String text= data.getStringExtra("community");
					communityView.setText(text);
				}
		}

	}

	/**
	 * The checkbox state is read directly at submission, so there is nothing to track here.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.closeActivity();
			break;
		case R.id.sever_time_linearlayout:
			// Each open resets the column count, title and both lists, so the picker always shows
			// the two cleaning columns.
			wheelPicker.setShowCount(2);
			wheelPicker.setTitle("选择服务时间");
			wheelPicker.setItems(0, dayList, 0);
			wheelPicker.setItems(1, hourList, -1);
			dialog.show();
			break;
		case R.id.select_xiaoqu_text:
			Intent intentCommunity = new Intent(HomemakingReservationCleaningActivity.this,
					ChooseCommunityActivity.class);
			// The result comes back to onActivityResult under request code 7.
			intentCommunity.putExtra("type", 3);
			startActivityForResult(intentCommunity, 7);
			applyEnterAnimation();
			break;
		case R.id.time_reduce_button:
			// Only the first character is parsed, which works while the count stays a single
			// digit; the two buttons keep it between 3 and 8 hours. For example, "4小时" gives 4,
			// which is above 3, so it becomes "3小时".
			String hour=hoursView.getText().toString().substring(0, 1);
			int hourInt=Integer.valueOf(hour);
			if(hourInt>3){
				hoursView.setText(hourInt-1+"小时");	
			}
			break;
		case R.id.time_add_button:
			String hours1=hoursView.getText().toString().substring(0, 1);
			int hourInt1=Integer.valueOf(hours1);
			// For example, "8小时" gives 8, which is not below 8, so nothing changes; "7小时" becomes
			// "8小时".
			if(hourInt1<8){
				hoursView.setText(hourInt1+1+"小时");	
			}
			break;
		case R.id.save_order_button1:
			// extra stays null unless the box is ticked.
			String extra=null;
			if(serviceCheckBox.isChecked()){
				extra=serviceId;
			}
			// The checks run in order and stop at the first empty field, showing its toast. No
			// request is sent until all of them pass.
			if(TextUtils.isEmpty(selectedTime)){
				showToast(" 请选择服务时间");
			}else if(TextUtils.isEmpty((communityView.getText()).toString())){
				showToast(" 请选择服务小区");
			}else if(TextUtils.isEmpty((addressEdit.getText().toString()))){
				showToast("请输入详细地址");
			}else if(TextUtils.isEmpty((nameEdit.getText().toString()))){
				showToast("请输入联系人姓名");
			}else if(TextUtils.isEmpty((phoneEdit.getText().toString()))){
				showToast("请输入联系电话号码");
			}else{
				showLoadingWithMessage("正在提交订单");
					// The hoursView text is sent exactly as shown, including its 小时 suffix, and
					// selectedTime is sent as it was built by selectTime.
					orderRequester.placeOrder(selectedTime,
							addressEdit.getText().toString(),
							-1, // 住房类型
							describeEdit.getText().toString(),
							nameEdit.getText().toString(),
							phoneEdit.getText().toString(),
							communityView.getText().toString(),
							hoursView.getText().toString(),
							null, // 家具
							extra, // 附加服务Id
							8 , // 格式化后的类型
							7, // 价格编号
							-1, -1);	
			}
			break;
			default:
			break;
		}

	}
		
	}
