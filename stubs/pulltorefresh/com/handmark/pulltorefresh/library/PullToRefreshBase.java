// Stand-in for the customised pull-to-refresh library (com.handmark.pulltorefresh.library), written from the app's calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Refresh view: wraps a scrollable view T between a header and a footer spinner. A drag down
 * while T is at its top calls onPullDownToRefresh; a drag up while T is at its end calls
 * onPullUpToRefresh. The spinner shows until onRefreshComplete(); no new pull starts before that.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    T refreshableView;
    private ProgressBar headerBar;
    private ProgressBar footerBar;
    private OnRefreshListener2 refreshListener;
    private boolean refreshing;
    private float downY;
    private int touchSlop;

    /**
     * Reads no ptr attributes, so pulls from both ends are always on; the library pulls only from
     * the start unless its mode is set.
     */
    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerBar = new ProgressBar(context);
        headerBar.setVisibility(GONE);
        footerBar = new ProgressBar(context);
        footerBar.setVisibility(GONE);
        T view = createRefreshableView(context, attrs);
        view.setId(NO_ID);
        super.addView(headerBar, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        super.addView(view, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        super.addView(footerBar, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        refreshableView = view;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Children declared in XML go into the wrapped view.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) refreshableView).addView(child, index, params);
    }

    public void setOnRefreshListener(OnRefreshListener2 listener) {
        refreshListener = listener;
    }

    /**
     * Refresh complete: hides the spinners. Harmless when no refresh runs.
     */
    public void onRefreshComplete() {
        refreshing = false;
        headerBar.setVisibility(GONE);
        footerBar.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && !refreshing) {
            float dy = ev.getY() - downY;
            return dy > touchSlop && !refreshableView.canScrollVertically(-1)
                    || -dy > touchSlop && !refreshableView.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP && !refreshing) {
            float dy = ev.getY() - downY;
            // Refreshes when the finger lifts past the touch slop; the library's header follows
            // the finger and refreshes only once pulled past its height.
            if (dy > touchSlop && !refreshableView.canScrollVertically(-1)) {
                startRefresh(true);
            } else if (-dy > touchSlop && !refreshableView.canScrollVertically(1)) {
                startRefresh(false);
            }
        }
        return true;
    }

    private void startRefresh(boolean pullDown) {
        refreshing = true;
        (pullDown ? headerBar : footerBar).setVisibility(VISIBLE);
        // With no listener the spinner still shows until onRefreshComplete(); the library starts
        // no refresh then.
        if (refreshListener != null) {
            if (pullDown) {
                refreshListener.onPullDownToRefresh(this);
            } else {
                refreshListener.onPullUpToRefresh(this);
            }
        }
    }

    /**
     * Two-way refresh listener.
     */
    public interface OnRefreshListener2 {

        /** Pull down from the top. */
        void onPullDownToRefresh(PullToRefreshBase refreshView);

        /** Pull up from the bottom. */
        void onPullUpToRefresh(PullToRefreshBase refreshView);
    }
}
