/*
 * Fills a fixed profile screen from the Helper and ServiceCategory read out of the intent in
 * initData. initView looks up the views, and initListener writes their texts, so initListener
 * needs both helperInfo and the looked-up views to be set first. Clicks on the back and book
 * buttons both go to one HelperDetailClickListener built with this activity. serviceCategory and
 * backButton are package-private, reachable from same-package classes such as that listener.
 */
package com.alvelix.runquick.activity.homemaking;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.model.ServiceCategory;
import com.alvelix.runquick.model.Helper;

/**
 * Read-only profile of one helper. It expects a "helper" Helper extra and a "level2" extra, as
 * HelperChooseActivity puts them.
 */
public class HelperDetailActivity extends BaseActivity {

	/**
	 * Null until initData runs. initListener dereferences it for every field, so a missing
	 * "helper" extra fails there with a NullPointerException.
	 */
	Helper helperInfo;
	ServiceCategory serviceCategory;
	
	private ImageView imageView;	// 头像图片
	private TextView nameText;		// 姓名
	private TextView priceText;		// 当前价格
	private TextView unitText;		// 计量单位
	private TextView addressText;	// 住址
	private TextView distanceText;	// 距离
	private TextView ageText;		// 年龄
	private TextView ethnicText;	// 民族
	private TextView originText;	// 籍贯
	private TextView educationText;	// 文化程度
	private TextView marriageText;	// 婚姻状况
	private TextView workTimeText;	// 工作年限
	private TextView specialityText;// 特长
	private TextView serviceAddressText;	// 服务位置
	private TextView introduceText;	// 简介
	
	private TextView titleText;	// 标题
	Button backButton;
	private Button bookButton;	// 预约
	
	/**
	 * Created at field initialisation, so the single shared instance already exists when initView
	 * attaches it to both buttons.
	 */
	private View.OnClickListener clickListener = new HelperDetailClickListener(this);

	@Override
	public void initData() {
		helperInfo =  (Helper) getIntent().getSerializableExtra("helper");
		serviceCategory = (ServiceCategory) getIntent().getSerializableExtra("level2");
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.homemaking_helper_detail);
	}

	@Override
	public void initView() {
		nameText = (TextView) findViewById(R.id.helper_detail_name);
		priceText = (TextView) findViewById(R.id.helper_detail_price);
		unitText = (TextView) findViewById(R.id.helper_detail_unit);
		addressText = (TextView) findViewById(R.id.helper_detail_address);
		distanceText = (TextView) findViewById(R.id.helper_detail_distance);
		ageText = (TextView) findViewById(R.id.helper_detail_age);
		ethnicText = (TextView) findViewById(R.id.helper_detail_ethnic);
		originText = (TextView) findViewById(R.id.helper_detail_origin);
		educationText = (TextView) findViewById(R.id.helper_detail_education);
		marriageText = (TextView) findViewById(R.id.helper_detail_marriage);
		workTimeText = (TextView) findViewById(R.id.helper_detail_work_time);
		specialityText = (TextView) findViewById(R.id.helper_detail_speciality);
		serviceAddressText = (TextView) findViewById(R.id.helper_detail_service_address);
		introduceText = (TextView) findViewById(R.id.helper_detail_introduce);
		imageView = (ImageView) findViewById(R.id.helper_detail_image);
		
		bookButton = (Button) findViewById(R.id.helper_detail_btn);
		
		titleText =  (TextView) findViewById(R.id.tv_title);
		backButton = (Button) findViewById(R.id.btn_back);
		
		backButton.setOnClickListener(clickListener);	// 返回按钮
		bookButton.setOnClickListener(clickListener);	// 预约按钮
	}

	@Override
	public void initListener() {
		titleText.setText("详细资料");
		
		loadImage(imageView, helperInfo.getPhoto());
		nameText.setText(helperInfo.getName());				
		// Units are appended as text: a getPrice() of 150 shows "150元", a getAge() of 45 shows
		// "45岁", and a getExperience() of 24 shows "24个月".
		priceText.setText(helperInfo.getPrice() + "元");		
		// District and street are joined with a hyphen, so "A" and "B" show as "A-B"; a null part
		// is written as the text "null" by string concatenation.
		addressText.setText(helperInfo.getDistrict()+"-"+helperInfo.getStreet());		
		ageText.setText(helperInfo.getAge() + "岁");			
		ethnicText.setText(helperInfo.getEthnicity());		
		originText.setText(helperInfo.getOrigin());	
		educationText.setText(helperInfo.getEducation());	
		marriageText.setText(helperInfo.getMarriage());	
		workTimeText.setText(helperInfo.getExperience() + "个月");	
		specialityText.setText(helperInfo.getSpecialty());	
		serviceAddressText.setText(helperInfo.getServiceRange());	
		introduceText.setText(helperInfo.getIntroduction());
	}

}
