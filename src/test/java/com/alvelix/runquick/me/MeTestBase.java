/*
 * Base for the me-area tests. meTab opens the main screen on its me tab with start-up's started
 * activities drained, and the click-then-open helper and userId serve the tests that go on from
 * there.
 */
package com.alvelix.runquick.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alvelix.runquick.R;
import com.alvelix.runquick.ServerTestBase;
import com.alvelix.runquick.activity.MainActivity;
import com.alvelix.runquick.app.MyApplication;

/**
 * Me-area tests: the seed user can be logged in through the app's own login request.
 */
public abstract class MeTestBase extends ServerTestBase {

    /** The main screen on its me tab, as the user reaches it after start-up. */
    protected MainActivity meTab() {
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.rb_me).performClick();
        // me_tv_share exists only once the me tab's content is in place.
        waitFor(() -> main.findViewById(R.id.me_tv_share) != null);
        // Drains the started-activity queue, so later reads see only what the test's own clicks
        // start.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what start-up opened (the city choice) is not looked at here
        }
        return main;
    }

    /** Clicks a view and opens the screen the click starts, with the intent it was started with. */
    protected static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        return next(from, type);
    }

    protected String userId() {
        return MyApplication.dataHolder.getUserId();
    }
}
