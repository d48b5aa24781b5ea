/*
 * Swaps the coupon adapter between the unused, used and past-due lists with modes 1, 2 and 3. It
 * then shows or hides the empty panel and sets the panel's text from the login state.
 */
package com.alvelix.runquick.activity.me;

import android.view.View;

import com.alvelix.runquick.R;
import com.alvelix.runquick.utils.LoginChecker;

class YouhuiTabClickListener implements View.OnClickListener
	{
		final MeYouhuiActivity activity;

		YouhuiTabClickListener(MeYouhuiActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.radio_button_default:
				activity.adapter.setCouponsAndMode(activity.unusedList, 1);
				// The panel shows only for an empty list while emptyView's getShow is false. The
				// inner break skips the hide below, so an empty used list with getShow false
				// leaves the panel visible.
				if (activity.unusedList.size() == 0)
				{
					if (!activity.emptyView.getShow())
					{
						activity.noRelativeLayout.setVisibility(View.VISIBLE);
						break;
					}
				}
				activity.noRelativeLayout.setVisibility(View.GONE);
				break;
			case R.id.radio_button_sales_volume:
				activity.adapter.setCouponsAndMode(activity.usedList, 2);
				if (activity.usedList.size() == 0)
				{
					if (!activity.emptyView.getShow())
					{
						activity.noRelativeLayout.setVisibility(View.VISIBLE);
						break;
					}
				}
				activity.noRelativeLayout.setVisibility(View.GONE);
				break;
			case R.id.radio_button_price:
				activity.adapter.setCouponsAndMode(activity.pastDueList, 3);
				if (activity.pastDueList.size() == 0)
				{
					if (!activity.emptyView.getShow())
					{
						activity.noRelativeLayout.setVisibility(View.VISIBLE);
						break;
					}
				}
				activity.noRelativeLayout.setVisibility(View.GONE);
				break;
			}
			// This runs after every tab, including the early breaks above, so the panel text
			// always follows the current login state.
			if (LoginChecker.isLoggedIn(activity))
			{
				activity.emptyText.setText("你暂时还没有该类优惠券");
			} else
			{
				activity.emptyText.setText("你还未登陆");
			}
		}
	}
