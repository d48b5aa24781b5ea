/*
 * Runs a scan loop between the main thread and a worker thread. The constructor sets the decode
 * hints, starts the "decode" HandlerThread and the preview, and asks the camera for one frame to
 * be delivered to decodeHandler. The worker decodes that frame and posts DECODE_SUCCEEDED or
 * DECODE_FAILED back to this handler. A failure requests the next frame, so at most one frame is
 * in flight. The first success, or quit(), clears running, after which late messages are ignored;
 * quit() is what ends the worker thread.
 */
package com.alvelix.runquick.utils.zxing.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.alvelix.runquick.activity.food.FoodQrCodeActivity;
import com.alvelix.runquick.utils.zxing.camera.CameraManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * 扫描流程: starts the preview, decodes preview frames on a worker thread one after another until
 * one holds a code, and gives that to the activity's handleDecode on the main thread.
 */
public final class CaptureActivityHandler extends Handler {
	private static final int DECODE = 1;
	private static final int DECODE_SUCCEEDED = 2;
	private static final int DECODE_FAILED = 3;

	private final FoodQrCodeActivity activity;
	private final MultiFormatReader reader = new MultiFormatReader();
	private final HandlerThread decodeThread = new HandlerThread("decode");
	private final Handler decodeHandler;
	/**
	 * Read and written only on the main thread (handleMessage and quit), so it needs no locking.
	 */
	private boolean running = true;

	/**
	 * decodeFormats and characterSet may be null: every format, the default charset.
	 */
	public CaptureActivityHandler(FoodQrCodeActivity activity, Vector decodeFormats, String characterSet) {
		super(Looper.getMainLooper());
		this.activity = activity;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		if (decodeFormats != null && !decodeFormats.isEmpty()) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		reader.setHints(hints);
		// The thread must be started before getLooper() is called below.
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper(), new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// Whatever sends to decodeHandler must put the frame bytes in obj and the frame's
				// width and height in arg1 and arg2.
				decode((byte[]) msg.obj, msg.arg1, msg.arg2);
				return true;
			}
		});
		CameraManager.get().startPreview();
		activity.drawViewfinder();
		// Only one frame is requested here; each failed decode requests the next one.
		CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
	}

	/**
	 * 解码一帧 (runs on the decode thread).
	 */
	private void decode(byte[] data, int width, int height) {
		Result result = null;
		try {
			// The luminance source covers the whole frame, cropped from 0,0 at full width and
			// height, and is not mirrored.
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
					new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))));
		} catch (ReaderException e) {
			// 这一帧里没有条码
		} finally {
			// Clears the reader's state between frames, whether the decode succeeded or not.
			reader.reset();
		}
		// obtainMessage targets this main-looper handler, so the result crosses back to the main
		// thread; result is null on failure.
		obtainMessage(result != null ? DECODE_SUCCEEDED : DECODE_FAILED, result).sendToTarget();
	}

	@Override
	public void handleMessage(Message message) {
		// Drops messages that arrive after a success or after quit(), so handleDecode runs at most
		// once.
		if (!running) {
			return;
		}
		if (message.what == DECODE_SUCCEEDED) {
			running = false;
			activity.handleDecode((Result) message.obj, null);
		} else {
			CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
		}
	}

	/**
	 * 停止扫描: stops the preview and the decode thread.
	 */
	public void quit() {
		running = false;
		CameraManager.get().stopPreview();
		// Quitting the looper drops any frame still queued for decoding.
		decodeThread.quit();
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}
}
