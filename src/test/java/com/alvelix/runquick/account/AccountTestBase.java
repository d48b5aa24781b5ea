/*
 * Adds login-screen helpers on top of ServerTestBase; each one works on the paused main looper,
 * either idling it after a click or waiting until the screen answers.
 */
package com.alvelix.runquick.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alvelix.runquick.R;
import com.alvelix.runquick.ServerTestBase;
import com.alvelix.runquick.activity.user.UserLoginActivity;

import org.robolectric.shadows.ShadowToast;

/** Account screens: a fresh logged-out app per test, and the steps several jobs pass through. */
public abstract class AccountTestBase extends ServerTestBase {

    /** Clicks, then runs what the click posted (fragment transactions, messages). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs what the click posted but does not wait for network replies; waitFor does
        // that.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the login screen and waits for its answer (a finished screen or a toast). */
    static void logIn(UserLoginActivity login, String phone, String pwd) {
        // Cleared so an earlier toast does not end the wait at once.
        ShadowToast.reset();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, pwd);
        click(login, R.id.tv_login);
        // Success finishes the screen and a refusal only shows a toast, so either one ends the
        // wait.
        waitFor(() -> login.isFinishing() || toast() != null);
    }

    /** Logs the seed user in through the login screen. */
    static void logInDemo() {
        // A fresh login screen each time, opened with an empty intent.
        logIn(open(UserLoginActivity.class, new Intent()), SEED_PHONE, SEED_PASSWORD);
    }
}
