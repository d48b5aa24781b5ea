/*
 * Handles messages for the after-sales request screen. Message 400 carries the encoded images and
 * triggers the submission, 10086 ends the flow with a success toast and closes the screen, and
 * 1008611 shows its own text. Returning false lets the Handler's own handleMessage run as well.
 */
package com.alvelix.runquick.activity.order;

import android.os.Handler;
import android.os.Message;

import com.alvelix.runquick.app.MyApplication;

class AskForServerResultHandler implements Handler.Callback {
    final OrderAskForServerActivity activity;

    AskForServerResultHandler(OrderAskForServerActivity a) {
        activity = a;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 10086:
                activity.showToast("申请成功");
                activity.hideLoading();
                activity.closeActivity();
                break;
            case 400://压缩图片编码完成
                activity.showLoadingWithMessage("提交申请中");
                // The type label is the repair text if repairRadio is checked, else the return
                // text if returnRadio is checked, else the other text. The quantity goes as a
                // string, and the user id comes from dataHolder.
                activity.requestHelper.applyAftermarket(activity.getIntent().getStringExtra("singleNumber"),
                        activity.repairRadio.isChecked() ? "维修" : activity.returnRadio.isChecked() ? "退货" : "其他",
                        activity.goods.goodsId, (String) msg.obj, activity.comment.getText().toString(), activity.numberView.getNumber() + "",
                        activity.getIntent().getStringExtra("demoFlag"), MyApplication.dataHolder.getUserId());
                break;
            case 1008611:
                // There is no break here, so after the toast the default branch also hides the
                // loading dialog.
                activity.showToast((String)msg.obj);
            default:
                activity.hideLoading();
                break;
        }
        return false;
    }
}
