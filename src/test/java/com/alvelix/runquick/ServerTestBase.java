/*
 * Gives every job test a fresh stub backend and the helpers that drive screens. The @Before
 * methods start the server and point AppConfig's URLs at it, and @After cancels pending requests
 * and image loads before stopping it. Because the main looper is paused, helpers such as waitFor,
 * row and pass idle it themselves, while the server answers on its own threads. Screens are opened
 * with open or next, read with text and visibleTexts, and toasts and SMS codes are read from
 * Robolectric's shadows.
 */
package com.alvelix.runquick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alvelix.runquick.api.LoginApi;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.config.AppConfig;
import com.lidroid.xutils.http.HttpHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.StubServer;

/**
 * Job tests: the stand-in backend runs on a free port of this machine and the app is pointed at it.
 * The main looper is paused under Robolectric, so HTTP replies arrive when a test idles it.
 * Each test starts and ends logged out; the steps the areas' tests share are here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    /** The seed user the stand-in backend starts with. */
    protected static final String SEED_PHONE = "13800000000";
    protected static final String SEED_PASSWORD = "123456";

    protected StubServer server;

    @Before
    public void startServer() {
        // Port 0 lets the server pick a free port, so baseUrl() is read only after the start.
        server = StubServer.start(0);
        // The app reads its URLs from these static fields, so they are set before any screen is
        // opened.
        AppConfig.baseUrl = server.baseUrl();
        AppConfig.unifiedOrderUrl = server.baseUrl() + "pay/unifiedorder";
    }

    @After
    public void stopServer() {
        // Replies and images still on their way would land on this test's screens while the next
        // test is set up.
        if (MyApplication.httpHandlers != null) {
            // Each key is cast to HttpHandler, so every key placed in this map must be one.
            for (Object call : MyApplication.httpHandlers.keySet()) ((HttpHandler) call).cancel();
        }
        if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().stop();
        // Stopped last, once nothing should still be waiting on it.
        server.stop();
    }

    @Before
    @After
    public void logOut() {
        // The logged-in user is a static field, which outlives a test.
        MyApplication.dataHolder = null;
    }

    /** Logs the seed user in with the app's own login request; returns his user id. */
    protected static String logIn() {
        // The Handler is bound to the main looper, so the login reply is handled only while
        // waitFor idles it.
        new LoginApi(new Handler(Looper.getMainLooper())).login(1, SEED_PHONE, SEED_PASSWORD);
        waitFor(() -> MyApplication.dataHolder != null);
        return MyApplication.dataHolder.getUserId();
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the whole start of the lifecycle through resume, so the screen is created,
        // laid out and showing.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The intent the screen started last, which must open the given type. */
    protected static Intent started(Activity from, Class<?> type) {
        // getNextStartedActivity takes the intent off the queue, so a second call sees the next
        // one, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        // Compares class names because the component holds only the name, not the Class.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The activity the given one started last (it must be of the type), opened from the intent it used. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(type, started(from, type));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the view and waits for the toast it leads to. */
    protected static String clickForToast(View view) {
        // Cleared first so a toast from an earlier step is not taken for the answer.
        ShadowToast.reset();
        view.performClick();
        waitFor(() -> toast() != null);
        return toast();
    }

    /** Lets the given time pass on the main looper, running what falls due (delayed posts, layout). */
    protected static void pass(long millis) {
        // idleFor moves the looper's clock forward, so delayed posts that fall due within the time
        // run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The row a list shows at the position, laid out. */
    protected static View row(ListView list, int position) {
        // Idled first so the list has laid out its rows; children exist only for visible
        // positions.
        shadowOf(Looper.getMainLooper()).idle();
        // Child index is counted from the first visible row: position 5 with row 3 first shown
        // gives child 2, and a row off screen gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Asks the SMS dialog now shown for a code, types the one sent (or, if not right, another) and confirms. */
    protected static void answerSms(String phone, boolean right) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.login_get_security_code).performClick();
        waitFor(() -> sentCode(phone) != null);
        String code = sentCode(phone);
        // A wrong code differs only in its fourth character: "4821" becomes "4820" and "4830"
        // becomes "4831"; this relies on the four characters sentCode returns.
        if (!right) code = code.substring(0, 3) + (code.charAt(3) == '0' ? '1' : '0');
        ((TextView) dialog.findViewById(R.id.login_security_code)).setText(code);
        // clickForToast waits for the app's answer to the code, right or wrong.
        clickForToast(dialog.findViewById(R.id.tv_login));
    }

    /** The code the SMS stand-in last wrote to the log for this phone. */
    protected static String sentCode(String phone) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        // Walks the log from newest to oldest, so a code sent again wins over an earlier one.
        for (int i = logs.size() - 1; i >= 0; i--) {
            String msg = logs.get(i).msg;
            // The code is taken as the message's last four characters.
            if (msg.contains(phone)) return msg.substring(msg.length() - 4);
        }
        return null;
    }

    /** Idles the main looper until the condition holds, for thirty seconds at most. */
    protected static void waitFor(Callable<Boolean> condition) {
        // The deadline is on the wall clock, since replies come from the server's threads in real
        // time.
        long end = System.currentTimeMillis() + 30000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                // fail throws AssertionError, an Error, so it passes the catch below unchanged;
                // only exceptions from the condition get wrapped.
                if (System.currentTimeMillis() > end) fail("timed out waiting");
                // The sleep gives the server's threads time to answer before the next idle.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the visible TextViews (buttons included) under the view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<String>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // GONE and INVISIBLE views are skipped together with everything under them.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out; a view's own text comes before its children's, depth first.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
