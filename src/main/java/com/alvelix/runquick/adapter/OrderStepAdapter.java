/*
 * Draws a row of order steps in a RecyclerView. Each step is an IdName, and its id is compared
 * with currentStep to style it as done, in progress or waiting. Callers pass the steps in the
 * constructor and set currentStep through setCurrentStep. Connector lines on each side of a step's
 * icon join it to its neighbours, and their backgrounds follow the same comparison.
 */
package com.alvelix.runquick.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvelix.runquick.R;
import com.alvelix.runquick.model.IdName;

import java.util.List;

/**
 * 订单步骤的适配器
 *
 */
public class OrderStepAdapter extends RecyclerView.Adapter<OrderStepViewHolder> {

	private Context context;

	/**
	 * 所有 的步骤名称
	 */
	private List steps;

	/**
	 * 当前的订单状态
	 */
	private int currentStep;

	public OrderStepAdapter(Context context, List steps) {
		this.context = context;
		this.steps = steps;
	
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemCount() {
		return steps.size();
	}

	@Override
	public void onBindViewHolder(OrderStepViewHolder viewHolder, int position) {
		bindStepView(viewHolder, position);
	}


	@Override
	public OrderStepViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createStepViewHolder(parent, viewType);
	}

	/**
	 * Example with currentStep 3: ids 0 to 2 are done, id 3 is in progress, and ids above 3 are
	 * waiting. With currentStep 6, ids below 6 are done and ids above 6 are waiting. Id 6 itself
	 * skips the in-progress branch and reaches the last one.
	 */
	public void bindStepView(OrderStepViewHolder holder, final int position) {
		// Set on every bind because either line may get the dashed shape_dash_line background
		// below, and stroke dashes are known to be dropped on hardware-accelerated views.
		holder.leftLine.setLayerType ( View.LAYER_TYPE_SOFTWARE ,  null );
		holder.rightLine.setLayerType ( View.LAYER_TYPE_SOFTWARE ,  null );
	
		holder.stateText.setText(((IdName)steps.get(position)).getName());
		// First step hides the left connector and last step hides the right; the others show both,
		// whatever step the holder showed before. With a single step the second check wins: left
		// visible, right hidden.
		holder.leftLine.setVisibility(View.VISIBLE);
		holder.rightLine.setVisibility(View.VISIBLE);
		if (position == 0) {
			holder.leftLine.setVisibility(View.INVISIBLE);
			holder.rightLine.setVisibility(View.VISIBLE);
		}
		if (position == steps.size()-1) {
			holder.rightLine.setVisibility(View.INVISIBLE);
			holder.leftLine.setVisibility(View.VISIBLE);
		}
		

		// 代表此部已经完成
		if (((IdName)steps.get(position)).getId() < currentStep) {

			holder.stateIcon.setImageResource(R.drawable.order_step_done);
			holder.rightLine.setBackgroundResource(R.color.order_step_done);
			holder.leftLine.setBackgroundResource(R.color.order_step_done);
			holder.stateText.setTextColor(context.getResources().getColor(
					R.color.order_step_done));
			holder.timeText.setTextColor(context.getResources().getColor(
					R.color.order_step_done));
		} 
		// 代表此部正在进行
		else if (((IdName)steps.get(position)).getId() == currentStep&&currentStep!=6) {
			holder.stateIcon.setImageResource(R.drawable.order_step_doing);
			holder.rightLine
					.setBackgroundResource(R.drawable.shape_dash_line);
			holder.leftLine.setBackgroundResource(R.color.order_step_done);
			holder.stateText.setTextColor(context.getResources().getColor(
					R.color.order_step_doing));
			holder.timeText.setTextColor(context.getResources().getColor(
					R.color.order_step_doing));
		} else if(((IdName)steps.get(position)).getId()>currentStep)
			// 代表此步骤等待进行
		{	holder.stateIcon.setImageResource(R.drawable.order_wait);
			// Both lines of a waiting step are dashed.
			holder.rightLine.setBackgroundResource(R.drawable.shape_dash_line);
			holder.leftLine.setBackgroundResource(R.drawable.shape_dash_line);
			holder.stateText.setTextColor(context.getResources().getColor(
					R.color.order_step_wait));
			holder.timeText.setTextColor(context.getResources().getColor(
					R.color.order_step_wait));
		}
		else if(currentStep==6)
		{
			// The final step of a currentStep 6 order gets blue_get and the in-progress text
			// colour; only its left line is set.
			holder.stateIcon.setImageResource(R.drawable.blue_get);
			holder.leftLine.setBackgroundResource(R.color.order_step_done);
			holder.stateText.setTextColor(context.getResources().getColor(
					R.color.order_step_doing));
			holder.timeText.setTextColor(context.getResources().getColor(
					R.color.order_step_doing));
		}
		
		
	}


	/**
	 * Inflates item_order_step with attachToRoot false, since RecyclerView attaches item views
	 * itself.
	 */
	public OrderStepViewHolder createStepViewHolder(ViewGroup parent,
			int viewType) {
		View itemView = LayoutInflater.from(context).inflate(
				R.layout.item_order_step, parent, false);
		return new OrderStepViewHolder(this,itemView);
	}

	/**
	 * @param currentStep the currentStep to set
	 */
	public void setCurrentStep(int currentStep) {
		// Does not call notifyDataSetChanged, so rows already drawn change only when they are next
		// bound.
		this.currentStep = currentStep;
	}

}
