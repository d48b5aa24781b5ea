/*
 * Simple about screen. initView binds the title, the back button and two text links, and
 * initListener sets the title. onClick closes the screen or opens UserAgreementActivity.
 */
package com.alvelix.runquick.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.activity.user.UserAgreementActivity;

public class PaoDeKuaiAbout extends BaseActivity implements View.OnClickListener
{

	private TextView titleText, xyText, znText;
	private Button backButton;

	@Override
	public void initData()
	{

	}

	@Override
	public void initLayout()
	{
		setContentView(R.layout.pao_about);
	}

	@Override
	public void initView()
	{
		znText = (TextView) findViewById(R.id.pao_zn_text);
		xyText = (TextView) findViewById(R.id.pao_xy_text);
		titleText = (TextView) findViewById(R.id.tv_title);
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		znText.setOnClickListener(this);
		xyText.setOnClickListener(this);
	}

	@Override
	public void initListener()
	{
		// Depends on titleText, which initView finds.
		titleText.setText("关于");
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_back:
			closeActivity();
			break;
		case R.id.pao_zn_text:
			// Both links open UserAgreementActivity. They differ only by this "mode" extra, and
			// neither runs an enter animation.
			startActivity(new Intent(this, UserAgreementActivity.class).putExtra("mode", "mode"));
			break;
		case R.id.pao_xy_text:
			startActivity(new Intent(this, UserAgreementActivity.class));
			break;
		}
	}

}
