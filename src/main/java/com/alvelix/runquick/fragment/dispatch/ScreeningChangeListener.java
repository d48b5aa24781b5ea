/*
 * Reacts to a choice in the screening bar by showing the loading dialog, returning to page 1,
 * reading the bar's current sort string and querying goods again. The category, which and
 * condition arguments are not used.
 */
package com.alvelix.runquick.fragment.dispatch;

import com.selrimex.views.OnTextSelectListener;

final class ScreeningChangeListener implements OnTextSelectListener {

    final DispatchTypeFragment fragment;

    ScreeningChangeListener(DispatchTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextSelected(int category, int which, String condition) {
        fragment.showLoading();
        fragment.page = 1;
        fragment.sortParam = fragment.screeningLayout.getSortParam();
        fragment.dataLoader.queryCommodities(fragment.type.getKey(), fragment.sortParam, fragment.page);
    }
}
