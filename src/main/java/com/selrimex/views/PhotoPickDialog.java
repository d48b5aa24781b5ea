/*
 * A bottom dialog offering the camera, the photo library or cancel. By default each choice is
 * handled in onClick, which calls KeyboardUtils with the host activity and then dismisses.
 * setPhotoListener and setCameraListener replace that handler for their button, so a replacement
 * must close the dialog itself when that is wanted.
 */
package com.selrimex.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.config.AppConfig;
import com.alvelix.runquick.utils.KeyboardUtils;

public class PhotoPickDialog extends Dialog implements View.OnClickListener {

	private View contentView;

	private TextView cancelButton;

	private TextView cameraButton;

	private TextView photoButton;

	private Activity activity;

	public PhotoPickDialog(Context context) {
		super(context, R.style.photo_dialog);
		// The context must be an Activity, since the camera and gallery calls take one.
		activity = (Activity) context;
		initView();
	}

	private void initView() {
		contentView = getLayoutInflater().inflate(R.layout.dialog_camera_or_photo, null);
		cancelButton = (TextView) contentView.findViewById(R.id.tv_cancel);
		cameraButton = (TextView) contentView.findViewById(R.id.tv_camera);
		photoButton = (TextView) contentView.findViewById(R.id.tv_photo);

		cancelButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		photoButton.setOnClickListener(this);

		setContentView(contentView);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// The window is pinned to the bottom edge and spans the full screen width.
		params.gravity = Gravity.BOTTOM;
		params.width = MyApplication.screenWidth;
		getWindow().setAttributes(params);
	}

	/**
	 * Replaces this dialog as the photo button's listener, so the default open-and-dismiss no
	 * longer runs for that button.
	 */
	public void setPhotoListener(View.OnClickListener listener) {
		photoButton.setOnClickListener(listener);
	}

	public void setCameraListener(View.OnClickListener listener) {
		cameraButton.setOnClickListener(listener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_camera:
			KeyboardUtils.openCamera(activity, AppConfig.cameraTempName);
			dismiss();
			break;
		case R.id.tv_photo:
			KeyboardUtils.openPhoto(activity);
			dismiss();
			break;
		case R.id.tv_cancel:
			dismiss();
			break;
		}
	}

}
