/*
 * Adds or edits a delivery address. The contact name and phone come from ChooseContactsView, the
 * region from a three-column province/city/district picker in a bottom dialog, and the detail from
 * a text field. On start it requests the region lists through DistrictApi and, in edit mode, fills
 * the fields from the passed DeliveryAddress. Save checks the fields in order, then calls UserApi
 * to create or update the consignee. Responses reach AddNewAddressHandler, and picker selections
 * reach AddressPickerListener; both can read this activity's package-visible fields.
 */
package com.alvelix.runquick.activity.food;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.api.DistrictApi;
import com.alvelix.runquick.api.UserApi;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.model.NamedItems;
import com.alvelix.runquick.model.DeliveryAddress;
import com.alvelix.runquick.utils.LoginChecker;
import com.alvelix.runquick.utils.ScoreUtils;
import com.selrimex.views.ChooseContactsView;
import com.selrimex.views.OnListItemSelectListener;
import com.selrimex.views.ScreeningLayout2;

import java.util.ArrayList;
import java.util.List;

public class AddNewAddressActivity extends BaseActivity implements View.OnClickListener {
    private Button backButton;
    private TextView titleView;
    private Button saveButton;
    private ChooseContactsView contactsView;
    private EditText detailEdit;
    TextView regionView;
    ScreeningLayout2 pickerView;
    Dialog pickerDialog;

    /**
     * Created empty in initData; the picker receives whatever these lists hold at the moment it
     * opens.
     */
    List cityList, districtList;
    List provinceList;

    List<NamedItems> allItems;

    /**
     * Empty by default, so add mode starts with blank region values; edit mode copies them from
     * editingAddress.
     */
    String province = "", city = "", district = "";

    private UserApi addressRequest;
    private DistrictApi cityRequest;

    private String defaultText = "";

    int pickerLevel;

    /**
     * Positions handed to the three picker columns on each open; all start at 0.
     */
    int provinceIndex = 0, cityIndex = 0, districtIndex = 0;

    private DeliveryAddress editingAddress;

    /**
     * Both API objects post to this handler, so region lists and save results are handled on the
     * main thread through AddNewAddressHandler.
     */
    private Handler handler = new Handler(new AddNewAddressHandler(this));
    int pickedProvinceIndex = 0;
    int pickedCityIndex = 0;
    /**
     * Tag 表明地址是添加还是编辑,默认添加
     */
    int addressMode;

    private OnListItemSelectListener pickerListener = new AddressPickerListener(this);

    @Override
    public void initLayout() {
        setContentView(R.layout.add_new_address);
    }

    @Override
    public void initData() {
        // isAdd is read as an int with default 0: 0 and 3 mean add, and any other value means
        // edit.
        addressMode = getIntent().getIntExtra("isAdd", 0);
        // May be null; edit mode then leaves the fields empty and saves a new address.
        editingAddress = (DeliveryAddress) getIntent().getSerializableExtra("address");

        allItems = new ArrayList();

        provinceList = new ArrayList();

        cityList = new ArrayList();
        districtList = new ArrayList();
    }

    @Override
    public void initView() {
        pickerView = new ScreeningLayout2(this);
        pickerDialog = new Dialog(this, R.style.my_dialog);

        contactsView = (ChooseContactsView) findViewById(R.id.choose_contacts);
        contactsView.setActivity(this);
        backButton = (Button) findViewById(R.id.btn_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        regionView = (TextView) findViewById(R.id.tv_strict);
        detailEdit = (EditText) findViewById(R.id.et_detail_address);
        saveButton = (Button) findViewById(R.id.btn_save);

        regionView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        addressRequest = new UserApi(handler);
        cityRequest = new DistrictApi(handler);

        // Modes 0 and 3 show the add title. Edit mode with a null address only changes the title
        // and leaves every field empty.
        if (addressMode == 0 || addressMode == 3) {
            titleView.setText("添加新地址");
        } else {
            titleView.setText("编辑地址");
            if (editingAddress != null) {
                String name = editingAddress.getName();
                String phone = editingAddress.getPhone();
                contactsView.setContact(name, phone);
                province = editingAddress.getProvince();
                city = editingAddress.getCity();
                district = editingAddress.getDistrict();
                regionView.setText(province + " " + city + " " + district);
                detailEdit.setText(editingAddress.getAddress());
            }
        }

        // The loading dialog is shown while the region list request is in flight.
        showLoading();
        cityRequest.queryCityDistricts();

        pickerDialog.setContentView(pickerView);
        // The dialog window is stretched to the full screen width, pinned to the bottom and given
        // the wheel animation.
        WindowManager.LayoutParams lps = pickerDialog.getWindow().getAttributes();
        lps.width = MyApplication.screenWidth;
        lps.gravity = Gravity.BOTTOM;
        pickerDialog.getWindow().setAttributes(lps);
        pickerDialog.getWindow().setWindowAnimations(R.style.wheel_anim);

        pickerView.setMyOnSelectItemListener(pickerListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 500 with RESULT_OK is passed to contactsView; cancelled results
            // and other codes are ignored.
            case 500:
                if (resultCode == Activity.RESULT_OK) {
                    contactsView.fillFromContact(data);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                closeActivity();
                break;
            case R.id.tv_strict:
                // Column 0 gets provinceList, column 1 cityList, column 2 districtList,
                // each at its saved index; pickerLevel restarts at 1 on every open.
                pickerView.setShowCount(3);
                pickerView.setTitle("选择所在区域");
                pickerView.setItems(0, provinceList, provinceIndex);
                pickerView.setItems(1, cityList, cityIndex);
                pickerView.setItems(2, districtList, districtIndex);
                pickerLevel = 1;
                pickerDialog.show();
                break;
            case R.id.btn_save:
                // The first failing check shows its toast and stops the save, so one press shows
                // at most one message.
                if (contactsView.getName().equals("")) {
                    showToast("联系人不能为空");
                } else if (contactsView.getPhone().equals("")) {
                    showToast("电话不能为空");
                } else if (!ScoreUtils.isValidPhone(contactsView.getPhone())) {
                    showToast("手机号码格式不正确");
                } else if (TextUtils.isEmpty(regionView.getText())) {
                    showToast("所在地区不能为空");
                } else if (TextUtils.isEmpty(detailEdit.getText())) {
                    showToast("详细地址不能为空");
                } else if (addressMode == 0 || addressMode == 3 || editingAddress == null) {
                    if (LoginChecker.isLoggedIn(this)) {
                        showLoadingWithMessage("新增中...");
                    }
                    addressRequest.saveConsignee(MyApplication.dataHolder.getUserId(),
                            contactsView.getName(),
                            contactsView.getPhone(),
                            province,
                            city,
                            district,
                            detailEdit.getText().toString()
                    );
                } else {
                    showLoadingWithMessage("修改中...");
                    // Editing keeps the record id, SingleId and consignee id of editingAddress; only
                    // contact, region and detail text change.
                    addressRequest.updateConsignee(editingAddress.getRecordId(), editingAddress.getSingleId()
                            , editingAddress.getId(), contactsView.getName(), contactsView.getPhone(),
                            province, city, district, detailEdit.getText().toString());
                }
                break;
        }

    }
}
