/*
 * Applies DrugApi list results to MedicineShowActivity. On the first success it takes the returned
 * list as medicineList and builds the adapter, and only then attaches the item-click and refresh
 * listeners, so no pull can request a page before a list exists. Later successes replace the list
 * when pageIndex is 1 and append to it otherwise. Every path ends the refresh animation and hides
 * loading, and returning true marks the message handled.
 */
package com.alvelix.runquick.activity.medicine;

import android.os.Handler;
import android.os.Message;

import com.alvelix.runquick.adapter.MedicineListAdapter;

import java.util.List;

class MedicineShowHandler implements Handler.Callback {
    final MedicineShowActivity activity;
    MedicineShowHandler(MedicineShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // data loaded; arg1 tells which request
            case 10086:
                switch (msg.arg1) {
                    case 0:
                        // The first result is bound whatever pageIndex is; sort clicks made before
                        // it only change what is requested.
                        if (activity.medicineAdapter == null) {
                            activity.medicineList = (List) msg.obj;
                            activity.medicineAdapter = new MedicineListAdapter(activity, activity.medicineList);
                            activity.listView.setAdapter(activity.medicineAdapter);
                            activity.listView.setOnItemClickListener(activity.itemClickListener);
                            activity.listView.setOnRefreshListener(activity.refreshListener);
                            activity.listView.onRefreshComplete();
                            activity.hideLoading();
                        }
                        else {
                            // Page 1 means a fresh request from a sort change or pull-down, so the
                            // list is cleared and refilled in place and the adapter keeps the same
                            // list object.
                            if (activity.pageIndex == 1) {
                                activity.medicineList.clear();
                                activity.medicineList.addAll((List) msg.obj);
                                activity.medicineAdapter.notifyDataSetChanged();
                                activity.listView.onRefreshComplete();
                                activity.hideLoading();
                            }
                            else {
                                // Example: with 10 rows shown, a page-2 result of 10 rows leaves
                                // 20 rows.
                                activity.medicineList.addAll((List) msg.obj);
                                activity.medicineAdapter.notifyDataSetChanged();
                                activity.listView.onRefreshComplete();
                                activity.hideLoading();
                            }
                        }
                        break;

                    default:
                        activity.listView.onRefreshComplete();
                        activity.hideLoading();
                        break;
                }
                break;

            // load failed; step back the page that was not loaded
            case 1008611:
                activity.showToast((String) msg.obj);
                // Only arg1 0 requests roll back. A failed pull-up from page 2 to page 3 returns
                // pageIndex to 2, so the next pull asks for page 3 again; page 1 is never
                // decremented.
                if (msg.arg1 == 0) {
                    if (activity.pageIndex > 1) {
                        activity.pageIndex -= 1;
                    }
                }
            // Also reached by fall-through from the failure case, so the refresh animation ends on
            // every path.
            default:
                activity.listView.onRefreshComplete();
                activity.hideLoading();
                break;
        }
        return true;
    }
}
