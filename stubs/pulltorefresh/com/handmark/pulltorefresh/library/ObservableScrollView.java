// Stand-in for the customised pull-to-refresh library (com.handmark.pulltorefresh.library), written from the app's calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Inner view of PullToRefreshScrollView: passes its scroll offsets to an OnMyScrollChangedListener.
 */
class ObservableScrollView extends ScrollView {
    OnMyScrollChangedListener scrollListener;

    ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t);
        }
    }
}
