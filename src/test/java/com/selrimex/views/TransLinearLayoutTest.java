/*
 * Checks TransLinearLayout's slide-in with two rows, 48 and 60 px tall, inside an invisible
 * FrameLayout. slideIn sets the layout's top margin to minus the rows' summed height and makes the
 * parent visible. hideParentView then makes the parent invisible again.
 */
package com.selrimex.views;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransLinearLayoutTest {

    @Test
    public void slideInHidesTheRowsAboveAndShowsTheParent() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        parent.setVisibility(View.INVISIBLE);
        TransLinearLayout layout = new TransLinearLayout(context, null);
        parent.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(new TextView(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 48));
        layout.addView(new TextView(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60));
        // The parent is handed over explicitly, because slideIn and hideParentView change its
        // visibility, not the layout's own.
        layout.setParentView(parent);

        layout.slideIn();

        // -108 is -(48 + 60): the margin places every row above the parent's top edge.
        assertEquals(-108, ((ViewGroup.MarginLayoutParams) layout.getLayoutParams()).topMargin);
        assertEquals(View.VISIBLE, parent.getVisibility());
        layout.hideParentView();
        assertEquals(View.INVISIBLE, parent.getVisibility());
    }
}
