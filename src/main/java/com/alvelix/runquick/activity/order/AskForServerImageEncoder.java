/*
 * Turns every path in the activity's photoPaths into a compressed, Base64-encoded image and posts
 * the comma-joined result to the activity's handler as message 400. Each file is decoded with
 * BitmapFactory, shrunk by the activity's compressBitmap and encoded with Base64.DEFAULT, so a
 * piece can contain line breaks. An empty list posts an empty string.
 */
package com.alvelix.runquick.activity.order;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.List;

class AskForServerImageEncoder implements Runnable {
    final OrderAskForServerActivity activity;

    AskForServerImageEncoder(OrderAskForServerActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        StringBuffer base64 = new StringBuffer();
        int i = 0;
        for (String url : (List<String>) activity.photoPaths) {
            Bitmap bitmap = BitmapFactory.decodeFile(url);
            ByteArrayOutputStream baos = activity.compressBitmap(bitmap);
            byte[] bytes = baos.toByteArray();
            // Commas go only between pieces: two photos give A,B and one photo gives A alone.
            if (i == 0) {
                base64.append(Base64.encodeToString(bytes, Base64.DEFAULT));
            } else {
                base64.append("," + Base64.encodeToString(bytes, Base64.DEFAULT));
            }
            i++;
        }
        Message msg = activity.handler.obtainMessage();
        msg.obj = base64.toString();
        msg.what = 400;
        msg.sendToTarget();
    }
}
