/*
 * Routes taps on the order comment screen to its activity: back, submit, four photo slots with
 * delete buttons, and the camera and album choices of a shared photo dialog. A slot tap stores its
 * index (0 to 3) in selectedPhotoIndex before showing photoDialog, and the camera branch later
 * puts that index into the temp file name. Submit checks that a score is set and that the user is
 * logged in, then starts encodeRunnable on a new thread. Delete taps remove an entry from
 * photoPaths by position and call refreshPhotos.
 */
package com.alvelix.runquick.activity.order;

import android.content.Intent;
import android.view.View;

import com.alvelix.runquick.R;
import com.alvelix.runquick.config.AppConfig;
import com.alvelix.runquick.utils.KeyboardUtils;
import com.alvelix.runquick.utils.LoginChecker;

import java.util.ArrayList;

class OrderCommentClickListener
  implements View.OnClickListener
{
  final OrderCommentActivity commentActivity;

  OrderCommentClickListener(OrderCommentActivity commentActivity)
  {
    this.commentActivity = commentActivity;
  }

  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
    case R.id.tv_camera:
      // The file name ends with the slot index, so a photo taken after tapping the third slot ends
      // in "_comment_2".
      KeyboardUtils.openCamera(this.commentActivity, AppConfig.cameraTempName + "_comment_" + this.commentActivity.selectedPhotoIndex);
      this.commentActivity.photoDialog.dismiss();
      break;
    case R.id.tv_photo:
      Intent intent = new Intent(this.commentActivity, ChoosePhonePhotosActivity.class);
      // The album screen gets the current photoPaths list as "images", and its result comes back
      // with request code 0.
      intent.putStringArrayListExtra("images", (ArrayList)this.commentActivity.photoPaths);
      this.commentActivity.startActivityForResult(intent, 0);
      this.commentActivity.photoDialog.dismiss();
      this.commentActivity.applyEnterAnimation();
      break;
    case R.id.btn_back:
      this.commentActivity.closeActivity();
      break;
    case R.id.submit:
      // A score of 0 means no star has been touched, so the tap only shows the prompt and nothing
      // is submitted.
      if (this.commentActivity.scoreView.getScore() == 0)
      {
        this.commentActivity.showToast("请触摸星星来评分");
        break;
      }
      // When isLoggedIn returns false, this branch shows no loading and starts no thread.
      if (LoginChecker.isLoggedIn(this.commentActivity))
      {
        this.commentActivity.showLoadingWithMessage("图片处理中");
        // The image encoding runs on its own thread, not the UI thread, while the loading message
        // is shown.
        new Thread(this.commentActivity.encodeRunnable).start();
      }
      break;
    case R.id.photo_1:
      this.commentActivity.selectedPhotoIndex = 0;
      this.commentActivity.photoDialog.show();
      break;
    case R.id.delete_photo1:
      // Removal and refresh happen only when the list holds a photo in that slot.
      if ((this.commentActivity.photoPaths != null) && (this.commentActivity.photoPaths.size() > 0))
      {
        this.commentActivity.photoPaths.remove(0);
        this.commentActivity.refreshPhotos();
      }
      break;
    case R.id.photo_2:
      this.commentActivity.selectedPhotoIndex = 1;
      this.commentActivity.photoDialog.show();
      break;
    case R.id.delete_photo2:
      // Removing index 1 shifts later photos down: with three photos, the former third photo moves
      // to index 1 and fills the second slot after refreshPhotos.
      if ((this.commentActivity.photoPaths != null) && (this.commentActivity.photoPaths.size() > 1))
      {
        this.commentActivity.photoPaths.remove(1);
        this.commentActivity.refreshPhotos();
      }
      break;
    case R.id.photo_3:
      this.commentActivity.selectedPhotoIndex = 2;
      this.commentActivity.photoDialog.show();
      break;
    case R.id.delete_photo3:
      if ((this.commentActivity.photoPaths != null) && (this.commentActivity.photoPaths.size() > 2))
      {
        this.commentActivity.photoPaths.remove(2);
        this.commentActivity.refreshPhotos();
      }
      break;
    case R.id.photo_4:
      this.commentActivity.selectedPhotoIndex = 3;
      this.commentActivity.photoDialog.show();
      break;
    case R.id.delete_photo4:
      if ((this.commentActivity.photoPaths != null) && (this.commentActivity.photoPaths.size() > 3))
      {
        this.commentActivity.photoPaths.remove(3);
        this.commentActivity.refreshPhotos();
      }
      break;
    default:
      break;
    }
  }
}
