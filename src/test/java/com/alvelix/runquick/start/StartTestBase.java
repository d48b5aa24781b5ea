package com.alvelix.runquick.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.ServerTestBase;
import com.alvelix.runquick.activity.MainActivity;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.model.Merchant;
import com.alvelix.runquick.utils.PrefsStore;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.time.Duration;

/** Start-up screens: a fresh, logged-out app per test, and the steps several jobs pass through. */
public abstract class StartTestBase extends ServerTestBase {

    @Before
    public void loggedOut() {
        // The logged-in user is a static field, which outlives a test.
        MyApplication.dataHolder = null;
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores a chosen city as the city screen does: id, code and name. */
    static void savedCity(int id, String code, String name) {
        Merchant city = new Merchant(name);
        city.setId(id);
        city.setCode(code);
        PrefsStore.saveCity(app(), city);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The main screen with a saved city, so that home does not ask for one. */
    static MainActivity openMain() {
        savedCity(1, "510100", "成都市");
        return open(MainActivity.class, new Intent(app(), MainActivity.class));
    }

    /** The activity the given one started last, opened from the intent it used. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Lets the given time pass on the main looper, running what falls due. */
    static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for a shown message dialog (MessageDialog) and returns its title. */
    static String shownDialogTitle() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg_title)).getText().toString();
    }

    static void clickDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
    }

    /** Runs the action, which must end the process through System.exit; the exit is stopped. */
    static void expectExit(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled();
            }
        });
        try {
            action.run();
            fail("the app did not exit");
        } catch (ExitCalled expected) {
            // the process would have ended here
        } finally {
            System.setSecurityManager(before);
        }
    }

    private static class ExitCalled extends SecurityException {
    }
}
