/*
 * Binds Appraisal items to comment rows: user name, date, text, star score and a four-column photo
 * grid. Rows are recycled through CommentViewHolder. Each bind gives the photo grid its items and
 * a new click listener fixed to that row's position, so a recycled row opens its own comment's
 * photos. The last row hides its divider.
 */
package com.alvelix.runquick.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.base.BaseListAdapter;
import com.alvelix.runquick.model.Appraisal;
import com.alvelix.runquick.utils.ScoreUtils;
import com.selrimex.views.MyScoreView;

import java.util.List;

/**
 * 评论列表
 */
public class FoodCommentAdapter extends BaseListAdapter {

	public FoodCommentAdapter(Activity activity,List items) {
		super(activity, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		// A new row is inflated once, and its photo adapter is created once and kept in the
		// holder. Later binds only replace the adapter's items.
		if(convertView == null) {
			holder = new CommentViewHolder(this);
			convertView = inflater.inflate(R.layout.item_food_comment, parent, false);
			holder.userName = (TextView) convertView.findViewById(R.id.item_tv_customer_comment_username);
			holder.dateText = (TextView) convertView.findViewById(R.id.item_tv_customer_comment_date);
			holder.contentText = (TextView) convertView.findViewById(R.id.item_tv_customer_comment_comment);
			holder.scoreView = (MyScoreView) convertView.findViewById(R.id.item_star_customer_comment);
			holder.photoGrid = (GridView) convertView.findViewById(R.id.item_gv_customer_comment_photo);
			holder.divider = convertView.findViewById(R.id.view_gray_line);
			holder.photoAdapter = new CommentPhotoAdapter(this, activity);
			holder.photoGrid.setAdapter(holder.photoAdapter);
			convertView.setTag(holder);
		}else{
			holder = (CommentViewHolder) convertView.getTag();
		}
		
		// Example: with 5 items, position 4 hides the divider and positions 0 to 3 show it. Both
		// branches are needed because a recycled row keeps the last visibility set on it.
		if(position == items.size() - 1) {
			holder.divider.setVisibility(View.INVISIBLE);
		}else {
			holder.divider.setVisibility(View.VISIBLE);
		}

		// 启动查看图片activity
		holder.photoGrid.setOnItemClickListener(new CommentItemClickListener(this,position));
		
		holder.photoGrid.setNumColumns(4);
		holder.photoAdapter.setItems(((Appraisal)items.get(position)).getImages());
		holder.userName.setText(((Appraisal)items.get(position)).getAppraiser());
		holder.dateText.setText(((Appraisal)items.get(position)).getPjData());
		holder.contentText.setText(((Appraisal)items.get(position)).getMessage());
		// The stars value is converted to a score by ScoreUtils before it reaches the score view.
		holder.scoreView.setScore(ScoreUtils.parseScore(((Appraisal)items.get(position)).getStars()));

		return convertView;
	}
}
