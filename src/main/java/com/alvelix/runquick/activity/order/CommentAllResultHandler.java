/*
 * Shows a toast for message 1008611 (its own text) or 10086 (a fixed success text), and hides the
 * loading dialog for every message; returning false lets the Handler also process it.
 */
package com.alvelix.runquick.activity.order;

import android.os.Handler;
import android.os.Message;

class CommentAllResultHandler implements Handler.Callback {
    final OrderAllCommentActivity activity;

    CommentAllResultHandler(OrderAllCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1008611:
                activity.showToast((String) msg.obj);
                break;
            case 10086:
                activity.showToast("评价成功！");
                break;
        }
        activity.hideLoading();
        return false;
    }
}
