/*
 * Lists the logged-in user's consignee addresses in a swipe list, either for managing them or for
 * picking one, as set by the "isManage" extra. UserApi replies reach MyAddressHandler through
 * handler, and AddressDeleteListener on the adapter handles swipe deletes. The add button opens
 * AddNewAddressActivity with request code 1, and a matching result fetches the list again. When
 * leaving in pick mode, the consignee whose id matches the "addressId" extra is returned with
 * result code 5.
 */
package com.alvelix.runquick.activity.food;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.adapter.AddressSwipeAdapter;
import com.alvelix.runquick.api.UserApi;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.model.Consignee;
import com.alvelix.runquick.utils.LoginChecker;
import com.selrimex.views.SwipeListView;

import java.util.ArrayList;
import java.util.List;

public class MyAddressActivity extends BaseActivity implements View.OnClickListener {

	private Button backButton;
	private Button addButton;
	private TextView titleText;
	private SwipeListView addressListView;

	AddressSwipeAdapter addressAdapter;

	List addressList;
	UserApi addressRequest;  
	/**
	 * Must be non-null in pick mode, because both exit paths call equals on it.
	 */
	String addressId;
	int deletePosition;
	
	private boolean manageMode;
	
	private Handler handler = new Handler(new MyAddressHandler(this));
	
	@Override
	public void initData() {
		addressList = new ArrayList();
		addressId = getIntent().getStringExtra("addressId");
		manageMode = getIntent().getBooleanExtra("isManage", false);
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.address_choose);
	}

	@Override
	public void initView() {
		backButton = (Button) findViewById(R.id.btn_back);
		addButton = (Button) findViewById(R.id.btn_add);
		titleText = (TextView) findViewById(R.id.tv_title);
		addressListView = (SwipeListView) findViewById(R.id.lv_my_address);

		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
	}

	@Override
	public void initListener() {
		showLoading();
		// Created here rather than in initData; onActivityResult depends on it existing.
		addressRequest = new UserApi(handler);
		if (manageMode) {
			titleText.setText("收货地址");
		}else {
			titleText.setText("选择地址");
		}
		addressAdapter = new AddressSwipeAdapter(this, addressList);
		addressListView.setAdapter(addressAdapter);
		addressAdapter.setListener(new AddressDeleteListener(this));
		
		// Without a login, loading is hidden and the list stays empty.
		if (LoginChecker.isLoggedIn(this)) {
			addressRequest.queryConsignees(
					MyApplication.dataHolder.getUserId());
		}else {
			hideLoading();
			showToast("请先登陆");
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 with result code 1 comes back from the add screen opened by btn_add; it
		// triggers a new query.
		if (requestCode == 1 && resultCode == 1) {
			if (LoginChecker.isLoggedIn(this)) {
				addressRequest.queryConsignees(
						MyApplication.dataHolder.getUserId());
			}else {
				showToast("请先登陆");
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		if (!manageMode) {
			Intent intent = new Intent();
			Consignee info = null;
			// If several ids match, the last one wins. If none matches, no result is set and the
			// caller gets the default result.
			for (Consignee address : (List<Consignee>) addressList) {
				if (addressId.equals(address.getId())) {
					info = address;
				}
			}
			if (info != null) {
				intent.putExtra("address", info);
				setResult(5, intent);
			}
		}
		super.onBackPressed();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// Same result logic as onBackPressed, so both the back key and the back button return
			// the picked address.
			if (!manageMode) {
				Intent intent = new Intent();
				Consignee info = null;
				for (Consignee address : (List<Consignee>) addressList) {
					if (addressId.equals(address.getId())) {
						info = address;
					}
				}
				if (info != null) {
					intent.putExtra("address", info);
					setResult(5, intent);
				}
			}
			closeActivity();
			break;
		case R.id.btn_add:
			Intent intent1 = new Intent(MyAddressActivity.this, AddNewAddressActivity.class);
			// Request code 1 matches the check in onActivityResult that refreshes the list.
			intent1.putExtra("isAdd", 0);
			startActivityForResult(intent1, 1);
			applyEnterAnimation();
			break;
		}
	}
}
