/*
 * CameraManager keeps one Camera and a previewing flag behind a static instance. init creates the
 * instance, openDriver opens the camera and binds it to the surface, and startPreview and
 * stopPreview toggle the preview. requestPreviewFrame asks for one frame, and closeDriver stops
 * the preview and releases the camera. Calls need the order open, start, request, close, and each
 * method does nothing when the camera or preview it needs is absent.
 */
package com.alvelix.runquick.utils.zxing.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 相机管理: opens the back camera, shows its preview on the scan screen's surface and hands
 * preview frames to the decoder. One instance for the app.
 */
public final class CameraManager {
	private static CameraManager cameraManager;
	private Camera camera;
	private boolean previewing;

	public static void init(Context context) {
		// init ignores the context and creates the instance only once, so get returns null until
		// init has run.
		if (cameraManager == null) {
			cameraManager = new CameraManager();
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	/**
	 * 打开相机 and binds its preview to the surface; throws when the device has no back camera.
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			// Camera.open returns null when the device has no back-facing camera, which is what
			// this check catches.
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no back camera");
			}
			camera.setPreviewDisplay(holder);
		}
	}

	/**
	 * 关闭相机
	 */
	public void closeDriver() {
		if (camera != null) {
			// The preview is stopped before release so the previewing flag is reset for the next
			// openDriver.
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			// Clearing the pending one-shot callback means no frame is delivered after the preview
			// stops.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/**
	 * Sends the next preview frame to handler as message what: its YUV bytes in obj, its width in
	 * arg1 and height in arg2.
	 */
	public void requestPreviewFrame(final Handler handler, final int what) {
		if (camera != null && previewing) {
			// The callback is one-shot, so each call delivers at most one frame and the decoder
			// must ask again for the next.
			camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
				@Override
				public void onPreviewFrame(byte[] data, Camera camera) {
					// The preview size is read from the camera's current parameters at the moment
					// the frame arrives.
					Camera.Size size = camera.getParameters().getPreviewSize();
					handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
				}
			});
		}
	}
}
