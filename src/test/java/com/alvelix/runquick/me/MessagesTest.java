package com.alvelix.runquick.me;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.me.MeMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class MessagesTest extends MeTestBase {

    /** Job 12: the message screen lists its messages by time. */
    @Test
    public void showsTheMessages() {
        MeMessageActivity activity = Robolectric.buildActivity(MeMessageActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.me_message_lv);
        assertEquals("我的消息", visibleTexts(activity.findViewById(R.id.tv_title)).get(0));
        assertEquals(3, list.getAdapter().getCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals(Arrays.asList("11:48", "昨天 18:48", "2015-08-11"), visibleTexts(list));
    }
}
