/*
 * Drives paging for the helper list: a pull-down reloads page 1 with the current sort and filter,
 * and a pull-up asks for the next page.
 */
package com.alvelix.runquick.activity.homemaking;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class HelperChoosePullListener implements PullToRefreshBase.OnRefreshListener2 {

	final HelperChooseActivity activity;

	HelperChoosePullListener(HelperChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		this.activity.pageNum = 1;
		this.activity.dataRequest.loadMatrons(this.activity.serviceCategory
				.getId(), this.activity.sortType,
				this.activity.filterType, this.activity.pageNum);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// pageNum is raised before the request, so pages 1 then 2 are fetched. If page 2 comes
		// back empty, the handler lowers it back to 1.
		this.activity.dataRequest
				.loadMatrons(this.activity.serviceCategory
						.getId(), this.activity.sortType,
						this.activity.filterType, ++this.activity.pageNum);
	}
}
