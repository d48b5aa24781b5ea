/*
 * Applies appraisal results on the main thread. A what of 10086 with arg1 101 appends a page of
 * appraisals, and a what of 1008611 shows either the error text in obj (arg1 0) or an empty-result
 * notice (arg1 1) that depends on whether page 1 was asked for.
 */
package com.alvelix.runquick.activity.food;

import android.os.Handler;
import android.os.Message;

import com.alvelix.runquick.model.Appraisal;
import com.alvelix.runquick.utils.ScoreUtils;

import java.util.List;

class CustomerCommentHandler implements Handler.Callback {
	
	final CustomerCommentActivity activity;
	
	CustomerCommentHandler(CustomerCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 10086:
				switch (msg.arg1) {
					case 101:
						activity.comments.addAll((List<Appraisal>)msg.obj);
						activity.commentAdapter.notifyDataSetChanged();
						
						// 第一次刷新时，设置评分
						if (activity.pageNo == 1) {
							// The average score is read from the first appraisal, so page 1 must
							// have brought at least one.
							activity.scoreStars.setScore(ScoreUtils.parseScore(activity.comments.get(0).getAvgStars()));
							activity.scoreText.setText("" + ScoreUtils.parseScore(activity.comments.get(0).getAvgStars()));
						}
						
						break;
				}
				break;
			case 1008611:
				switch (msg.arg1) {
					case 0:
						// 提示错误信息
						activity.showToast((String)msg.obj);
						break;
					case 1:
						// 数据为空
						if (activity.pageNo == 1) {
							activity.showToast("没有用户评价");
						} else {
							activity.showToast("没有更多评价了");
						}
						break;
				}
				break;
		}
		
		// Runs for every message, including codes no case matches.
		activity.hideLoading();
		return true;
	}
	
}
