/*
 * Placeholder view that shows one of three states (no data, request failed, system failure) with a
 * matching text, image and hint, or hides them. It inflates its layout once at construction and
 * adds it to itself. Taps on the image go to a listener set with setLodaMore, which
 * SelectCityActivity uses to retry loading cities.
 */
package com.alvelix.runquick.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvelix.runquick.R;

/**
 * 无接收数据icon
 */
public class NoActivit extends RelativeLayout implements View.OnClickListener {

	private LinearLayout buttonLayout;
	private TextView actionText;
	private TextView errorText;
	private ImageView imageView;
	private View rootView;
	
	// 点击监听
	private ViewClickListener loadMoreListener;
	
	public NoActivit(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.no_activity, null);
		actionText = (TextView) rootView.findViewById(R.id.new_lado_more_text);
		errorText = (TextView) rootView.findViewById(R.id.show_err_text);
		imageView = (ImageView) rootView.findViewById(R.id.show_image);
		buttonLayout=(LinearLayout) rootView.findViewById(R.id.for_button_linear);
		// Only the image is clickable; the texts and button layout do not forward taps.
		imageView.setOnClickListener(this);
		
		addView(rootView);
	}
	/**
	 * 是否显示
	 * @return
	 */
	public boolean getShow(){
		// Reports the inflated child's visibility, not this layout's own, since setMode changes
		// only the child.
		return (rootView.getVisibility() == View.VISIBLE) ? true : false;
	}
	
	@Override
	public void onClick(View view) {
		// With no listener set, taps are ignored.
		if(this.loadMoreListener != null) {
				this.loadMoreListener.onClick(view);
		}
	}

	public void setLodaMore(ViewClickListener l) {
		this.loadMoreListener = l;
	}
	
	/**
	 * 设置模式1：无数据；2：请求失败；3：系统故障；其他：隐藏
	 * @param mode
	 */
	public void setMode(int mode) {
		// Any mode other than 1, 2 or 3 hides the content. For example, the city callback passes 4
		// once the city list has loaded.
		if(mode == 3){
			rootView.setVisibility(View.VISIBLE);
			errorText.setText("系统故障");
			imageView.setImageResource(R.drawable.system_failure);
			actionText.setText("请稍后重试");
		}else if(mode == 2){
			rootView.setVisibility(View.VISIBLE);
			errorText.setText("网络请求失败");
			imageView.setImageResource(R.drawable.network_failure);
			actionText.setText("请检查你的网络重新加载");
		}else if(mode == 1){
			rootView.setVisibility(View.VISIBLE);
			errorText.setText("暂无数据");
			imageView.setImageResource(R.drawable.no_data);
			actionText.setText("请选择其他");
		}else{
			rootView.setVisibility(View.GONE);
		}
	}
}
