// Stand-in for the customised pull-to-refresh library (com.handmark.pulltorefresh.library), written from the app's calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Pull-to-refresh scroll view; its XML child goes into the inner ScrollView.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ObservableScrollView(context, attrs);
    }

    public void setOnMyScrollChangedListener(OnMyScrollChangedListener listener) {
        ((ObservableScrollView) refreshableView).scrollListener = listener;
    }

    /**
     * Scrolls the inner ScrollView to the offset y.
     */
    public void scrollToY(int y) {
        refreshableView.scrollTo(0, y);
    }
}
