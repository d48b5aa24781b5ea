/*
 * Shows a pull-to-refresh list of helpers for one second-level service category, passed in as the
 * "level2" extra. initListener binds the adapter to helperList and shows the loading indicator. It
 * then fires two HomeApi requests: loadMatrons, built from the category id and the current sort,
 * filter and page values, and loadConditional, keyed by the category's demo id. HomeApi is built
 * around a handler whose callback is HelperChooseHandler holding this activity. The screening bar
 * and pull gestures go to separate listener classes that also receive this activity, and the
 * paging and filter fields are package-private. Tapping a row opens that helper's detail screen.
 */
package com.alvelix.runquick.activity.homemaking;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.adapter.HelperAdapter;
import com.alvelix.runquick.api.HomeApi;
import com.alvelix.runquick.model.ServiceCategory;
import com.selrimex.views.ScreeningLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HelperChooseActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

	private Button btnBack;
	private TextView tvTitle;
	ScreeningLayout screeningLayout;
	PullToRefreshListView listView;

	int pageNum = 1;	// 页码
	int sortType = 0;	// 排序类型
	int filterType = 0;	// 筛选类型
	
	HelperAdapter adapter;
	HomeApi dataRequest;
	List helperList;
	int totalPages;
	ServiceCategory serviceCategory;
	
	private Handler handler = new Handler(new HelperChooseHandler(this));

	@Override
	public void initData() {
		helperList = new ArrayList();
		
		serviceCategory = (ServiceCategory) getIntent().getSerializableExtra("level2");
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.homemaking_helper_choose);
	}

	@Override
	public void initView() {
		btnBack = (Button) findViewById(R.id.btn_back);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		listView = (PullToRefreshListView) findViewById(R.id.lv_helper_choose);
		screeningLayout = (ScreeningLayout) findViewById(R.id.screening);
		screeningLayout.setOnItemChangeListener(new HelperChoosePickerListener(this));
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(new HelperChoosePullListener(this));
	
		btnBack.setOnClickListener(this);	// '<'
	}

	@Override
	public void initListener() {
		tvTitle.setText(serviceCategory.getName());
		
		adapter = new HelperAdapter(this, helperList);
		listView.setAdapter(adapter);
		
		// 加载数据
		dataRequest =  new HomeApi(handler);
		showLoading();

		dataRequest.loadMatrons(serviceCategory.getId(), sortType, filterType, pageNum);
		dataRequest.loadConditional(serviceCategory.getDemoId());
	}

	@Override
	public void onBackPressed() {
		// 排序筛选按钮按下后，如果弹出选择框，应先将选择框关闭
		if(screeningLayout.isShowing()) {
			screeningLayout.clearChecked();
		}
		else {
			closeActivity();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		
		case R.id.btn_back:			//  回退箭头"<"
			closeActivity();
			break;
			
		}		
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		
		Intent intent = new Intent(HelperChooseActivity.this, HelperDetailActivity.class);
		// PullToRefreshListView counts its refresh header as row 0, so the first helper arrives as
		// position 1 and is read from index 0. The item is cast to Serializable so the Helper can
		// travel in the intent.
		intent.putExtra("helper", (Serializable) helperList.get(position-1));
		intent.putExtra("level2", serviceCategory);	// 将2级类型用key为“level2”传到下一个activity中
		startActivity(intent);
		applyEnterAnimation();
	}
}
