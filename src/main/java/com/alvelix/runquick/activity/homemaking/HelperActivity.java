/*
 * Hosts two tabbed fragments for the helper category in one container: an appointment-type list
 * and a charge-standards page. The activity reads the "classId" extra, wires the back button and
 * radio group, and opens the first tab at once. Every tab switch goes through showFragment. That
 * method hides whichever fragments exist, then adds a fragment the first time its tab is chosen or
 * shows the kept instance afterwards. Each fragment is therefore created once and stays alive
 * while hidden.
 */
package com.alvelix.runquick.activity.homemaking;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.fragment.appointment.HelperAppointmentTypeFragment;
import com.alvelix.runquick.fragment.appointment.HelperStandardsFragment;

public class HelperActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set in initData and used by every showFragment call, so initData must have run before
	 * initView opens the first tab.
	 */
	private FragmentManager fragmentManager;
	
	private Button btnBack;
	private TextView tvTitle;
	private RadioButton rbTab1, rbTab2;
	private RadioGroup rgMenu;
	
	private HelperAppointmentTypeFragment helperListFragment;
	private HelperStandardsFragment chargeStandardFragment;

	private String classId;
	
	@Override
	public void initData() {
		fragmentManager = getSupportFragmentManager();
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.homemaking_helper);
	}

	@Override
	public void initView() {
		
		classId =  getIntent().getStringExtra("classId");
		btnBack = (Button) findViewById(R.id.btn_back);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		rbTab1 = (RadioButton) findViewById(R.id.rb_tab_1);
		rbTab2 = (RadioButton) findViewById(R.id.rb_tab_2);
		rgMenu = (RadioGroup) findViewById(R.id.rg_menu_or_detail);
		rgMenu.setOnCheckedChangeListener(new HelperTabListener(this));
		
		btnBack.setOnClickListener(this);	// '<'
		
		showFragment(0);	// 默认显示预约页
	}

	@Override
	public void initListener() {
		tvTitle.setText("月嫂/保姆/护工");
		rbTab1.setText("预约");
		rbTab2.setText("收费标准");
	}

	
	/**
	 * 显示相应的fragment
	 * 
	 * @param index
	 */
	void showFragment(int index) {
		
		// 开始事务
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		
		// 隐藏所有fragment
		hideFragments(transaction);

		// Index 0 is the appointment list and 1 the charge standards; any other index leaves both
		// hidden and commits only the hides. For example, 0 then 1 then 0 first adds the list,
		// then hides it and adds the standards, then hides both and shows the list again.
		switch (index) {
		case 0:
			if (helperListFragment == null) {
				helperListFragment = new HelperAppointmentTypeFragment();
				Bundle bundle = new Bundle();
				// classId reaches the fragment only through these arguments, set once when the
				// fragment is first created.
				bundle.putString("classId", classId);
				helperListFragment.setArguments(bundle);
				transaction.add(R.id.rl_helper_container, helperListFragment);
			} else {
				transaction.show(helperListFragment);
			}
			break;
		case 1:
			if (chargeStandardFragment == null) {
				chargeStandardFragment = new HelperStandardsFragment();
				transaction.add(R.id.rl_helper_container, chargeStandardFragment);
			} else {
				transaction.show(chargeStandardFragment);
			}
			break;
		default:
			break;
		}

		transaction.commit();
	}

	private void hideFragments(FragmentTransaction transaction) {
		if (helperListFragment != null) {
			transaction.hide(helperListFragment);
		}

		if (chargeStandardFragment != null) {
			transaction.hide(chargeStandardFragment);
		}

	}


	/**
	 * Skips the superclass call, so nothing is written to outState and the fragment manager has no
	 * saved fragments to restore.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}


	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_back:	//  回退箭头"<"
			
			closeActivity();
			break;
		}
	}

}
