/*
 * Applies list-request replies to the helper chooser: with what 10086, arg1 11 fills the helper
 * list and arg1 12 passes filter options to the screening layout, while what 1008611 shows a
 * toast. Every reply bumps totalPages, so loading hides after the second reply.
 */
package com.alvelix.runquick.activity.homemaking;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class HelperChooseHandler implements Handler.Callback {

	final HelperChooseActivity activity;

	HelperChooseHandler(HelperChooseActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 10086:
			switch (msg.arg1) {
			case 11:
				// Page 1 replaces the list, as after a pull-down or a new filter. Later pages
				// append, so page 3 adds to the rows from pages 1 and 2.
				if (activity.pageNum == 1) {
					this.activity.helperList.clear();
					this.activity.helperList.addAll((List) msg.obj);
					this.activity.adapter.notifyDataSetChanged();
				} else {
					this.activity.helperList.addAll((List) msg.obj);
					this.activity.adapter.notifyDataSetChanged();
				}
				this.activity.listView.onRefreshComplete();
				this.activity.totalPages++;
				break;
			case 12:
				this.activity.screeningLayout
						.setLists((List) msg.obj);
				this.activity.totalPages++;
			}
			break;
		case 1008611:
			if (msg.arg1 == 11) {
				if (activity.pageNum == 1) {
					this.activity.helperList.clear();
					this.activity.adapter.notifyDataSetChanged();
					this.activity.showToast("没有数据");
				} else {
					this.activity.showToast("没有更多数据了");
					// The next pull-up asks for the same page again.
					this.activity.pageNum--;
				}
			} else {
				this.activity.showToast((String) msg.obj);
			}
			this.activity.listView.onRefreshComplete();
			this.activity.totalPages++;
		}
		// Hide the loading view once both the list and the filter requests have answered
		if (this.activity.totalPages >= 2) {
			this.activity.hideLoading();
		}
		return true;
	}
}
