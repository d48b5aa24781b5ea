/*
 * Shared steps for the start-up tests on top of ServerTestBase: saving a city the way the city
 * screen does, opening home with one, reading and clicking the latest message dialog, and catching
 * System.exit. expectExit swaps in a SecurityManager whose only refusal is exit, and it always
 * restores the previous manager, even when the action throws.
 */
package com.alvelix.runquick.start;

import static org.junit.Assert.fail;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.ServerTestBase;
import com.alvelix.runquick.activity.MainActivity;
import com.alvelix.runquick.model.City;
import com.alvelix.runquick.utils.PrefsStore;

import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

/** Start-up screens: a fresh, logged-out app per test, and the steps several jobs pass through. */
public abstract class StartTestBase extends ServerTestBase {

    /** Stores a chosen city as the city screen does: id, code and name. */
    static void savedCity(int id, String code, String name) {
        // The name goes through the constructor; the id and code are set afterwards.
        City city = new City(name);
        city.setId(id);
        city.setCode(code);
        PrefsStore.saveCity(app(), city);
    }

    /** The main screen with a saved city, so that home does not ask for one. */
    static MainActivity openMain() {
        // City id 1 with code "510100", the values HomeTest later expects in the food intent.
        savedCity(1, "510100", "成都市");
        return open(MainActivity.class, new Intent(app(), MainActivity.class));
    }

    /** Waits for a shown message dialog (MessageDialog) and returns its title. */
    static String shownDialogTitle() {
        // The dialog may be shown later than the click that causes it, so this waits for one to be
        // showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg_title)).getText().toString();
    }

    static void clickDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Acts on the latest dialog; this throws if none has been shown.
        dialog.findViewById(id).performClick();
    }

    /** Runs the action, which must end the process through System.exit; the exit is stopped. */
    static void expectExit(Runnable action) {
        // The previous manager is kept so that the finally block can restore it.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // An empty checkPermission allows everything else, including the setSecurityManager
            // call that restores the old manager.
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
            // Reached only if the action returns normally; the AssertionError this throws is not
            // an ExitCalled, so it fails the test.
            fail("the app did not exit");
        } catch (ExitCalled expected) {
            // the process would have ended here
        } finally {
            System.setSecurityManager(before);
        }
    }

    /**
     * A private type, so only the stopped exit is caught; any other SecurityException still fails
     * the test.
     */
    private static class ExitCalled extends SecurityException {
    }
}
