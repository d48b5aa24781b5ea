/*
 * Shows a repair order form whose title, hints and fault-type request depend on the "typeIndex"
 * extra, which indexes both repairNames and repairTypeIds. initListener builds a bottom wheel
 * picker with six dates, 24 hours and 60 minutes. For every index except 3 it also asks HomeApi
 * for fault types, and the reply reaches RepairHandler. Clicks go to RepairClickListener and
 * picker choices go to RepairPickerListener, each holding this activity and reading its
 * package-visible fields. validateForm checks the fields in order and shows one toast for the
 * first failure.
 */
package com.alvelix.runquick.activity.homemaking;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.api.HomeApi;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.model.ItemPair;
import com.selrimex.views.ChooseContactsView;
import com.selrimex.views.MessageDialog;
import com.selrimex.views.OnListItemSelectListener;
import com.selrimex.views.ScreeningLayout2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 维修页面
 */
public class RepairActivity extends BaseActivity {
    // 维修项目名称
    private String[] repairNames = {"电脑维修", "家电维修", "家具维修",
            "开锁换锁", "预约疏通", "水电维修"};
    // 各维修项目对应的类型编号
    int[] repairTypeIds = {11, 12, 14, 13, 9, 15};
    // 时间选择list
    List dayList;
    /**
     * Filled in initListener with "00时" to "23时"; minuteList holds "00分" to "59分".
     */
    List hourList;
    List minuteList;
    List extraList;
    // 按钮
    private Button submitButton, backButton;
    // 对话框
    Dialog dialog;
    // 选择器页面
    ScreeningLayout2 wheelPicker;
    // 修理类型
    int typeIndex;
    // 当前选择显示的项
    int pickerType, selectedType = -1;

    /**
     * Created in initData with this activity's handler, so its replies go to RepairHandler.
     */
    HomeApi orderRequester;
    // 价格单位项目
    ItemPair serverInfoList;
    // 下单成功对话框
    MessageDialog successDialog;

    /******************************** 表单校验 ****************************/
    final boolean validateForm() {
        boolean passValidate = false;
        // The time text must be a four-digit year, two-digit month and day, a space, a two-digit
        // hour, a colon and two minute digits. Anything else, including an empty field, gives the
        // time toast.
        if (!timeEdit
                .getText()
                .toString()
                .matches(
                        "(\\d{4})-(0\\d|1[0-2])-(0\\d|[12]\\d|3[01]) ([0,1]\\d|2[0-3]):([0-6]\\d)")) {
            showToast("请选择时间");
        } else if (addressEdit.getText().length() <= 0) {
            showToast("请选择小区");
        } else if (numberEdit.getText().length() <= 0) {
            showToast("请输入门牌号");
        } else if (selectedType == -1 && typeIndex != 3) {
            showToast("请选择故障类型");
        } else if (contactsView.getName().length() <= 0) {
            showToast("请输入联系人姓名");
        } else if (!contactsView.getPhone().matches("1[358]\\d{9}")) {
            showToast("请输入正确的联系人电话");
        } else {
            passValidate = true;
        }
        // Only the final else branch sets true, so any failure returns false after its toast.
        return passValidate;
    }

    /******************************** 输入控制 ****************************/
    // 时间编辑框
    EditText timeEdit;
    // 选择小区编辑框
    EditText addressEdit;
    // 门牌号
    EditText numberEdit;
    // 维修信息
    EditText infoEdit;
    // 通过通讯录选择联系人
    ChooseContactsView contactsView;
    // 选择维修项目
    TextView typeText;
    private TextView titleView, warningView;
    // 其他信息
    private View otherInfoView;

    private Handler handler = new Handler(new RepairHandler(this));
    private View.OnClickListener clickListener = new RepairClickListener(this);
    private OnListItemSelectListener selectListener = new RepairPickerListener(
            this);

    @Override
    public void initData() {
        // A value of -1 means the extra was absent; the activity then shows a toast and closes.
        typeIndex = getIntent().getIntExtra("typeIndex", -1);
        if (typeIndex == -1) {
            showToast("没有获取到typeIndex");
            closeActivity();
        }
        orderRequester = new HomeApi(handler);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.homemaking_repair);
    }

    @Override
    public void initView() {
        // 日期选择器页面
        dialog = new Dialog(this, R.style.my_dialog);
        wheelPicker = new ScreeningLayout2(this);
        // 控件
        timeEdit = (EditText) findViewById(R.id.repair_time);
        addressEdit = (EditText) findViewById(R.id.repair_address);
        numberEdit = (EditText) findViewById(R.id.repair_number);
        infoEdit = (EditText) findViewById(R.id.repair_info);
        typeText = (TextView) findViewById(R.id.repair_type);
        otherInfoView = findViewById(R.id.repair_other_info);
        contactsView = (ChooseContactsView) findViewById(R.id.choose_contacts);
        submitButton = (Button) findViewById(R.id.repair_submit);
        titleView = (TextView) findViewById(R.id.tv_title);
        backButton = (Button) findViewById(R.id.btn_back);
        warningView = (TextView) findViewById(R.id.repair_warning);
        submitButton.setOnClickListener(clickListener);
        timeEdit.setOnClickListener(clickListener);
        addressEdit.setOnClickListener(clickListener);
        typeText.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
    }

    @Override
    public void initListener() {
        // 设置联系人选择器
        contactsView.setActivity(this);
        // typeIndex picks the entry by position. For example, 1 gives 家电维修 as the title and later
        // requests types with id 12.
        titleView.setText(repairNames[typeIndex]);
        switch (typeIndex) {
            case 0:
                typeText.setText("请选择故障类型");
                infoEdit.setHint("请填写电脑型号及故障情况");
                break;
            case 1:
                typeText.setText("请选择维修家电");
                infoEdit.setHint("请描述故障情况");
                break;
            case 2:
                typeText.setText("请选择维修家具");
                infoEdit.setHint("请描述故障情况");
                break;
            case 3:
                // Index 3 hides the other-info block and shows the warning instead of setting
                // prompts.
                otherInfoView.setVisibility(View.GONE);
                warningView.setVisibility(View.VISIBLE);
                break;
            case 4:
                typeText.setText("请选择疏通类型");
                infoEdit.setHint("请描述堵塞情况");
                break;
            case 5:
                typeText.setText("请选择故障情况");
                infoEdit.setHint("请描述故障情况");
                break;
        }
        // 设置筛选器
        dialog.setContentView(wheelPicker);
        android.view.WindowManager.LayoutParams params = dialog.getWindow()
                .getAttributes();
        params.width = MyApplication.screenWidth;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setWindowAnimations(R.style.wheel_anim);
        wheelPicker.setMyOnSelectItemListener(selectListener);
        // The dates run from today through five days ahead, six entries in yyyy-MM-dd form;
        // cal.add rolls over month and year ends.
        dayList = new ArrayList();
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dateDes = format.format(cal.getTime());
        dayList.add(dateDes);
        for (int i = 0; i < 5; i++) {
            cal.add(Calendar.DATE, 1);
            dateDes = format.format(cal.getTime());
            dayList.add(dateDes);
        }
        hourList = new ArrayList();
        for (int i = 0; i < 24; i++) {
            // Values below 10 get a leading zero, so every entry has two digits before its unit.
            hourList.add(i < 10 ? "0" + i + "时" : i + "时");
        }
        minuteList = new ArrayList();
        for (int i = 0; i < 60; i++) {
            minuteList.add(i < 10 ? "0" + i + "分" : i + "分");
        }
        successDialog = new MessageDialog(this, "下单成功 等待工作人员上门", "查看订单",
                "确定");
        // 关掉选择
        typeText.setEnabled(false);

        /** 执行请求类型的命令 */
        if (typeIndex != 3) {
            // The loading indicator is shown only when a type request is actually sent.
            showLoading();
            orderRequester.loadTypes(repairTypeIds[typeIndex]);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 500 with RESULT_OK passes the contact to contactsView. Code 7 with result
        // code 5 is the community page's answer.
        if (requestCode == 500 && resultCode == RESULT_OK) {
            contactsView.fillFromContact(data);
        } else if (requestCode == 7 && resultCode == 5) {/** 从选择地址页面返回 */
            // A null Intent leaves the address field unchanged.
            if (data != null) {
                String text = data.getStringExtra("community");
                addressEdit.setText(text);
            }
        }

    }

}
