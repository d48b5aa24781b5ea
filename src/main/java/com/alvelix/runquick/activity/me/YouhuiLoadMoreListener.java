/*
 * Retry action for the empty view. When logged in, it reloads coupons with a loading message;
 * otherwise it shows the not-logged-in panel and a toast, the same as initListener.
 */
package com.alvelix.runquick.activity.me;

import android.view.View;

import com.alvelix.runquick.activity.ViewClickListener;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.utils.LoginChecker;

class YouhuiLoadMoreListener implements ViewClickListener
	{

		final MeYouhuiActivity activity;

		YouhuiLoadMoreListener(MeYouhuiActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View v)
		{
			if (LoginChecker.isLoggedIn(activity))
			{
				activity.showLoadingWithMessage("正在加载你的优惠卷");
				activity.presenter.loadCoupons(MyApplication.dataHolder.getUserId());
			} else
			{
				activity.emptyText.setText("你还未登陆");
				activity.noRelativeLayout.setVisibility(View.VISIBLE);
				activity.showToast("请先登陆");
			}
		}

	}
