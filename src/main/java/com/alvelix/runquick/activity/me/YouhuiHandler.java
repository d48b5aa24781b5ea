/*
 * Applies coupon replies to MeYouhuiActivity. Code 10086 refills its three lists from the map in
 * msg.obj. Code 1008611 picks an emptyView mode from the error text and toasts it. Loading is
 * hidden afterwards.
 */
package com.alvelix.runquick.activity.me;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Collection;
import java.util.Map;

class YouhuiHandler extends Handler
{

	final MeYouhuiActivity activity;

	YouhuiHandler(MeYouhuiActivity activity)
	{
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 10086:
			activity.unusedList.clear();
			activity.unusedList.addAll((Collection) ((Map) msg.obj).get("unused"));
			activity.emptyText.setText("你暂时还没有该类优惠券");
			// Only the unused list decides the empty panel here, so 0 unused and 3 used coupons
			// still shows it.
			if (activity.unusedList.size() == 0)
			{
				activity.noRelativeLayout.setVisibility(View.VISIBLE);
			} else
			{
				activity.noRelativeLayout.setVisibility(View.GONE);
			}
			activity.usedList.clear();
			activity.usedList.addAll((Collection) ((Map) msg.obj).get("used"));
			activity.pastDueList.clear();
			activity.pastDueList.addAll((Collection) ((Map) msg.obj).get("pastdue"));
			// One notify covers whichever list the adapter currently holds.
			activity.adapter.notifyDataSetChanged();
			break;
		case 1008611:

			// Matches the exact error strings: the server-connection text selects mode 3, the
			// no-network text selects mode 2, and anything else selects mode 1.
			switch ((String) msg.obj)
			{
			case "链接服务器失败":
				activity.emptyView.setMode(3);
				break;
			case "没有网络":
				activity.emptyView.setMode(2);
				break;
			default:
				activity.emptyView.setMode(1);
				break;

			}
			activity.showToast((String) msg.obj);
			break;
		}
		activity.hideLoading();
	}
}
