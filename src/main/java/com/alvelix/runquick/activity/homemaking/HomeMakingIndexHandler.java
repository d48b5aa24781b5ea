/*
 * Fills the homemaking index from replies: with what 10086, arg1 1 carries banners for the ad
 * pager and arg1 0 carries categories for the type grid. With what 1008611, the string in obj is
 * toasted.
 */
package com.alvelix.runquick.activity.homemaking;

import android.os.Handler;
import android.os.Message;

import com.alvelix.runquick.adapter.HomemakingTypeAdapter;

import java.util.ArrayList;
import java.util.List;

class HomeMakingIndexHandler implements Handler.Callback {

	final HomeMakingIndexActivity activity;

	HomeMakingIndexHandler(HomeMakingIndexActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 10086:
			switch (msg.arg1) {
			case 1:
				// Each reply builds a new list, and the category reply also builds a new adapter.
				// A repeated reply therefore replaces earlier content instead of adding to it.
				activity.bannerList = new ArrayList<>();
				activity.bannerList.addAll((List) msg.obj);
				activity.adPager.setData(activity.bannerList,
						activity, false);
				activity.hideLoading();
				return true;
			case 0:
				activity.categoryList = new ArrayList<>();
				activity.categoryList.addAll((List) msg.obj);
				activity.typeAdapter = new HomemakingTypeAdapter(activity,
						activity.categoryList);
				activity.typeGrid.setAdapter(activity.typeAdapter);
				activity.hideLoading();
				return true;
			}
			break;
		case 1008611:
			activity.showToast((String) msg.obj);
			break;
		}
		activity.hideLoading();
		return true;
	}
}
