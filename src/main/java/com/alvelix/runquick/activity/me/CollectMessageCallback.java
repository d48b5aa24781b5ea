/*
 * Applies collection replies to MeCollectActivity's shared lists, adapters and views. Code 10086
 * with arg1 0 refills the shop, food and food_shop lists. With arg1 2 it counts finished cancel
 * requests until all are back, then leaves edit mode and refetches. Code 1008611 covers an empty
 * load (arg1 0), failed cancels (arg1 2, counted the same way) and other errors. Every message
 * ends by hiding loading and is reported as handled.
 */
package com.alvelix.runquick.activity.me;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.utils.LoginChecker;

import java.util.List;
import java.util.Map;

class CollectMessageCallback implements Handler.Callback
	{
		final MeCollectActivity activity;

		CollectMessageCallback(MeCollectActivity activity)
		{
			this.activity = activity;
		}

		@SuppressWarnings("unchecked")
		@Override
		public boolean handleMessage(Message msg)
		{
			switch (msg.what)
			{

			// 加载收藏夹内容
			case 10086:
			{
				switch (msg.arg1)
				{
				case 0:
				{
					// 显示多选按钮，有内容
					activity.haveContent.setVisibility(View.VISIBLE);
					activity.noContent.setVisibility(View.GONE);

					// 显示编辑按钮，有内容
					activity.tvDelete.setVisibility(View.VISIBLE);

					// Each list is cleared and refilled in place, so the same list objects stay in
					// use, and both adapters are notified afterwards.
					Map<String, Object> map = (Map<String, Object>) msg.obj;
					activity.shopList.clear();
					activity.shopList.addAll((List) map.get("shop"));

					activity.foodList.clear();
					activity.foodList.addAll((List) map.get("food"));

					activity.tempList.clear();
					activity.tempList.addAll((List) map.get("food_shop"));

					// 菜品不为0则显示
					if (activity.foodList.size() > 0)
					{
						activity.cbFood.setVisibility(View.VISIBLE);
					} else
					{
						activity.cbFood.setVisibility(View.GONE);
					}
					// 商家不为0则显示
					if (activity.shopList.size() > 0)
					{
						activity.cbShop.setVisibility(View.VISIBLE);
					} else
					{
						activity.cbShop.setVisibility(View.GONE);
					}
					activity.foodAdapter.notifyDataSetChanged();
					activity.shopAdapter.notifyDataSetChanged();
				}
					break;
				case 2:
				{
					// 每个取消请求返回后计数，全部返回即取消完成
					activity.cancelReplyCount++;
					// The target is the number of selected foods plus selected shops. The
					// selections must stay untouched until every reply has arrived. For example,
					// with 2 foods and 1 shop selected, the third reply enters this block.
					if (activity.cancelReplyCount == activity.foodAdapter.selectedStatuses.size() + activity.shopAdapter.selectedItems.size())
					{
						activity.showToast("取消成功！");
						// 取消编辑
						activity.editMode = false;

						// Selections are cleared only after the count comparison above, and the
						// counter is reset at the end so the next batch starts from zero.
						activity.foodAdapter.selectedStatuses.clear();
						activity.shopAdapter.selectedItems.clear();

						if (activity.editMode)
						{
							activity.tvDelete.setText("取消编辑");
						} else
						{
							activity.tvDelete.setText("编辑");
						}
						activity.foodAdapter.setSelectMode(activity.editMode);
						activity.shopAdapter.setSelectMode(activity.editMode);

						if (activity.editMode)
						{
							activity.deleteView.setVisibility(View.VISIBLE);
						} else
						{
							activity.deleteView.setVisibility(View.GONE);
						}
						// When the user is not logged in, the refetch is skipped and the current
						// lists stay on screen.
						if (LoginChecker.isLoggedIn(activity))
						{
							activity.showLoading();
							activity.collectRequest.fetchCollections(MyApplication.dataHolder.getUserId());
						}
						activity.cancelReplyCount = 0;
					}
				}
					break;
				}
			}
				break;

			// 请求失败
			case 1008611:
				switch (msg.arg1)
				{
				// 无内容显示
				case 0:
					// 不显示多选
					activity.haveContent.setVisibility(View.GONE);
					activity.noContent.setVisibility(View.VISIBLE);
					activity.tvDelete.setVisibility(View.GONE);
					activity.tvShowNoCollect.setText((String) msg.obj);
					break;
				case 2:
					// 取消失败的请求同样计数
					activity.cancelReplyCount++;
					// Failed cancels count toward the same total. When the last reply is a
					// failure, selections and edit mode are left as they are and only the counter
					// is reset.
					if (activity.cancelReplyCount == activity.foodAdapter.selectedStatuses.size() + activity.shopAdapter.selectedItems.size())
					{
						activity.hideLoading();
						activity.showToast("部分取消失败");
						activity.cancelReplyCount = 0;
					}
					break;
				default:
					activity.showToast((String) msg.obj);
					break;
				}
				break;
			}
			activity.hideLoading();
			return true;
		}
	}
