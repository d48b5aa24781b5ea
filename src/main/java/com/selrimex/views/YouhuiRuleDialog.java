/*
 * Shows the fixed dialog_me_youhui_use_rule layout. Its only wired control is a close image, which
 * dismisses the dialog through YouhuiRuleCloseListener.
 */
package com.selrimex.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.app.MyApplication;

public class YouhuiRuleDialog extends Dialog {

	private View contentView;

	private ImageView closeImage;

	/**
	 * Created in a field initializer, so it exists when initView attaches it.
	 */
	private View.OnClickListener closeListener = new YouhuiRuleCloseListener(this);

	public YouhuiRuleDialog(Context context) {
		super(context, R.style.my_dialog);
		initView();
	}

	private void initView() {
		contentView = getLayoutInflater().inflate(R.layout.dialog_me_youhui_use_rule, null);
		closeImage = (ImageView) contentView.findViewById(R.id.youhui_rule_close_image);
		closeImage.setOnClickListener(closeListener);

		setContentView(contentView);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Height is 80% of the screen height, e.g. 1536 px on a 1920 px screen; the width is left
		// as the window already had it.
		params.height = (int) (MyApplication.screenHeight * 0.8);
		getWindow().setAttributes(params);
	}

}
