/*
 * Tests launching the app through WelcomeActivity against the test server. rememberedLogin writes
 * a user and password into PrefsStore as the login screen would. launch resolves the package's
 * launcher intent, checks that it names WelcomeActivity and opens it. Each test then reads
 * MyApplication.dataHolder, the server's LoginCount for SEED_PHONE and the next started activity.
 * From these it tells whether an automatic login ran, succeeded or was skipped before MainActivity
 * takes over.
 */
package com.alvelix.runquick.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.MainActivity;
import com.alvelix.runquick.activity.WelcomeActivity;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.model.User;
import com.alvelix.runquick.utils.PrefsStore;

import org.junit.Test;

import java.util.Map;

/** Job 1: the launcher opens the welcome screen, which logs a remembered user in and goes on to the main screen. */
public class StartUpTest extends StartTestBase {

    /** What the login screen leaves behind: the user with login mode 2 and the password typed. */
    static void rememberedLogin(String password) {
        // Only the phone is set on the saved user, so SEED_PHONE must exist in the server store
        // for the saved password to be checked against it.
        User p = new User();
        p.setPhone(SEED_PHONE);
        PrefsStore.saveUser(app(), p, 2);
        PrefsStore.savePassword(app(), password);
    }

    static WelcomeActivity launch() {
        // Resolving the real launcher intent, rather than building one for WelcomeActivity, makes
        // the test fail if the launcher entry names another activity.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
        return open(WelcomeActivity.class, launcher);
    }

    @Test
    public void rememberedUserIsLoggedInAndMainOpens() {
        rememberedLogin("123456");
        // LoginCount is read before launch so the test can prove exactly one server login
        // happened: 4 before must give 5 after.
        int logins = ((Number) server.store().user(SEED_PHONE).get("LoginCount")).intValue();
        WelcomeActivity welcome = launch();
        // A non-null dataHolder is the sign that the automatic login has finished.
        waitFor(() -> MyApplication.dataHolder != null);
        Map<String, Object> user = server.store().user(SEED_PHONE);
        assertEquals(logins + 1, ((Number) user.get("LoginCount")).intValue());
        // the user as the server has it is saved, the login mode kept
        assertEquals(user.get("UserId"), PrefsStore.getUser(app()).getUserId());
        assertEquals(2, PrefsStore.getLoginMode(app()));
        pass(500);
        savedCity(1, "510100", "成都市");
        MainActivity main = next(welcome, MainActivity.class);
        // The welcome screen finishes itself, so back from the main screen cannot return to it.
        assertTrue(welcome.isFinishing());
        main.findViewById(R.id.rb_me).performClick();
        waitFor(() -> main.findViewById(R.id.tv_user_role) != null && main.findViewById(R.id.tv_user_role).isShown());
        // The role label on the me tab shows that the main screen treats the user as logged in.
        assertEquals("跑跑用户", text(main, R.id.tv_user_role));
    }

    @Test
    public void withoutRememberedLoginWelcomeWaitsTwoSeconds() {
        int logins = ((Number) server.store().user(SEED_PHONE).get("LoginCount")).intValue();
        WelcomeActivity welcome = launch();
        pass(1900);
        // Nothing has started after 1900 ms, and after 100 ms more MainActivity has, so the
        // welcome delay falls between 1900 and 2000 ms.
        assertNull(shadowOf(welcome).peekNextStartedActivity());
        pass(100);
        next(welcome, MainActivity.class);
        assertTrue(welcome.isFinishing());
        // An unchanged LoginCount proves no login request was sent when nothing is remembered.
        assertEquals(logins, ((Number) server.store().user(SEED_PHONE).get("LoginCount")).intValue());
    }

    @Test
    public void offlineNoLoginIsTriedAndMainWarns() {
        rememberedLogin("123456");
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network the app sees itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        WelcomeActivity welcome = launch();
        pass(2000);
        // dataHolder is still null after the full two seconds, although a password was remembered.
        assertNull(MyApplication.dataHolder);
        savedCity(1, "510100", "成都市");
        next(welcome, MainActivity.class);
        assertEquals("你的网络连接失败，请检查你的网络", toast());
    }

    @Test
    public void refusedAutoLoginStillOpensMainLoggedOut() {
        rememberedLogin("wrong");
        WelcomeActivity welcome = launch();
        // The clock moves on in 100 ms steps until the welcome screen starts something, since the
        // refusal is not tied to a fixed delay here.
        waitFor(() -> {
            pass(100);
            return shadowOf(welcome).peekNextStartedActivity() != null;
        });
        next(welcome, MainActivity.class);
        // A refused login leaves dataHolder unset, yet the main screen still opens.
        assertNull(MyApplication.dataHolder);
    }
}
