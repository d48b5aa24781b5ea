/*
 * Runs the forgotten-password path from two entry points, the login screen and the change-password
 * screen. Both pass the register screen's SMS check in verify and then MeSetNewPwdActivity, and
 * the new password is checked in the backend's store.
 */
package com.alvelix.runquick.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.me.MeChangePwdActivity;
import com.alvelix.runquick.activity.me.MeSetNewPwdActivity;
import com.alvelix.runquick.activity.user.UserLoginActivity;
import com.alvelix.runquick.activity.user.UserRegisterActivity;
import com.alvelix.runquick.utils.PrefsStore;

import org.junit.Test;

/** Job 8: a new password for a phone checked by an SMS code. */
public class ForgotPasswordTest extends AccountTestBase {

    @Test
    public void newPasswordFromLoginScreen() {
        UserLoginActivity login = open(UserLoginActivity.class, new Intent());
        click(login, R.id.tv_forget_pwd);
        // next takes the started intent, so the register screen is opened with the same extras the
        // login screen sent.
        UserRegisterActivity register = next(login, UserRegisterActivity.class);
        assertEquals("找回密码", text(register, R.id.tv_title));

        MeSetNewPwdActivity setPwd = verify(register);
        assertEquals("修改密码", text(setPwd, R.id.tv_title));
        RegisterTest.setPassword(setPwd, "654321");
        assertEquals("设置成功", toast());
        // The register screen finishes once the new password is set, leaving the login screen to
        // log in again.
        assertTrue(register.isFinishing());
        assertTrue(server.store().checkPassword(SEED_PHONE, "654321"));

        // Logging in with the new password shows the backend accepts it.
        logIn(login, SEED_PHONE, "654321");
        assertTrue(login.isFinishing());
    }

    @Test
    public void newPasswordWhileLoggedIn() {
        logInDemo();
        MeChangePwdActivity change = open(MeChangePwdActivity.class, new Intent());
        click(change, R.id.tv_forget_pwd);

        MeSetNewPwdActivity setPwd = verify(next(change, UserRegisterActivity.class));
        RegisterTest.setPassword(setPwd, "654321");
        // From this entry point the change-password screen finishes, and the password kept in
        // preferences is updated too.
        assertTrue(change.isFinishing());
        assertEquals("654321", PrefsStore.getPassword(change));
        assertTrue(server.store().checkPassword(SEED_PHONE, "654321"));
    }

    /** The demo phone checked by its SMS code on the register screen, in forgotten-password mode. */
    private static MeSetNewPwdActivity verify(UserRegisterActivity register) {
        type(register, R.id.et_phone, SEED_PHONE);
        click(register, R.id.tv_sure);
        answerSms(SEED_PHONE, true);
        // MeSetNewPwdActivity is expected only after the right code has been confirmed.
        return next(register, MeSetNewPwdActivity.class);
    }
}
