/*
 * Search screen with two result fragments taken from the layout: one for shops and one for dishes.
 * The tab group calls switchFragment through SearchTabCheckListener to show one fragment and hide
 * the other. The confirm button fills both fragments with fixed in-code results, but only when the
 * query is exactly "重庆"; any other query hides the result area. The keyboard is hidden after each
 * confirm.
 */
package com.alvelix.runquick.activity.food;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.fragment.food.FoodSearchFoodFragment;
import com.alvelix.runquick.fragment.food.FoodSearchShopFragment;
import com.alvelix.runquick.model.ShopInfo;
import com.alvelix.runquick.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class FoodSearchActivity extends BaseActivity implements View.OnClickListener {

	private Button backButton;
	private TextView confirmButton;
	EditText searchEdit;
	private ImageView clearButton;

	
	
	/**
	 * 商家和菜品 选项
	 */
	private RadioButton tab1;
	
	private RadioButton tab2;
	private RadioGroup tabGroup;

	private FoodSearchFoodFragment foodFragment;
	private FoodSearchShopFragment shopFragment;
	private FragmentManager fragmentManager;
	
	/**
	 * 搜索标签
	 */
	private List tagList = new ArrayList();
	/**
	 * 查询后 商家结果
	 */
	private List shopResultList = new ArrayList();
	private LinearLayout searchContent;

	/**
	 * Position 0 shows the shop fragment, and any other value shows the food fragment. Both
	 * fragments come from the layout, so they are only hidden or shown, never added.
	 */
	void switchFragment(int position) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (position == 0) {
			transaction.hide(foodFragment).show(shopFragment);
		} else {
			transaction.hide(shopFragment).show(foodFragment);
		}
		transaction.commit();
	}

	@Override
	public void initData() {
		// initView looks up both fragments through this manager, so it must be set before initView
		// runs.
		fragmentManager = getSupportFragmentManager();
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.food_search);
	}

	@Override
	public void initView() {
		backButton = (Button) findViewById(R.id.btn_back);
		confirmButton = (TextView) findViewById(R.id.tv_right_text);

		searchEdit = (EditText) findViewById(R.id.et_search);
		clearButton = (ImageView) findViewById(R.id.iv_delete_content);	
		tab1 = (RadioButton) findViewById(R.id.rb_tab_1);
		tab2 = (RadioButton) findViewById(R.id.rb_tab_2);
		tabGroup = (RadioGroup) findViewById(R.id.rg_menu_or_detail);	
		searchContent = (LinearLayout) findViewById(R.id.ll_search_content);
		
		
		shopFragment = (FoodSearchShopFragment) fragmentManager
				.findFragmentById(R.id.fragment_shop);
		foodFragment = (FoodSearchFoodFragment) fragmentManager
				.findFragmentById(R.id.fragment_food);
		tabGroup.setOnCheckedChangeListener(new SearchTabCheckListener(this));
		
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		
	}

	@Override
	public void initListener() {
		// Tab labels use fixed counts and do not change with the search results.
		tab1.setText("商家（2）");

		tab2.setText("菜品（99+）");
		searchEdit.setHint("搜索感兴趣的商家或菜品");
		// Opens on the shop tab.
		switchFragment(0);
	}

	// c重新实现onclick的监听，是接口，并且给各个控件实现了监听
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			closeActivity();
			break;
		case R.id.iv_delete_content:
			searchEdit.setText("");
			break;
		case R.id.tv_right_text:
			// Requires an exact match; any other text, including an empty field, hides the
			// results.
			if (!"重庆".equals(searchEdit.getText().toString())) {
				searchContent.setVisibility(View.GONE);
			} else {
				searchContent.setVisibility(View.VISIBLE);
				// 初始化标签的数据
				tagList.clear();
				tagList.add("重庆火锅");
				tagList.add("美味重庆");
				tagList.add("嘻嘻重庆哈哈");
				tagList.add("重庆烤全羊");
				foodFragment.setSearchResults(tagList,
						searchEdit.getText().toString());

				shopResultList.clear();
				// Builds ten shops named with suffixes 0 to 9; only the last one, index 9, is
				// disabled.
				for (int i = 0; i < 10; i++) {
					ShopInfo shopInfo = new ShopInfo();
					shopInfo.setName("重庆德庄火锅" + i);
					if (i == 9) {
						shopInfo.setEnabled(false);
					} else {
						shopInfo.setEnabled(true);
					}
					shopResultList.add(shopInfo);
				}
				shopFragment.setSearchResults(shopResultList, searchEdit
						.getText().toString());
			}
			// Hides the keyboard in both branches.
			KeyboardUtils.hideKeyboard(searchEdit, this);
			break;
		}
	}

}
