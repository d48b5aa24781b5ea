/*
 * Forwards each scroll change to an optional OnScrollChangedListener set through setListener; only
 * the new offsets are passed on, not the old ones.
 */
package com.selrimex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll offsets (l, t) to the listener on every scroll.
 */
public class MyScrollView extends ScrollView {
    private OnScrollChangedListener listener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener the scroll simply goes unreported; setting null stops the reports.
        if (listener != null) {
            listener.onScrollChanged(l, t);
        }
    }
}
