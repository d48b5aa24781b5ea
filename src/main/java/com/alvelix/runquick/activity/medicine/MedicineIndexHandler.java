/*
 * Receives DrugApi results for MedicineIndexActivity and writes them into its fields. A what of
 * 10086 is a success whose arg1 picks the request: 501 is the category list and 502 is the banner
 * list. A what of 1008611 shows obj as a toast and then falls through to hide loading, as any
 * other code does.
 */
package com.alvelix.runquick.activity.medicine;

import android.os.Handler;
import android.os.Message;

import com.alvelix.runquick.adapter.MedicineIndexAdapter;

import java.util.List;

class MedicineIndexHandler extends Handler {

    final MedicineIndexActivity activity;
    MedicineIndexHandler(MedicineIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // data loaded; arg1 tells which request
            case 10086:
                switch (msg.arg1) {
                    case 501: {
                        // Rows are appended, not replaced, and a new adapter is built on each 501
                        // result, so a second result would add its rows after those already shown.
                        activity.typeItems.addAll((List) msg.obj);
                        activity.typeAdapter = new MedicineIndexAdapter(activity, activity.typeItems);
                        activity.typeListView.setAdapter(activity.typeAdapter);
                        activity.typeListView.setFocusable(false);
                        activity.hideLoading();
                        break;
                    }
                    case 502: {
                        activity.bannerList.addAll((List) msg.obj);
                        // The banner pager is set only when at least one banner entry exists;
                        // otherwise only loading is hidden.
                        if (activity.bannerList.size() >= 1) {
                            activity.adPager.setData(activity.bannerList, activity, false);
                        }
                        activity.hideLoading();
                        break;
                    }
                    default:
                        activity.hideLoading();
                        break;
                }
                break;

            // load failed; obj holds the message to show
            case 1008611:
                activity.showToast((String) msg.obj);
            // There is no break after the toast, so the failure path falls into default and
            // loading is still hidden.
            default:
                activity.hideLoading();
                break;
        }
    }
}
