package com.alvelix.runquick.activity.food;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alvelix.runquick.model.SortOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Replies are counted in replyCount; loading hides only once two have arrived.
 */
class FoodIndexHandler implements Handler.Callback {
	
	final FoodIndexActivity activity;
	
	FoodIndexHandler(FoodIndexActivity activity) {
		this.activity = activity;
	}
	
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 10086:
				switch (msg.arg1) {
					case 100: {
						// isRefreshing true appends the next page; false replaces the whole list.
						if (activity.isRefreshing) {
							activity.shopList.addAll((List<com.alvelix.runquick.model.ShopInfo>)msg.obj);
							activity.shopAdapter.notifyDataSetChanged();

							activity.updateListHeight();
						} else {
							activity.shopList.removeAll(activity.shopList);
							activity.shopList.addAll((List<com.alvelix.runquick.model.ShopInfo>)msg.obj);
							activity.shopAdapter.notifyDataSetChanged();
							activity.updateListHeight();
							if (activity.noActivityView.getShow()) {
								activity.noActivityView.setMode(4);
							}
							// needFirstPage keeps the list scrolled past the ads and the category
							// pager, with the sort bar on top, instead of scrolling to top.
							if (activity.needFirstPage) {
								activity.scrollView.scrollToY(activity.adHeight + activity.scrollOffset);
							} else {
								activity.scrollView.scrollTo(0, 0);
							}
						}
					activity.scrollView.onRefreshComplete();
					activity.replyCount += 1;
					if (activity.replyCount >= 2) {
						activity.hideLoading();
					}
				}
						break;
					case 102: {
						// foodList and sortFilterView keep every group 0 item; only
						// screeningLayout gets the list without items whose isAvailable is false or
						// labelled "敬请期待".
						activity.foodList = ((List<com.alvelix.runquick.model.SortOptionGroup>) msg.obj).get(0).getItems();
						activity.sortFilterView.setData(activity.foodList);
						activity.scrollOffset = activity.sortFilterView.getViewHeight();
						List<SortOption> tempLists = new ArrayList<SortOption>();
						List<SortOption> tagLists = new ArrayList<SortOption>();
						tempLists.addAll(((List<com.alvelix.runquick.model.SortOptionGroup>) msg.obj).get(0).getItems());
						for (SortOption item : tempLists) {
							if (!item.isAvailable() || item.getName().equals("敬请期待")) {
								tagLists.add(item);
							}
						}
						if (tagLists != null && tagLists.size() > 0) {
							for (SortOption item : tagLists) {
								tempLists.remove(item);
							}
						}
					((List<com.alvelix.runquick.model.SortOptionGroup>) msg.obj).get(0).setItems(tempLists);
					activity.screeningLayout.setLists((List) msg.obj);
					// The reply must hold at least three groups; their names label the three sort
					// buttons.
					activity.sortLeftButton.setText(((List<com.alvelix.runquick.model.SortOptionGroup>) msg.obj).get(0).getName());
					activity.sortCenterButton.setText(((List<com.alvelix.runquick.model.SortOptionGroup>) msg.obj).get(1).getName());
					activity.sortRightButton.setText(((List<com.alvelix.runquick.model.SortOptionGroup>) msg.obj).get(2).getName());
					activity.replyCount += 1;
					// categoriesLoaded and adsLoaded record that categories and ads arrived, so the reload
					// button skips them.
					activity.categoriesLoaded = true;
				}
						break;
					case 202: {
						activity.itemList.clear();
						activity.itemList.addAll((List)msg.obj);
						activity.adPager.setData(activity.itemList, activity, false);
						activity.adsLoaded = true;
					}
						break;
				}
				break;
			case 999: {
				// obj is the tab of the sort button pressed: open that tab of the panel.
				activity.screeningLayout.setVisibility(View.VISIBLE);
				activity.screeningLayout.setTab((Integer) msg.obj);
				activity.replyCount += 1;
			}
				break;
			case 1008611: {
				// A failed load-more gives back the page it raised, so the next pull asks for it again.
				if (activity.isRefreshing) {
					activity.pageNumber--;
				}
				switch (msg.arg1) {
					case 0: {
						// These texts must match FoodIndexResponseHandler's failure messages
						// exactly, or the mode stays unchanged.
						switch ((String)msg.obj) {
							case "网络连接失败，请检查网络后再试！": {
								activity.noActivityView.setMode(2);
							}
									break;
							case "链接服务器失败": {
								activity.noActivityView.setMode(3);
							}
									break;
							default:
							break;
						}
						activity.showToast((String)msg.obj);
						activity.scrollView.onRefreshComplete();
					}
							break;
					// Every onSuccess error arrives here with arg1 100; a fresh load then empties
					// the list, an appended page keeps it.
					case 100: {
						if (!activity.isRefreshing) {
							activity.shopList.removeAll(activity.shopList);
							activity.shopAdapter.notifyDataSetChanged();
							activity.showToast("没有相关店铺");
							activity.updateListHeight();
						} else {
							activity.showToast((String)msg.obj);
						}
						activity.scrollView.onRefreshComplete();
					}
						break;
					default: {
						activity.noActivityView.setMode(1);
						activity.showToast((String)msg.obj);
						activity.scrollView.onRefreshComplete();
					}
						break;
				}
				activity.replyCount += 1;
			}
					break;
		}
		
		if (activity.replyCount == 2) {
			activity.scrollView.scrollToY(0);
			activity.hideLoading();
		} else if (activity.replyCount >= 2) {
			activity.hideLoading();
		}

		return true;
	}
	
}
