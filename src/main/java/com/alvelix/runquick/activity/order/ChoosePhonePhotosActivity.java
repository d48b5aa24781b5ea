/*
 * Lets the user pick phone photos from a grid and hands the picked paths back to the caller.
 * initData seeds the selection from the incoming "images" extra, and initListener gives both the
 * result of KeyboardUtils.getAllPhotos and the selection to PhotoGridAdapter. onClick returns
 * result 0 on back, or result 1 with the selection under the same "images" key.
 */
package com.alvelix.runquick.activity.order;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.adapter.PhotoGridAdapter;
import com.alvelix.runquick.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择本地照片。
 * 包括一个或多个图片
 */
public class ChoosePhonePhotosActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * 显示所有照片
	 */
	private GridView gridView;

	/**
	 * selectedImages is the same list object handed to the adapter, so it is what onClick sends
	 * back.
	 */
	List allPhotos,selectedImages;
	
	TextView countText;
	
	/**
	 * 显示使用按钮
	 */
	private TextView sureButton;
	private ProgressDialog progressDialog;
	private PhotoGridAdapter adapter;

	@Override
	public void initData() {
		// A missing extra yields null, so an empty list is used instead; either way the object is
		// an ArrayList, which the cast in onClick relies on.
		selectedImages = getIntent().getStringArrayListExtra("images");
		if (selectedImages == null) {
			selectedImages = new ArrayList();
		}
		allPhotos = new ArrayList();
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.choose_phone_photo);
	}

	@Override
	public void initView() {
		countText = (TextView) findViewById(R.id.tv_choose_count);
		sureButton = (TextView) findViewById(R.id.tv_sure);
		gridView = (GridView) findViewById(R.id.gv_phone_photo);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在导入...");
		sureButton.setOnClickListener(this);
		gridView.setOnItemClickListener(new ChoosePhotosItemClickListener(this));
		
		findViewById(R.id.btn_back).setOnClickListener(this);
		((TextView)findViewById(R.id.tv_title)).setText("选择照片");
	}

	@Override
	public void initListener() {

		allPhotos = KeyboardUtils.getAllPhotos(this);
		adapter = new PhotoGridAdapter(this, allPhotos, selectedImages);
		gridView.setAdapter(adapter);
		adapter.setPhotoSelectListener(new ChoosePhotosCountListener(this));

		countText.setText("已选择" + selectedImages.size() + "张");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			setResult(0);
			closeActivity();
			break;
		case R.id.tv_sure:
			// An empty selection is refused with a toast, and the screen stays open.
			if (selectedImages.size() == 0) {
				showToast("未选择图片");
			} else {
				Intent intent = new Intent();
				intent.putStringArrayListExtra("images", (ArrayList) selectedImages);
				setResult(1, intent);
				closeActivity();
			}
			break;
		}
	}
}
