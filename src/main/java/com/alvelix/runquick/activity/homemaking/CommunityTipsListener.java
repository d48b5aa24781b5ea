/*
 * Turns a successful suggestion reply into the drop-down list of the community search box.
 */
package com.alvelix.runquick.activity.homemaking;

import android.widget.ArrayAdapter;

import com.amap.api.services.help.Inputtips.InputtipsListener;
import com.amap.api.services.help.Tip;
import com.alvelix.runquick.R;

import java.util.ArrayList;
import java.util.List;

// 建议监听器
class CommunityTipsListener implements InputtipsListener {
	final CommunityInputWatcher watcher;
	CommunityTipsListener(CommunityInputWatcher watcher) {
		this.watcher = watcher;
	}

	/**
	 * 调用返回搜索结果
	 */
	@Override
	public void onGetInputtips(List tips, int rCode) {
		// Any nonzero rCode is ignored, which leaves the earlier suggestions and adapter in place.
		if (rCode == 0) {
			// The list is replaced rather than appended to, so it holds only the names from this
			// reply, in the order they were returned.
			watcher.activity.suggestions = new ArrayList<String>();
			for (int i = 0; i < tips.size(); i++) {
				watcher.activity.suggestions.add(((Tip) tips.get(i)).getName());
			}
			// 更新地址选择框
			ArrayAdapter adapter = new ArrayAdapter(watcher.activity.getApplicationContext(),
					R.layout.route_inputs, watcher.activity.suggestions);
			// A fresh adapter is bound each time instead of refilling the old one.
			watcher.activity.searchInput.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	};
}
