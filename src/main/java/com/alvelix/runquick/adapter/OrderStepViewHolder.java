/*
 * Caches the five views of one item_order_step row: two connector lines, the state icon, the state
 * text and the time text. OrderStepAdapter.bindStepView restyles them on every bind. timeText is
 * only recoloured there, never given text.
 */
package com.alvelix.runquick.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvelix.runquick.R;

class OrderStepViewHolder extends RecyclerView.ViewHolder {

	
	final OrderStepAdapter adapter;
	public OrderStepViewHolder(OrderStepAdapter adapter ,View itemView) {
		super(itemView);
		this.adapter=adapter;
		leftLine = itemView.findViewById(R.id.left_line);
		rightLine = itemView.findViewById(R.id.right_line);
		stateIcon = (ImageView) itemView.findViewById(R.id.iv_step_state);
		stateText = (TextView) itemView.findViewById(R.id.tv_order_state);
		timeText = (TextView) itemView.findViewById(R.id.tv_order_time);
	}

	View leftLine, rightLine;
	ImageView stateIcon;
	TextView stateText;
	TextView timeText;
	
}
