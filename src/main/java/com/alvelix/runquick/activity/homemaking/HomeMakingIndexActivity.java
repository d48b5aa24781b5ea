/*
 * Entry screen for homemaking services: a banner pager above a grid of service categories.
 * initListener shows loading and requests the classes through a HomeApi built around a handler
 * whose callback is HomeMakingIndexHandler. That class and HomeMakingIndexClickListener both
 * receive this activity, and bannerList, categoryList, typeAdapter and adPager are not private. A
 * grid tap is mapped to a fixed screen by its position alone.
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
import com.alvelix.runquick.adapter.HomemakingTypeAdapter;
import com.alvelix.runquick.api.HomeApi;
import com.alvelix.runquick.model.KeyValue;
import com.selrimex.views.AutoViewPagerPointRelative;
import com.selrimex.views.NoScrollGridView;

import java.util.List;

/**
 * 家政服务主页
 *
 */
public class HomeMakingIndexActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	
	private HomeApi dataRequest;
	List bannerList;								// List<Banner> 广告条信息列表
	public AutoViewPagerPointRelative adPager;		// 广告轮播控件
	
	HomemakingTypeAdapter typeAdapter;	// 服务类型填充GridView
	private TextView tvTitle;			// 标题文字
	private Button backButton;				// 后退键
	/**
	 * Grid positions 0 and 3 read their key from this list, so it must hold at least position + 1
	 * entries before those items are tapped.
	 */
	List categoryList;	// 服务大类列表
	
	
	
	private Handler handler = new Handler(new HomeMakingIndexHandler(this));
	private View.OnClickListener clickListener = new HomeMakingIndexClickListener(this);


	@Override
	public void initData() {
		dataRequest = new HomeApi(handler);
	}


	@Override
	public void initLayout() {
		// 设置显示的布局文件
		setContentView(R.layout.homemaking_index);
	}


	@Override
	public void initView() {
		// 绑定的控件
		adPager = (AutoViewPagerPointRelative) findViewById(R.id.auto_roll_ad_rl);	// 广告
		tvTitle = (TextView) findViewById(R.id.tv_title);		// 标题
		backButton = (Button) findViewById(R.id.btn_back);		// 返回按钮
		backButton.setOnClickListener(clickListener);
		
		typeGrid = (NoScrollGridView) findViewById(R.id.homemaking_type_grid);
	}


	@Override
	public void initListener() {
		showLoading();
		tvTitle.setText("家政");
		
		// 加载数据
		dataRequest.loadClasses();
		
		// 事件处理
		typeGrid.setFocusable(false);
		typeGrid.setOnItemClickListener(this);

			dataRequest.loadClasses();		

	}

	NoScrollGridView typeGrid;				// 服务类型列表

	
	/**
	 * 切换服务列表界面
	 * @param position
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Grid positions are shifted by 7 to form the case labels. Position 0 opens
		// MoveHouseActivity, 1 the cleaning screen, 2 repair with typeIndex 4, and 3 the helper
		// screen. Positions 4 to 8 open repair with typeIndex 0, 1, 3, 2 and 5. Position 9 or
		// higher matches no case and does nothing.
		switch(position + 7) {
		case 7:		// 搬家
		    
			Intent intent7 = new Intent(HomeMakingIndexActivity.this, MoveHouseActivity.class);
			// The category's key is passed as "classId", the same extra name HelperActivity reads
			// for case 10.
			intent7.putExtra("classId", ((KeyValue) categoryList.get(position)).getKey());
			startActivity(intent7);
			applyEnterAnimation();
			break;

		case 10:	// 月嫂/保姆/护工

		Intent intent8 = new Intent(HomeMakingIndexActivity.this, HelperActivity.class);
		intent8.putExtra("classId", ((KeyValue) categoryList.get(position)).getKey());
		
		startActivity(intent8);
		applyEnterAnimation();
		break;
			
			
		case 8:	// 保洁
			startActivity(new Intent(HomeMakingIndexActivity.this, HomemakingCleanActivity.class));
			applyEnterAnimation();
			break;
		case 9:
			Intent intent = new Intent(HomeMakingIndexActivity.this, RepairActivity.class);
			intent.putExtra("typeIndex", 4);	// 传递索引标记
			startActivity(intent);
			applyEnterAnimation();
			break;
		case 11:
			Intent intent0 = new Intent(HomeMakingIndexActivity.this, RepairActivity.class);
			intent0.putExtra("typeIndex", 0);	// 传递索引标记
			startActivity(intent0);
			applyEnterAnimation();
			break;
			
		case 12:
			Intent intent1 = new Intent(HomeMakingIndexActivity.this, RepairActivity.class);
			intent1.putExtra("typeIndex", 1);	// 传递索引标记
			startActivity(intent1);
			applyEnterAnimation();
			break;
			
		case 13:
			Intent intent2 = new Intent(HomeMakingIndexActivity.this, RepairActivity.class);
			intent2.putExtra("typeIndex", 3);	// 传递索引标记
			startActivity(intent2);
			applyEnterAnimation();
			break;
			
		case 14:
			Intent intent3 = new Intent(HomeMakingIndexActivity.this, RepairActivity.class);
			intent3.putExtra("typeIndex", 2);	// 传递索引标记
			startActivity(intent3);
			applyEnterAnimation();
			break;
			
		case 15:
			Intent intent4 = new Intent(HomeMakingIndexActivity.this, RepairActivity.class);
			intent4.putExtra("typeIndex", 5);	// 传递索引标记
			startActivity(intent4);
			applyEnterAnimation();
			break;
		}
	}

}
