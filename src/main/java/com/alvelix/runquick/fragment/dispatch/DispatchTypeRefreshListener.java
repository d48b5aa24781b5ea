/*
 * Ties the grid's two pull gestures to paging. Pull-down sets page to 1 and pull-up raises it by
 * one. Both then query goods for the fragment's type and current sort. DispatchTypeHandler later
 * replaces or appends the list depending on page. Neither gesture shows the loading dialog.
 */
package com.alvelix.runquick.fragment.dispatch;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class DispatchTypeRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final DispatchTypeFragment fragment;

    DispatchTypeRefreshListener(DispatchTypeFragment fragment) {
        this.fragment = fragment;
    }

    // pulled down: reload from the first page
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.page = 1;
        fragment.dataLoader.queryCommodities(fragment.type.getKey(), fragment.sortParam, fragment.page);
    }

    // pulled up: load the next page
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        fragment.page++;
        fragment.dataLoader.queryCommodities(fragment.type.getKey(), fragment.sortParam, fragment.page);
    }
}
