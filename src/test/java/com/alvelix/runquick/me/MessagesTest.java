/*
 * Checks the messages screen reached from the me tab, and checks that the three login-guarded
 * entries of the me tab refuse a logged-out user.
 */
package com.alvelix.runquick.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.me.MeMessageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class MessagesTest extends MeTestBase {

    /** Job 12: from the me tab the user opens the messages, listed by time. */
    @Test
    public void showsTheMessages() {
        logIn();
        MeMessageActivity activity = open(meTab(), R.id.me_tv_msg, MeMessageActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.me_message_lv);
        // The server holds three messages; the screen shows today's as a time only, yesterday's
        // with a prefix and older ones as a date.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("我的消息", visibleTexts(activity.findViewById(R.id.tv_title)).get(0));
        assertEquals(Arrays.asList("11:48", "昨天 18:48", "2015-08-11"), visibleTexts(list));
    }

    /** Logged out, messages, coupons and favourites ask to log in first and open nothing. */
    @Test
    public void asksToLogInFirst() {
        Activity main = meTab();
        for (int id : new int[] {R.id.me_tv_msg, R.id.me_tv_youhui, R.id.me_tv_collect}) {
            // Cleared every round, so toast() reports this click's text and not the previous
            // one's.
            ShadowToast.reset();
            main.findViewById(id).performClick();
            assertEquals("请先登陆", toast());
            // Logged out, no screen is started.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }
}
