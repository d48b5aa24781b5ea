/*
 * Drives the welcome screen's exit. A login result (what 10086, arg1 1) saves the user. That
 * result, or message 1008611, schedules message 2 half a second later. Message 2 opens
 * MainActivity and finishes the welcome activity.
 */
package com.alvelix.runquick.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alvelix.runquick.model.User;
import com.alvelix.runquick.utils.PrefsStore;

class WelcomeHandler extends Handler {
    final WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10086:
                // Any arg1 other than 1 under 10086 falls through with nothing scheduled, so no
                // move to the main page follows from it.
                switch (msg.arg1) {
                    case 1:
                        // The user object is cast from msg.obj, so the sender must put a User
                        // there for arg1 1.
                        PrefsStore.saveUser(activity, (User) msg.obj, -1);
                        activity.handler.sendEmptyMessageDelayed(2, 500);
                        break;
                }
                break;
            case 1008611:
                activity.handler.sendEmptyMessageDelayed(2, 500);
                break;
            case 2:
                // 进入主页
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;

        }
    }
}
