/*
 * Drives MainActivity's bottom radio buttons and back key with no user logged in. shown treats a
 * tab as showing when a view found only on that tab exists and is shown. The order tab's empty
 * panel and the me tab's login label both lead to UserLoginActivity. MyApplication.activityList
 * holds the screens that a toIndex intent must close. The back test leans on the real clock rather
 * than a simulated one.
 */
package com.alvelix.runquick.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.MainActivity;
import com.alvelix.runquick.activity.SelectCityActivity;
import com.alvelix.runquick.activity.user.UserLoginActivity;
import com.alvelix.runquick.app.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 3: the home, orders and me tabs, each in its logged-out state, and back twice to leave. */
public class TabsTest extends StartTestBase {

    /**
     * findViewById gives null for a view that is not in the current hierarchy, so null counts as
     * not shown.
     */
    static boolean shown(MainActivity main, int id) {
        View v = main.findViewById(id);
        return v != null && v.isShown();
    }

    @Test
    public void tabsSwitchAndShowTheLoggedOutState() {
        MainActivity main = openMain();
        assertTrue(shown(main, R.id.home_gv_hot));

        main.findViewById(R.id.rb_order).performClick();
        waitFor(() -> shown(main, R.id.me_upihui_no_relative));
        assertFalse(shown(main, R.id.home_gv_hot));
        assertEquals("你还没登陆", text(main, R.id.no_item_text));
        // While logged out, opening the orders tab also raises a toast asking the user to log in
        // first.
        assertEquals("请先登陆", toast());
        main.findViewById(R.id.me_upihui_no_relative).performClick();
        next(main, UserLoginActivity.class);

        main.findViewById(R.id.rb_me).performClick();
        waitFor(() -> shown(main, R.id.tv_login));
        assertFalse(shown(main, R.id.me_upihui_no_relative));
        assertFalse(shown(main, R.id.tv_user_role));
        main.findViewById(R.id.tv_login).performClick();
        next(main, UserLoginActivity.class);

        main.findViewById(R.id.rb_index).performClick();
        waitFor(() -> shown(main, R.id.home_gv_hot));
        assertFalse(shown(main, R.id.tv_login));
    }

    @Test
    public void reopenedWithToIndexShowsOrdersAndClosesTheOrderScreens() {
        savedCity(1, "510100", "成都市");
        // setup takes the activity through create, start and resume, so the newIntent calls below
        // reach a running screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        SelectCityActivity left = open(SelectCityActivity.class, new Intent(app(), SelectCityActivity.class));
        // The screen is added to activityList by hand, so the test can see the toIndex intent
        // finish the listed screens and empty the list.
        MyApplication.activityList.add(left);
        // toIndex 1 selects the orders tab, as the checked rb_order shows; 0 below returns to
        // home.
        controller.newIntent(new Intent(app(), MainActivity.class).putExtra("toIndex", 1));
        waitFor(() -> shown(main, R.id.me_upihui_no_relative));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_order)).isChecked());
        assertTrue(left.isFinishing());
        assertTrue(MyApplication.activityList.isEmpty());

        controller.newIntent(new Intent(app(), MainActivity.class).putExtra("toIndex", 0));
        waitFor(() -> shown(main, R.id.home_gv_hot));
    }

    @Test
    public void backTwiceWithinASecondAndAHalfLeaves() throws InterruptedException {
        MainActivity main = openMain();
        main.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        // the app reads the wall clock, which runs on in real time here
        Thread.sleep(1600);
        // After 1600 ms, past the 1.5 s window, this press counts as a first press again; clearing
        // toasts first makes the next assertion prove a fresh hint appeared.
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        // The third press comes straight after the second, inside the window, so the app leaves;
        // expectExit wraps the call because leaving is the expected outcome.
        expectExit(main::onBackPressed);
        assertTrue(main.isFinishing());
    }
}
