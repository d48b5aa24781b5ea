/*
 * Drives registration end to end against the test server. The login screen opens the register
 * screen, where an SMS check on the phone leads to the set-password screen, and saving a password
 * there creates the account. The first test follows the whole path and checks the stored password.
 * The second checks each refusal: a wrong code, an empty or short password, and a phone that
 * already has an account. It also checks that none of these refusals changes the store.
 */
package com.alvelix.runquick.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.me.MeSetNewPwdActivity;
import com.alvelix.runquick.activity.user.UserAgreementActivity;
import com.alvelix.runquick.activity.user.UserLoginActivity;
import com.alvelix.runquick.activity.user.UserRegisterActivity;

import org.junit.Test;

/** Job 7: register a phone checked by an SMS code. */
public class RegisterTest extends AccountTestBase {

    /**
     * A phone with no account in the store, so registering it can succeed; the second test checks
     * it still has no user after every refusal.
     */
    static final String NEW_PHONE = "13912345678";

    @Test
    public void registerWithSmsCode() {
        UserLoginActivity login = open(UserLoginActivity.class, new Intent());
        click(login, R.id.tv_register);
        UserRegisterActivity register = next(login, UserRegisterActivity.class);
        assertEquals("注册", text(register, R.id.tv_title));
        // The agreement screen opens on top without closing the register screen, which the test
        // keeps typing into below.
        click(register, R.id.tv_agreement);
        UserAgreementActivity agreement = next(register, UserAgreementActivity.class);
        assertEquals("用户协议", text(agreement, R.id.tv_title));

        type(register, R.id.et_phone, NEW_PHONE);
        click(register, R.id.tv_sure);
        // The SMS answer is given for the same phone that was typed into et_phone.
        answerSms(NEW_PHONE, true);
        assertEquals("验证成功", toast());
        MeSetNewPwdActivity setPwd = next(register, MeSetNewPwdActivity.class);
        assertEquals("设置密码", text(setPwd, R.id.tv_title));

        setPassword(setPwd, "abc123");
        assertEquals("设置成功", toast());
        // Both the set-password and register screens close once the password is set.
        assertTrue(setPwd.isFinishing() && register.isFinishing());
        assertTrue(server.store().checkPassword(NEW_PHONE, "abc123"));
    }

    @Test
    public void wrongCodeBadPasswordAndKnownPhoneAreRefused() {
        UserRegisterActivity register = open(UserRegisterActivity.class, new Intent());
        type(register, R.id.et_phone, NEW_PHONE);
        click(register, R.id.tv_sure);
        answerSms(NEW_PHONE, false);
        assertEquals("验证码错误", toast());
        // A wrong code leaves the register screen in place with no set-password screen started.
        assertNull(shadowOf(register).getNextStartedActivity());

        // The password screen for a phone that has an account already.
        MeSetNewPwdActivity setPwd = open(MeSetNewPwdActivity.class,
                new Intent().putExtra("phone", SEED_PHONE));
        setPassword(setPwd, "");
        assertEquals("请输入密码", toast());
        // "ab" is refused for its format while "abc123" passes, so a two-character password fails
        // this screen's check.
        setPassword(setPwd, "ab");
        assertEquals("密码格式错误", toast());
        setPassword(setPwd, "abc123");
        assertEquals("注册失败", toast());
        assertFalse(setPwd.isFinishing());
        // The refused registration leaves the seed user's password as it was.
        assertTrue(server.store().checkPassword(SEED_PHONE, SEED_PASSWORD));
        assertNull(server.store().user(NEW_PHONE));
    }

    /** Types a password on the set-password screen and waits for its answer. */
    static void setPassword(MeSetNewPwdActivity setPwd, String pwd) {
        type(setPwd, R.id.et_set_pwd, pwd);
        clickForToast(setPwd.findViewById(R.id.tv_sure));
    }
}
