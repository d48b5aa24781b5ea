package com.alvelix.runquick.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alvelix.runquick.R;
import com.alvelix.runquick.ServerTestBase;
import com.alvelix.runquick.activity.MainActivity;
import com.alvelix.runquick.api.LoginApi;
import com.alvelix.runquick.app.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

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

    /** The main screen on its me tab, as the user reaches it after start-up. */
    protected MainActivity meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_me).performClick();
        waitFor(() -> main.findViewById(R.id.me_tv_share) != null);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what start-up opened (the city choice) is not looked at here
        }
        return main;
    }

    /** Clicks a view and opens the screen the click starts, with the intent it was started with. */
    protected static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    protected String userId() {
        return MyApplication.dataHolder.getUserId();
    }
}
