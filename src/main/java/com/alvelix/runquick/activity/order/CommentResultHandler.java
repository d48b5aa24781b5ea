/*
 * Handles the comment screen's messages. Message 400 means the images are encoded and sends the
 * review, 10086 shows success and closes the screen, 1008611 shows its own text, and any other
 * value just hides the loading dialog.
 */
package com.alvelix.runquick.activity.order;

import android.os.Handler;
import android.os.Message;

import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.utils.LoginChecker;

class CommentResultHandler implements Handler.Callback {
    final OrderCommentActivity activity;

    CommentResultHandler(OrderCommentActivity a) {
        activity = a;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 10086:
                activity.showToast("评价成功！");
                activity.closeActivity();
                activity.hideLoading();
                break;
            // This case falls through into default, so the loading dialog is hidden after the
            // toast. Placing default before case 400 does not change which case a value matches.
            case 1008611:
                activity.showToast((String) msg.obj);
            default:
                activity.hideLoading();
                break;
            case 400://压缩图片编码完成
                activity.showLoadingWithMessage("提交申请中");
                // The review is sent only for a logged-in user. msg.obj holds the comma-joined
                // Base64 images, and the score is sent as a string.
                if (LoginChecker.isLoggedIn(activity)) {
                    activity.requestHelper.evaluateOrder(
                            activity.singleNumber, activity.orderGoods.goodsId,
                            MyApplication.dataHolder.getUserId(),
                            activity.commentEdit.getText().toString(),
                            (String) msg.obj, activity.markId,
                            "" + activity.scoreView.getScore()
                    );
                }
                break;
        }
        return false;
    }
}
