/*
 * Routes every click on the after-sales request screen to OrderAskForServerActivity, reading and
 * changing its shared fields photoPaths, selectedPhotoIndex and photoDialog. A photo slot records
 * its index before it opens the photo dialog. The dialog's camera and gallery options then use
 * that index or the current path list. Submit hands image encoding to a background thread running
 * the activity's encodeRunnable, and the result comes back through the activity's handler.
 */
package com.alvelix.runquick.activity.order;

import android.content.Intent;
import android.view.View;

import com.alvelix.runquick.R;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.config.AppConfig;
import com.alvelix.runquick.utils.KeyboardUtils;

import java.util.ArrayList;

class AskForServerClickListener implements View.OnClickListener {
    final OrderAskForServerActivity activity;

    AskForServerClickListener(OrderAskForServerActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                activity.closeActivity();
                break;
            case R.id.submit:
                // Nothing is submitted while MyApplication.dataHolder is null. Otherwise encoding
                // runs off the UI thread, so decoding and compressing several bitmaps does not
                // block it, and the loading dialog stays up until the handler hides it.
                if (MyApplication.dataHolder != null) {
                    /**
                     * 获取Base64编码的图片字符串
                     */
                    activity.showLoadingWithMessage("图片处理中");
                    new Thread(activity.encodeRunnable).start();
                }
                break;
            case R.id.photo_1:
                // Slots 1 to 4 map to indices 0 to 3. The index must be set before the dialog
                // opens because the camera option reads it.
                activity.selectedPhotoIndex = 0;
                activity.photoDialog.show();
                break;
            case R.id.delete_photo1:
                if (activity.photoPaths != null && activity.photoPaths.size() > 0) {
                    // Each delete button removes the path at its own slot index, then
                    // refreshPhotos redraws the slots from the shortened list.
                    activity.photoPaths.remove(0);
                    activity.refreshPhotos();
                }
                break;
            case R.id.photo_2:
                activity.selectedPhotoIndex = 1;
                activity.photoDialog.show();
                break;
            case R.id.delete_photo2:
                if (activity.photoPaths != null && activity.photoPaths.size() > 0) {
                    activity.photoPaths.remove(1);
                    activity.refreshPhotos();
                }
                break;
            case R.id.photo_3:
                activity.selectedPhotoIndex = 2;
                activity.photoDialog.show();
                break;
            case R.id.delete_photo3:
                if (activity.photoPaths != null && activity.photoPaths.size() > 0) {
                    activity.photoPaths.remove(2);
                    activity.refreshPhotos();
                }
                break;
            case R.id.photo_4:
                activity.selectedPhotoIndex = 3;
                activity.photoDialog.show();
                break;
            case R.id.delete_photo4:
                if (activity.photoPaths != null && activity.photoPaths.size() > 0) {
                    activity.photoPaths.remove(3);
                    activity.refreshPhotos();
                }
                break;
            case R.id.tv_camera:
                // The temp file name embeds the slot, so each slot's shot gets its own name; for
                // example, the third slot gives cameraTempName followed by _server_2.
                String name = AppConfig.cameraTempName + "_server_" + activity.selectedPhotoIndex;
                KeyboardUtils.openCamera(activity, name);
                activity.photoDialog.dismiss();
                break;
            case R.id.tv_photo:
                // The cast needs photoPaths to be an ArrayList. The current selection goes as the
                // images extra, and the result returns with request code 0.
                activity.startActivityForResult(
                        new Intent(activity, ChoosePhonePhotosActivity.class).putStringArrayListExtra("images", (ArrayList<String>) activity.photoPaths),
                        0);
                activity.photoDialog.dismiss();
                activity.applyEnterAnimation();
        }
    }
}
