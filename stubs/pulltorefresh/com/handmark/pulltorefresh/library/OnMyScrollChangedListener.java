// Stand-in for the customised pull-to-refresh library (com.handmark.pulltorefresh.library), written from the app's calls.
package com.handmark.pulltorefresh.library;

/**
 * Scroll callback of PullToRefreshScrollView: the inner scroll view's new offsets.
 */
public interface OnMyScrollChangedListener {

    void onScrollChanged(int l, int t);
}
