/*
 * KeyboardUtils groups small activity helpers: hiding the soft keyboard, launching camera, gallery
 * and crop intents, reading the version name, opening the image pager, and listing gallery image
 * paths. Results from the launched intents come back through fixed request codes, which the
 * caller's onActivityResult must match. The camera picture lands under AppConfig.tempDir with the
 * file name the caller passed, so the caller needs that name to read it back.
 */
package com.alvelix.runquick.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alvelix.runquick.activity.other.ImagePagerActivity;
import com.alvelix.runquick.config.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Keyboard, camera, gallery, crop and version helpers. Results come back to the activity's
 * onActivityResult: 911 gallery, 922 camera, 933 crop.
 */
public class KeyboardUtils {

	/**
	 * 隐藏软键盘
	 */
	public static void hideKeyboard(View view, Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// The view's window token identifies which window's keyboard to close, so the view
			// must be attached to a window.
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * 拍照: the camera writes to AppConfig.tempDir + fileName; request code 922.
	 */
	public static void openCamera(Activity activity, String fileName) {
		// The folder is created first so the camera has somewhere to write. When it already
		// exists, mkdirs leaves it alone.
		new File(AppConfig.tempDir).mkdirs();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The picture is written to this file, so the caller reads it from the same path instead
		// of from the result data.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppConfig.tempDir + fileName)));
		activity.startActivityForResult(intent, 922);
	}

	/**
	 * 从相册选择: the chosen picture's Uri comes back in the result data; request code 911.
	 */
	public static void openPhoto(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		activity.startActivityForResult(intent, 911);
	}

	/**
	 * 裁剪图片: a square crop returned as the Bitmap extra "data"; request code 933.
	 */
	public static void startCrop(Activity activity, Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// The crop is 1:1 and scaled to 200x200. return-data asks for the Bitmap inside the result
		// Intent rather than a file, which the small size keeps light.
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, 933);
	}

	/**
	 * 当前版本名, or "" when the package can't be read.
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * 查看大图 from position; whatIsUri tells the viewer the list holds local file paths.
	 */
	public static void previewPhotos(Activity activity, int position, ArrayList<String> urls) {
		Intent intent = new Intent(activity, ImagePagerActivity.class);
		intent.putExtra("image_index", position);
		intent.putStringArrayListExtra("image_urls", urls);
		// Only the first entry decides. For example, "/storage/a.jpg" makes it true, while an http
		// URL, a null list or an empty list makes it false.
		intent.putExtra("whatIsUri", urls != null && !urls.isEmpty() && urls.get(0).startsWith("/"));
		activity.startActivity(intent);
	}

	/**
	 * 手机中所有图片的路径, newest first.
	 */
	public static List getAllPhotos(Context context) {
		ArrayList<String> photos = new ArrayList<String>();
		// Only the DATA column, the file path, is queried, sorted by DATE_MODIFIED in descending
		// order.
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
		// A null cursor gives an empty list. The cursor is closed after the last row is read.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				photos.add(cursor.getString(0));
			}
			cursor.close();
		}
		return photos;
	}
}
