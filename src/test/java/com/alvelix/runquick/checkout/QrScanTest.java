/*
 * Runs the scan screen on Robolectric's camera. The preview surface is created by hand, then
 * frames are pushed through the camera's preview callback. A frame without a code must leave the
 * screen scanning. A frame holding a QR code must finish the screen with the decoded text as its
 * result. frame builds the NV21 bytes, and later keeps the main looper running while the decoder's
 * thread works.
 */
package com.alvelix.runquick.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.food.FoodQrCodeActivity;
import com.alvelix.runquick.utils.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.util.Arrays;

/** Job 25: the scan screen as the home page opens it, fed preview frames by the host's camera. */
public class QrScanTest extends CheckoutTestBase {

    @Test
    public void aFrameHoldingAQrCodeGivesItsTextBack() throws Exception {
        FoodQrCodeActivity scan = open(FoodQrCodeActivity.class,
                new Intent(app(), FoodQrCodeActivity.class));
        assertEquals("请将红线对准快递单条码", text(scan, R.id.tv_message));
        ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf((SurfaceView) scan.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
        // The fake surface holder does not announce itself, so its callbacks are called here to
        // make the screen open the camera and start the preview.
        for (SurfaceHolder.Callback callback : surface.getCallbacks()) callback.surfaceCreated(surface);

        // The camera field of the CameraManager singleton is private, so it is read by reflection.
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(CameraManager.get());
        ShadowCamera shadow = shadowOf(camera);
        assertEquals(true, shadow.isPreviewing());
        // Frames are built at the camera's preview size.
        Camera.Size size = camera.getParameters().getPreviewSize();

        // A frame with no code in it: the screen keeps scanning.
        shadow.invokePreviewCallback(frame(null, size.width, size.height));
        // Half a second of running gives the blank frame time to be decoded before the check that
        // nothing happened.
        later(500);
        assertFalse(scan.isFinishing());

        shadow.invokePreviewCallback(frame("SF1234567890", size.width, size.height));
        waitFor(scan::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("SF1234567890", shadowOf(scan).getResultIntent().getStringExtra("result"));
    }

    /** A preview frame (NV21) of the given size, grey, with a QR code of the text in its middle. */
    static byte[] frame(String text, int width, int height) throws Exception {
        // NV21 holds a full-size luminance plane followed by half as many chroma bytes, hence
        // width × height × 3 / 2; only the luminance plane is drawn on.
        byte[] data = new byte[width * height * 3 / 2];
        Arrays.fill(data, (byte) 200);
        if (text != null) {
            // For a 640 × 480 preview, side is 360, left 140 and top 60, so the code sits centred
            // with a margin around it.
            int side = Math.min(width, height) * 3 / 4;
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            int left = (width - side) / 2, top = (height - side) / 2;
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    // Dark modules get luminance 20 and light ones 235.
                    data[(top + y) * width + left + x] = code.get(x, y) ? (byte) 20 : (byte) 235;
                }
            }
        }
        return data;
    }

    /** Lets the decoder's thread and the main looper run for a while. */
    static void later(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            // The decoder's thread runs in real time, so the loop sleeps between idles instead of
            // only idling.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
