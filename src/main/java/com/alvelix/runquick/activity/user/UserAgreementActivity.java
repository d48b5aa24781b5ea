/*
 * Fills the title and content views with one of two fixed texts once the views exist, and closes
 * on the back button.
 */
package com.alvelix.runquick.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;

/**
 * With a "mode" extra shows the user guide, without one the user agreement.
 */
public class UserAgreementActivity extends BaseActivity implements View.OnClickListener
{

	private TextView titleText, contentText;
	private Button backButton;
	private String mode;

	@Override
	public void initData()
	{
		// Only whether a String extra named mode is present matters later; its content is never
		// read.
		mode = getIntent().getStringExtra("mode");
	}

	@Override
	public void initLayout()
	{
		setContentView(R.layout.user_agreement);
	}

	@Override
	public void initView()
	{
		titleText = (TextView) findViewById(R.id.tv_title);
		contentText = (TextView) findViewById(R.id.tv_content);
		backButton = (Button) findViewById(R.id.btn_back);
		// The activity is its own click listener, and onClick handles only btn_back.
		backButton.setOnClickListener(this);
	}

	@Override
	public void initListener()
	{
		if (mode != null)
		{
			titleText.setText("用户指南");
			contentText.setText("此处为用户指南。");
		} else
		{
			titleText.setText("用户协议");
			contentText.setText("此处为用户协议。");
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_back:
			closeActivity();
			break;
		}
	}

}
