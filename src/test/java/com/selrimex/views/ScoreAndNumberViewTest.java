package com.selrimex.views;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alvelix.runquick.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoreAndNumberViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static void touch(View view, int action, float x) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 10, 0));
    }

    private static void tap(View view, float x) {
        touch(view, MotionEvent.ACTION_DOWN, x);
        touch(view, MotionEvent.ACTION_UP, x);
    }

    @Test
    public void starsFollowTapsAndDragsOnlyWhenEditable() {
        MyScoreView stars = new MyScoreView(context, null);
        stars.layout(0, 0, 500, 50);

        tap(stars, 250);
        assertEquals(0, stars.getScore());

        stars.setEdit(true);
        tap(stars, 250);
        assertEquals(3, stars.getScore());
        tap(stars, 250);
        assertEquals(0, stars.getScore());

        touch(stars, MotionEvent.ACTION_DOWN, 50);
        touch(stars, MotionEvent.ACTION_MOVE, 450);
        touch(stars, MotionEvent.ACTION_UP, 450);
        assertEquals(5, stars.getScore());
    }

    @Test
    public void numberStopsAtTheTopOfItsRange() {
        ChoiceNumberView number = new ChoiceNumberView(context, null);
        number.setRange(0, 2);
        final int[] reported = new int[1];
        number.setOnNumberChangeListener(new OnChoiceNumberChangeListener() {
            @Override
            public void onChanged(View view, int value, boolean add) {
                reported[0] = add ? value : -value;
            }
        });
        View add = number.findViewById(R.id.add);

        add.performClick();
        add.performClick();
        add.performClick();
        assertEquals(2, number.getNumber());

        number.findViewById(R.id.reduce).performClick();
        assertEquals(1, number.getNumber());
        assertEquals(-1, reported[0]);
    }
}
