package com.alvelix.runquick.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.ServerTestBase;
import com.alvelix.runquick.activity.user.UserLoginActivity;
import com.alvelix.runquick.app.MyApplication;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Account screens: a fresh logged-out app per test, and the steps several jobs pass through. */
public abstract class AccountTestBase extends ServerTestBase {

    static final String DEMO_PHONE = "13800000000";
    static final String DEMO_PWD = "123456";

    @Before
    public void loggedOut() {
        // The logged-in user is a static field, which outlives a test.
        MyApplication.dataHolder = null;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity the given one started last, opened. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " started, got " + intent);
        }
        return open(type, intent);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks, then runs what the click posted (fragment transactions, messages). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Fills the login screen and waits for its answer (a finished screen or a toast). */
    static void logIn(UserLoginActivity login, String phone, String pwd) {
        ShadowToast.reset();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, pwd);
        click(login, R.id.tv_login);
        waitFor(() -> login.isFinishing() || toast() != null);
    }

    /** Logs the demo user in through the login screen. */
    static void logInDemo() {
        logIn(open(UserLoginActivity.class, new Intent()), DEMO_PHONE, DEMO_PWD);
    }

    /** Asks the SMS dialog now shown for a code, then types the one sent or, if not right, another. */
    static void answerSms(String phone, boolean right) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.login_get_security_code).performClick();
        waitFor(() -> sentCode(phone) != null);
        ShadowToast.reset();
        String code = sentCode(phone);
        if (!right) code = code.substring(0, 3) + (code.charAt(3) == '0' ? '1' : '0');
        ((TextView) dialog.findViewById(R.id.login_security_code)).setText(code);
        dialog.findViewById(R.id.tv_login).performClick();
        waitFor(() -> toast() != null);
    }

    /** The code the SMS stand-in last wrote to the log for this phone. */
    static String sentCode(String phone) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        for (int i = logs.size() - 1; i >= 0; i--) {
            String msg = logs.get(i).msg;
            if (msg.contains(phone)) return msg.substring(msg.length() - 4);
        }
        return null;
    }
}
