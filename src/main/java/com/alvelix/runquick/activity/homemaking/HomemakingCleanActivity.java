/*
 * Cleaning screen with two tabs sharing the fragment_tab_ceal container: a service description
 * page and a price list. The radio group calls onCheckedChanged, which maps each tab to an index
 * for showFragment. That method hides any fragments already created, then adds the chosen one on
 * first use or shows the kept instance. Each fragment is therefore built once and stays alive
 * while hidden. The description tab opens when initView runs.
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
import com.alvelix.runquick.fragment.appointment.CleanPriceListFragment;
import com.alvelix.runquick.fragment.appointment.CleaningServiceFragment;

public class HomemakingCleanActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener{
		
	private FragmentManager fragmentManager;
	
	private Button btnBack;
	private TextView tvTitle;
	private RadioButton rbTab1, rbTab2;
	private RadioGroup rgMenu;
	
	private CleanPriceListFragment cleanPriceFragment;
	private CleaningServiceFragment cleanDescFragment;

	@Override
	public void initData() {}

	@Override
	public void initLayout() {
		setContentView(R.layout.homemaking_clean_avtivity);
	}

	@Override
	public void initView() {
		// Obtained here rather than in initData because showFragment(0) at the end of initView
		// needs it.
		fragmentManager = getSupportFragmentManager();
		
		btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(this);
		
		rgMenu =  (RadioGroup) findViewById(R.id.rg_menu_or_detail);
		rgMenu.setOnCheckedChangeListener(this);
		
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("保洁");
		rbTab1 = (RadioButton) findViewById(R.id.rb_tab_1);
		rbTab1.setText("说明服务");
		rbTab2 = (RadioButton) findViewById(R.id.rb_tab_2);
		rbTab2.setText("价格表");
		
		showFragment(0);
	}

	@Override
	public void initListener() {}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			closeActivity();
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only the two tab ids are handled; any other checked id, including -1 when the group is
		// cleared, changes nothing.
		switch (checkedId) {
		case R.id.rb_tab_1:
			showFragment(0);
			break;
		case R.id.rb_tab_2:
			showFragment(1);
			break;
		}
		
	}

	private void showFragment(int index) {
		
		// 开始事务
		FragmentTransaction transaction =  fragmentManager.beginTransaction();
		
		// 隐藏所有fragment
		hideFragments(transaction);
		
		// Index 0 is the CleaningServiceFragment description and 1 the CleanPriceListFragment.
		// There is no default, so any other index commits only the hides.
		switch (index) {
		case 0:
			if(cleanDescFragment == null) {
				cleanDescFragment = new CleaningServiceFragment();
				transaction.add(R.id.fragment_tab_ceal, cleanDescFragment);
			}else {
				transaction.show(cleanDescFragment);
			}
			
			break;
		case 1:
			if (cleanPriceFragment == null) {
				cleanPriceFragment =  new CleanPriceListFragment();
				transaction.add(R.id.fragment_tab_ceal, cleanPriceFragment);
			}else {
				transaction.show(cleanPriceFragment);
			}
			break;

		}
        
		transaction.commit();
	}

	private void hideFragments(FragmentTransaction transaction) {
		if (cleanDescFragment != null) {
			transaction.hide(cleanDescFragment);
		}

		
		if (cleanPriceFragment != null) {
			transaction.hide(cleanPriceFragment);
		}
	}

	/**
	 * Skips the superclass call, so no fragment state is written to outState.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {}

}
