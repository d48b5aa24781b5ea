/*
 * Scans a barcode with the camera and returns its text to the caller. onResume starts the camera
 * at once if the preview surface still exists; otherwise it waits for surfaceCreated. initCamera
 * opens the CameraManager driver and creates a CaptureActivityHandler, which runs decoding and
 * calls back into handleDecode. onPause quits that handler and closes the driver, so every resume
 * opens the camera again. A non-empty result goes back in the "result" extra with RESULT_OK.
 */
package com.alvelix.runquick.activity.food;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Html;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alvelix.runquick.R;
import com.alvelix.runquick.utils.zxing.camera.CameraManager;
import com.alvelix.runquick.utils.zxing.decoding.CaptureActivityHandler;
import com.alvelix.runquick.utils.zxing.decoding.InactivityTimer;
import com.alvelix.runquick.utils.zxing.view.ViewfinderView;
import com.google.zxing.Result;

import java.io.IOException;
import java.util.Vector;

public class FoodQrCodeActivity extends Activity implements
		SurfaceHolder.Callback {

	 /**
     * 相机扫描 生成窗口
     */
	private ViewfinderView viewfinderView;
	/**
	 *  相机 辅助句柄
	 */
	private CaptureActivityHandler cameraHandler;

	/**
	 * Set in surfaceCreated and cleared in surfaceDestroyed; onResume uses it to choose between
	 * starting the camera directly and waiting for the surface callback.
	 */
	private boolean hasSurface;

	private Vector decodeFormats;
	
	 /**
     * 字符集
     */
	private String characterSet;
	
	 /**
     * 无活动计时器
     */
	private InactivityTimer inactivityTimer;
	 /**
     * 播放 声效 音频播放器
     */
	private MediaPlayer mediaPlayer;	
	 /**
     * 开启 音频 音效 开关
     */

	private boolean playBeep;
	 /**
     * 开启 震动 音效 开关
     */
	private boolean vibrate;
	/**
	 *  提示文字 显示栏
	 */
	private TextView messageText;
	
	private final MediaPlayer.OnCompletionListener beepListener = new QrCodeLoopListener(this);

	@Override
	public void onCreate(Bundle icicle) {

		super.onCreate(icicle);
		setContentView(R.layout.express_qr_code);

		messageText = (TextView) findViewById(R.id.tv_message);
		messageText.setText(Html.fromHtml("请将<font color='#db4437'>红线</font>对准快递单条码"));
		// 初始化 CameraManager
		CameraManager.init(getApplication());

		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		Button btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new QrCodeBackClickListener(this));

		hasSurface = false;
		// Shut down in onDestroy and notified on each decode in handleDecode.
		inactivityTimer = new InactivityTimer(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
			// Older Android versions need this surface type for camera preview; newer versions
			// ignore it.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}

		// Both values are passed as null to CaptureActivityHandler when initCamera creates it.
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// The beep is kept only in normal ringer mode; silent and vibrate modes turn it off.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		vibrate = true;

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Quits the decode handler before the driver closes and nulls it, so initCamera builds a
		// new handler on the next resume.
		if (cameraHandler != null) {
			cameraHandler.quit();
			cameraHandler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}
		
	 /**
     * 初始化 相机
     * @param surfaceHolder
     */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
			
		} catch (IOException ioe) {
			// If the driver fails to open, no handler is created and nothing is decoded;
			// getHandler then returns null.
			return;
		} catch (RuntimeException e) {
		
			return;
		}
		// Keeps a single handler if both the onResume path and the surfaceCreated path reach this
		// method.
		if (cameraHandler == null) {
			cameraHandler = new CaptureActivityHandler(FoodQrCodeActivity.this,
					decodeFormats, characterSet);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Only the first creation of the surface starts the camera.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	 /**
     *  surface改变时 触发事件
     */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;

	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return cameraHandler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();

	}
	public void handleDecode(Result rawResult, Bitmap barcode) {
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		String result = rawResult.getText();

		// For empty text, only a toast is shown and no result is set, so the caller gets the
		// default RESULT_CANCELED when the screen finishes.
		if (result.equals("")) {
			Toast.makeText(this, "扫描错误", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent =new Intent();
			intent.putExtra("result", result);
			setResult(RESULT_OK, intent);

		}
		finish();
	}

	 /**
     * 播放 声音， 震动 效果
     */
	private void playBeepAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// Vibrates for 200 ms whenever vibrate is on; onResume always sets it to true.
			vibrator.vibrate(200L);
		}
	}

	 /**
     * 返回 键
     */

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

}
