/*
 * Shop page for the ShopInfo passed as the "shop" extra. A menu fragment and a detail fragment
 * share one container, and a favorite toggle sits in the title bar. showFragment hides both
 * fragments, then creates the requested one on first use or shows it again. Favorite add and
 * cancel requests go through CollectRequest, whose replies reach FoodShopFavoriteHandler through
 * handler. Leaving the page sets FoodIndexActivity.needReload, so the shop list reloads page 1 on
 * return.
 */
package com.alvelix.runquick.activity.food;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.api.CollectRequest;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.fragment.food.FoodMenuFragment;
import com.alvelix.runquick.fragment.food.ShopDetailFragment;
import com.alvelix.runquick.model.ShopInfo;
import com.alvelix.runquick.utils.LoginChecker;

public class FoodShopActivity extends BaseActivity implements View.OnClickListener {

	private Button backButton;

	ImageView collectButton;//收藏按钮 
	// 居中标题
	private TextView titleText;
	/**
	 * 商家信息 和 菜品 标签
	 */
	private RadioGroup tabGroup;
	/**
	 * 菜单
	 */
	private FoodMenuFragment menuFragment;
	/**
	 * 商家信息
	 */
	private ShopDetailFragment detailFragment;

	private CollectRequest collectRequest;

	ShopInfo shop;

	private FragmentManager fragmentManager;

	/**
	 * Positions other than 0 and 1 leave both fragments hidden. Each fragment is added to the
	 * container only once, then only shown again.
	 */
	void showFragment(int position) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);

		switch (position) {

		case 0:
			if (menuFragment == null) {
				menuFragment = new FoodMenuFragment();
				transaction.add(R.id.food_shop_container, menuFragment);
			} else {
				transaction.show(menuFragment);
			}
			break;
		case 1:
			if (detailFragment == null) {
				detailFragment = new ShopDetailFragment();
				transaction.add(R.id.food_shop_container, detailFragment);
			} else {
				transaction.show(detailFragment);
			}
			break;
		default:
			break;
		}
		transaction.commit();
	}

	private void hideFragments(FragmentTransaction fragmentTransaction) {

		if (menuFragment != null) {
			fragmentTransaction.hide(menuFragment);
		}
		if (detailFragment != null) {
			fragmentTransaction.hide(detailFragment);
		}
	}

	/**
	 * Field initializers run at construction, so this handler exists before initData passes it to
	 * CollectRequest.
	 */
	private Handler handler = new Handler(new FoodShopFavoriteHandler(this));

	@Override
	public void initData() {

		collectRequest = new CollectRequest(handler);
		// Adds this screen to the global activity list; both exit paths remove it again.
		MyApplication.activityList.add(this);
		shop = (ShopInfo) getIntent().getSerializableExtra("shop");
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.food_shop);
	}

	@Override
	public void initView() {
		fragmentManager = getSupportFragmentManager();
		backButton = (Button) findViewById(R.id.btn_back);
		collectButton = (ImageView) findViewById(R.id.iv_1);
		titleText = (TextView) findViewById(R.id.tv_title);
		tabGroup = (RadioGroup) findViewById(R.id.rg_menu_or_detail);
		collectButton.setImageResource(R.drawable.selector_collect);
		tabGroup.setOnCheckedChangeListener(new ShopTabCheckListener(this));
		backButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		// Shows the menu first, so menuFragment is non-null when onBackPressed and
		// onActivityResult use it.
		showFragment(0);
	}

	@Override
	public void initListener() {
		// A score of 1 is treated as already favorited, both here and in the toggle check in
		// onClick.
		if (shop.getScore() == 1) {
			collectButton.setSelected(true);
		} else {
			collectButton.setSelected(false);
		}
		titleText.setText(shop.getName());
	}

	/**
	 * Does not call super, so neither the activity nor its fragments save instance state.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes only request code 1 with result code 1 on to the menu fragment.
		if (requestCode == 1 && resultCode == 1) {
			menuFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// While the menu is visible, the menu handles back: an open detail panel closes first.
		if (menuFragment.isVisible()) {
			menuFragment.goBack();
		} else {
			// Tells the shop list to reload page 1 when it restarts.
			FoodIndexActivity.needReload = true;
			MyApplication.activityList.remove(this);
			closeActivity();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			FoodIndexActivity.needReload = true;
			MyApplication.activityList.remove(this);
			closeActivity();
			break;
		case R.id.iv_1:
			if (LoginChecker.isLoggedIn(this)) {
				// Cancels only when the button is selected and the score is 1; every other case
				// adds. For example, a selected button with score 0 sends an add request.
				if (!collectButton.isSelected()
						|| shop.getScore() != 1) {
					showLoadingWithMessage("正在添加收藏");
					collectRequest.addCollection(
							MyApplication.dataHolder.getUserId(),
							shop.getTitle(), 1);
				} else {
					showLoadingWithMessage("正在取消收藏");
					collectRequest.cancelCollection(shop.getTitle() + "",
							MyApplication.dataHolder.getUserId());
				}

			} else {
				showToast("请先登陆！");
			}
			break;
		}
	}

}
