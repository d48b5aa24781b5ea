/*
 * Hosts the move-house screen, whose two tabs share one container and are swapped by showTab. Each
 * fragment is created the first time it is shown and afterwards is only hidden and shown, so it
 * keeps its state while the other tab is visible. Tab changes reach showTab through
 * MoveHouseCheckedListener, and initView opens the first tab. The back button and the system back
 * key both close the page through closeActivity.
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
import com.alvelix.runquick.fragment.appointment.MoveHouseOrderFragment;
import com.alvelix.runquick.fragment.appointment.MoveHouseStandardsFragment;

/**
 * 搬家主界面，通过Radio group切换下单和收费标准两个fragment
 * 
 */

public class MoveHouseActivity extends BaseActivity implements View.OnClickListener {

	private Button backButton;
	private TextView titleView;
	private RadioButton tabOneButton;
	private RadioButton tabTwoButton;
	private RadioGroup tabGroup;
	/**
	 * Read from the "classId" intent extra and handed only to the order fragment.
	 */
	private String classId;

	private MoveHouseOrderFragment orderFragment;// 定义fragment
	private MoveHouseStandardsFragment priceFragment;
	private FragmentManager fragmentManager;

	@Override
	public void initData() {
		fragmentManager = getSupportFragmentManager();
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.homemaking_movehouse);
	}

	@Override
	public void initView() {
		/** 传递过来的类型ID */
		classId = getIntent().getStringExtra("classId");

		backButton = (Button) findViewById(R.id.btn_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		tabOneButton = (RadioButton) findViewById(R.id.rb_tab_1);
		tabTwoButton = (RadioButton) findViewById(R.id.rb_tab_2);
		tabGroup = (RadioGroup) findViewById(R.id.rg_menu_or_detail);
		tabGroup.setOnCheckedChangeListener(new MoveHouseCheckedListener(this));
		backButton.setOnClickListener(this);

		// Shows the order tab at start; the radio group's checked state is not changed here.
		showTab(0);
	}

	@Override
	public void initListener() {
		titleView.setText("搬家");
		tabOneButton.setText("下单");
		tabTwoButton.setText("收费标准");
	}

	// 控制Fragment显示方法
	void showTab(int index) {

		// One transaction hides every existing fragment, then adds or shows the chosen one, so
		// only one is visible after commit.
		FragmentTransaction trance = fragmentManager.beginTransaction();
		/*
		 * 隐藏fragment的方法
		 */
		hideFragments(trance);
		switch (index) {
		case 0:
			// On first use the fragment is added with classId in its arguments; later calls only
			// show the existing instance.
			if (orderFragment == null) {
				orderFragment = new MoveHouseOrderFragment();
				Bundle bundle = new Bundle();
				bundle.putString("classId", classId);
				orderFragment.setArguments(bundle);
				trance.add(R.id.rl_movehouse_container, orderFragment);
			} else {
				trance.show(orderFragment);
			}
			break;
		case 1:
			if (priceFragment == null) {
				priceFragment = new MoveHouseStandardsFragment();
				trance.add(R.id.rl_movehouse_container, priceFragment);
			} else {
				trance.show(priceFragment);
			}
			break;
		// Any index other than 0 or 1 commits a transaction that only hides.
		default:
			break;
		}
		trance.commit();
	}

	private void hideFragments(FragmentTransaction trance) {

		if (orderFragment != null) {
			trance.hide(orderFragment);
		}

		if (priceFragment != null) {
			trance.hide(priceFragment);
		}
	}

	/**
	 * Because super is not called, the fragment manager's state is not written to the bundle. A
	 * recreated activity therefore does not restore old fragments alongside the ones showTab
	 * creates.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 不保存实例状态
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.closeActivity();
			break;
		}

	}

	// 返回按钮结束本页面
	@Override
	public void onBackPressed() {
		this.closeActivity();
	};
}
