/*
 * Turns every path in OrderCommentActivity's photoPaths into a compressed Base64 string and posts
 * the comma-joined result to that activity's handler as message 400. Each file is decoded, passed
 * through the activity's compressBitmap and encoded with Base64.DEFAULT. An empty list yields an
 * empty string.
 */
package com.alvelix.runquick.activity.order;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.List;

class CommentImageEncoder implements Runnable {
    final OrderCommentActivity activity;

    CommentImageEncoder(OrderCommentActivity a) {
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
            // The first piece goes in bare and each later one gets a leading comma, so three
            // photos give A,B,C.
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
