/*
 * Exercises custom views from com.selrimex.views under Robolectric, using an activity only where
 * the view needs one. touch sends a single MotionEvent at a given x, and tap pairs a down with an
 * up. Tests lay views out by hand so their widths are known before any event. The cases are edges:
 * taps on a read-only or already-chosen score, clicks past a number's range, cancelled drags, a
 * row opened before layout, a restarted banner, a resized then emptied rounded image, and
 * screening with nothing chosen.
 */
package com.selrimex.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.alvelix.runquick.R;
import com.alvelix.runquick.model.SortOptionGroup;
import com.alvelix.runquick.model.SortOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScoreAndNumberViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static void touch(View view, int action, float x) {
        long t = SystemClock.uptimeMillis();
        // y is fixed at 10, inside the 40 and 50 px heights the tests lay out, so only x decides
        // what is hit.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 10, 0));
    }

    private static void tap(View view, float x) {
        touch(view, MotionEvent.ACTION_DOWN, x);
        touch(view, MotionEvent.ACTION_UP, x);
    }

    @Test
    public void starsFollowTapsAndDragsOnlyWhenEditable() {
        MyScoreView stars = new MyScoreView(context, null);
        // The view is 500 px wide and the score tops out at 5, so each star covers 100 px: x 250
        // lands in the third star, 50 in the first and 450 in the fifth.
        stars.layout(0, 0, 500, 50);

        tap(stars, 250);
        // The view is not editable yet, so the tap leaves the score at 0.
        assertEquals(0, stars.getScore());

        stars.setEdit(true);
        tap(stars, 250);
        assertEquals(3, stars.getScore());
        // Tapping the star that is already the score clears it back to 0.
        tap(stars, 250);
        assertEquals(0, stars.getScore());

        touch(stars, MotionEvent.ACTION_DOWN, 50);
        touch(stars, MotionEvent.ACTION_MOVE, 450);
        touch(stars, MotionEvent.ACTION_UP, 450);
        // A drag from the first star to x 450 sets the score from where the finger ends, giving 5.
        assertEquals(5, stars.getScore());

        // A scrolling parent that takes the gesture over sends a cancel, which is no tap.
        touch(stars, MotionEvent.ACTION_DOWN, 50);
        touch(stars, MotionEvent.ACTION_CANCEL, 50);
        assertEquals(5, stars.getScore());
    }

    @Test
    public void numberStopsAtBothEndsOfItsRange() {
        ChoiceNumberView number = new ChoiceNumberView(context, null);
        // With the range 0 to 2, the third click on add would go past the maximum, so the number
        // stays at 2.
        number.setRange(0, 2);
        final int[] reported = new int[1];
        number.setOnNumberChangeListener(new OnChoiceNumberChangeListener() {
            @Override
            public void onChanged(View view, int value, boolean add) {
                // The value is stored signed by direction, so a reduce to 1 is recorded as -1 and
                // an add to 2 as 2.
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

        // A second tap while the reduce button fades out stays at the minimum.
        number.findViewById(R.id.reduce).performClick();
        number.findViewById(R.id.reduce).performClick();
        assertEquals(0, number.getNumber());
        assertEquals(0, reported[0]);
    }

    @Test
    public void switchSlidesBackAndSettlesWhenItsDragIsCancelled() {
        SwitchButtonView button = new SwitchButtonView(context, null);
        // The view is laid out 100 by 40, so a 30 px drag moves the thumb only partway, short of
        // either end.
        button.layout(0, 0, 100, 40);
        touch(button, MotionEvent.ACTION_DOWN, 0);
        touch(button, MotionEvent.ACTION_MOVE, 30);
        touch(button, MotionEvent.ACTION_CANCEL, 30);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888));
        // Each draw moves the slide back a step; after five, one more draw must no longer
        // invalidate the view, so the motion has stopped with the switch off.
        for (int i = 0; i < 5; i++) button.draw(canvas);
        shadowOf(button).clearWasInvalidated();
        button.draw(canvas);
        assertFalse(shadowOf(button).wasInvalidated());
        assertFalse(button.getState());
    }

    @Test
    public void swipeRowOpenedBeforeItsLayoutAndClosedAtOnceWhileSliding() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SwipeView row = (SwipeView) LayoutInflater.from(activity).inflate(R.layout.item_swipe_menu, null);
        // The row is opened while still detached, before any width is known; once laid out, its
        // content must still end up shifted by the menu's full width.
        row.setIsOpen(true);
        activity.setContentView(row);
        // Idling the main looper runs the pending layout pass.
        shadowOf(Looper.getMainLooper()).idle();
        View content = row.findViewById(R.id.ll_my_address_container);
        // A left edge of minus the menu's width means the menu is fully revealed.
        assertEquals(-row.findViewById(R.id.ll_menu).getWidth(), content.getLeft());

        row.smoothClose();
        // closeImmediately right after smoothClose must cut the running slide short and leave the
        // content at 0.
        row.closeImmediately();
        assertEquals(0, content.getLeft());
    }

    @Test
    public void bannerPausedAndResumedKeepsItsPace() throws InterruptedException {
        AutoViewPagerPointRelative banner = new AutoViewPagerPointRelative(context, null);
        ViewPager pager = new ViewPager(context);
        pager.setId(R.id.pager_ad);
        banner.addView(pager);
        // A 200 ms interval makes the 2 s sleep about ten intervals long.
        banner.scrollIntervalMs = 200;
        banner.setData(Arrays.asList("a", "b"), context, false);
        long start = System.nanoTime();
        // Stopping and restarting at once checks that the restart leaves only one scrolling loop
        // running.
        banner.stopAutoScroll();
        banner.startAutoScroll();
        Thread.sleep(2000);
        // Idling runs the page changes posted to the main looper during the sleep.
        shadowOf(Looper.getMainLooper()).idle();
        // Elapsed milliseconds divided by 200, so 2050 ms gives 10, the most pages the banner may
        // have moved.
        long intervals = (System.nanoTime() - start) / 1000000 / 200;
        banner.stopAutoScroll();
        // One page an interval at most: the stopped thread no longer moves pages beside the new one.
        assertTrue(pager.getCurrentItem() > 0);
        assertTrue(pager.getCurrentItem() <= intervals);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void roundedImageFollowsItsNewSizeAndDropsOldFrames() {
        RoundAngleImageView image = new RoundAngleImageView(context, "0000");
        image.setImageDrawable(new ColorDrawable(Color.RED));
        // First laid out at 20 by 20 and drawn, then grown to 40 by 40; pixel (30, 30) lies only
        // inside the larger size, so red there proves the image was redrawn at its new size.
        image.layout(0, 0, 20, 20);
        Bitmap frame = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(frame));
        image.layout(0, 0, 40, 40);
        image.draw(new Canvas(frame));
        assertEquals(Color.RED, frame.getPixel(30, 30));

        image.setImageDrawable(null);
        frame.eraseColor(Color.TRANSPARENT);
        image.draw(new Canvas(frame));
        // Once the drawable is cleared, a draw must leave the pixel transparent rather than paint
        // an earlier frame.
        assertEquals(Color.TRANSPARENT, frame.getPixel(30, 30));
    }

    @Test
    public void screeningWithNothingChosenGivesNoParamAndNoText() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ScreeningLayout sort = new ScreeningLayout(activity, null);
        SortOptionGroup kind = new SortOptionGroup();
        kind.setName("分类");
        kind.setItems(new ArrayList<SortOption>());
        sort.setLists(Arrays.asList(kind));
        // A group with no options gives an empty sort parameter, not null.
        assertEquals("", sort.getSortParam());

        ScreeningLayout2 picker = new ScreeningLayout2(activity);
        picker.setItems(0, new ArrayList(), -1);
        // With an empty list and -1 passed, column 0 has no selected text and gives null.
        assertNull(picker.getSelectedText(0));
    }
}
