/*
 * Checks login from the me tab, the result handed back to MainActivity, the automatic login on the
 * next start, and the refusals; the store's LoginCount tells how many logins reached the backend.
 */
package com.alvelix.runquick.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.MainActivity;
import com.alvelix.runquick.activity.WelcomeActivity;
import com.alvelix.runquick.activity.user.UserLoginActivity;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.utils.PrefsStore;

import org.junit.Test;

/** Job 6: log in from the me tab. */
public class LoginTest extends AccountTestBase {

    @Test
    public void logInFromMeTab() {
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.rb_me);
        click(main, R.id.tv_login);
        // Peeked before next, which takes the intent off the queue, because receiveResult needs
        // that same intent.
        Intent started = shadowOf(main).peekNextStartedActivityForResult().intent;
        UserLoginActivity login = next(main, UserLoginActivity.class);

        logIn(login, SEED_PHONE, SEED_PASSWORD);
        assertTrue(login.isFinishing());
        assertEquals(1, shadowOf(login).getResultCode());
        // Results are not passed between activities here by themselves, so the login's result code
        // is handed to the main screen by hand.
        shadowOf(main).receiveResult(started, 1, null);

        assertEquals(View.GONE, main.findViewById(R.id.tv_login).getVisibility());
        assertTrue(visibleTexts(main.findViewById(R.id.fragment_container)).contains("跑跑用户"));
        // The mode is 2 after a password login; the refused attempts in the other test leave it at
        // 0.
        assertEquals(2, PrefsStore.getLoginMode(main));
        assertEquals(1, loginCount());

        // The next start logs in by itself.
        MyApplication.dataHolder = null;
        open(WelcomeActivity.class, new Intent());
        // The welcome screen logs in through the backend, so the count rises to 2 and the user is
        // set again.
        waitFor(() -> loginCount() == 2 && MyApplication.dataHolder != null);
    }

    private int loginCount() {
        // Read through Number so any numeric type the store holds gives an int.
        return ((Number) server.store().user(SEED_PHONE).get("LoginCount")).intValue();
    }

    @Test
    public void wrongPasswordOrEmptyFieldIsRefused() {
        UserLoginActivity login = open(UserLoginActivity.class, new Intent());

        logIn(login, SEED_PHONE, "654321");
        // Each case has its own toast, which tells them apart: a wrong password, an empty
        // password, an empty phone.
        assertEquals("登陆失败", toast());
        logIn(login, SEED_PHONE, "");
        assertEquals("请输入正确的账户名或者密码", toast());
        logIn(login, "", SEED_PASSWORD);
        assertEquals("请输入正确的手机号", toast());

        // None of the three attempts finished the screen, stored a login mode or counted a login
        // on the backend.
        assertFalse(login.isFinishing());
        assertEquals(0, PrefsStore.getLoginMode(login));
        assertEquals(0, loginCount());
    }
}
