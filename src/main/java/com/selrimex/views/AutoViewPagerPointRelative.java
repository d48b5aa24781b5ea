/*
 * A RelativeLayout that drives a ViewPager found among its own children: it fills the pager from a
 * BannerAdapter, can build one indicator dot per item, and pages on its own from a background
 * thread. setData or setDataWithTag must be called after the children are inflated, because they
 * run initViews, which looks up the pager and the dot row and then calls startAutoScroll. The
 * scroll runnable, the handler callback and the pager's touch listener are separate classes, and
 * each is handed this view. The volatile autoScrolling and touchPaused flags, the pager and the
 * handler are package-visible. onPageSelected keeps exactly one dot enabled.
 */
package com.selrimex.views;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.BannerAdapter;
import com.alvelix.runquick.utils.ScreenUtils;

import java.util.List;

public class AutoViewPagerPointRelative extends RelativeLayout implements ViewPager.OnPageChangeListener {
    volatile boolean autoScrolling = false;
    volatile boolean touchPaused = false;
    ViewPager pager;

    int scrollIntervalMs = 6000;
    private LinearLayout pointLayout;
    private int currentPosition = 0;
    private Thread scrollThread;
    private boolean showPoints = false;
    private List items;

    /**
     * Handler(Callback) binds to the Looper of the thread that constructs this view, so every
     * message it receives is processed on that thread by AutoScrollHandler.
     */
    Handler handler = new Handler(new AutoScrollHandler(this));

    public AutoViewPagerPointRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initViews(Context context, String flag) {
        pager = (ViewPager) findViewById(R.id.pager_ad);
        pager.setAdapter(new BannerAdapter(context, items, flag));
        pager.setOnTouchListener(new PagerTouchListener(this));

        if (showPoints) {
            pointLayout = (LinearLayout) findViewById(R.id.ll_point);
            // With dots on, every item must be a String, because each element is cast in this
            // loop. Each dot is a 10 dp square with a 10 dp left margin and starts disabled.
            for (String ad : (List<String>) items) {
                ImageView point = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ScreenUtils.dip2px(context, 10.0F),
                        ScreenUtils.dip2px(context, 10.0F));
                params.setMargins(ScreenUtils.dip2px(context, 10.0F), 0, 0, 0);
                point.setLayoutParams(params);
                point.setBackgroundResource(R.drawable.roll_point_background);
                point.setEnabled(false);
                pointLayout.addView(point);
            }

            // The page listener is registered only when dots exist, so onPageSelected, which
            // indexes pointLayout, never runs without them. The first dot is enabled to match
            // currentPosition 0.
            pager.setOnPageChangeListener(this);
            pointLayout.getChildAt(0).setEnabled(true);
        }

        startAutoScroll();
    }

    public void startAutoScroll() {
        if (!autoScrolling && scrollThread == null) {
            // Null data or a single item never starts the thread, so a lone banner stays still.
            if (items != null && items.size() > 1) {
                autoScrolling = true;
                scrollThread = new Thread(new AutoPlayRunnable(this));
                scrollThread.start();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int newPosition) {
        // Reduces the pager position to an item index, so positions past the item count reuse
        // dots: with 3 items, position 7 lights dot 1.
        newPosition %= items.size();

        // The old dot is disabled before the new one is enabled, so when both indexes match, that
        // dot ends up enabled.
        pointLayout.getChildAt(currentPosition).setEnabled(false);
        pointLayout.getChildAt(newPosition).setEnabled(true);
        currentPosition = newPosition;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setData(List data, Context context, boolean showPoints) {
        setDataWithTag(data, context, showPoints, "0000");
    }
    public void setDataWithTag(List data, Context context, boolean showPoints, String tag) {
        this.items = data;
        this.showPoints = showPoints;
        // A single item forces dots off even when they were requested.
        if (items.size() == 1) {
            this.showPoints = false;
        }
        initViews(context, tag);
    }

    /**
     * The thread is interrupted, so it ends at once even if startAutoScroll follows within one
     * interval. Clearing the reference lets startAutoScroll create a fresh thread.
     */
    public void stopAutoScroll() {
        autoScrolling = false;
        if (scrollThread != null) {
            scrollThread.interrupt();
        }
        scrollThread = null;
    }
}
