package com.alvelix.runquick.me;

import android.os.Handler;
import android.os.Looper;

import com.alvelix.runquick.ServerTestBase;
import com.alvelix.runquick.api.LoginApi;
import com.alvelix.runquick.app.MyApplication;

import org.junit.After;
import org.junit.Before;

/**
 * Me-area tests: the seed user can be logged in through the app's own login request.
 */
public abstract class MeTestBase extends ServerTestBase {

    static final String PHONE = "13800000000";

    @Before
    @After
    public void logOut() {
        MyApplication.dataHolder = null;
    }

    /** Logs the seed user in as the login screen does; MyApplication.dataHolder then holds the user. */
    protected void logIn() {
        new LoginApi(new Handler(Looper.getMainLooper())).login(1, PHONE, "123456");
        waitFor(() -> MyApplication.dataHolder != null);
    }

    protected String userId() {
        return MyApplication.dataHolder.getUserId();
    }
}
