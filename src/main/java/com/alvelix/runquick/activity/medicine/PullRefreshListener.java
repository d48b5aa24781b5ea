/*
 * Turns pull gestures into DrugApi page requests that use the current sort: pulling down restarts
 * at page 1, and pulling up asks for the next page. MedicineShowHandler then replaces or appends
 * based on pageIndex, and it steps pageIndex back if the request fails.
 */
package com.alvelix.runquick.activity.medicine;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final MedicineShowActivity activity;
    PullRefreshListener(MedicineShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase view) {
        activity.pageIndex = 1;
        activity.dataLoader.loadDrugs(activity.medicineType.getId(), activity.sortType, activity.pageIndex);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase view) {
        activity.pageIndex += 1;
        activity.dataLoader.loadDrugs(activity.medicineType.getId(), activity.sortType, activity.pageIndex);
    }
}
