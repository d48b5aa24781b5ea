/*
 * Builds a filter bar from an inflated layout: up to three radio-button tabs, each naming a group
 * of sort options, and a list showing the options of the checked tab. setLists must run before the
 * selection methods, because it creates the adapter that holds the selected tab and item index of
 * each group. updateSortItem writes a choice into the adapter and the tab label, and getSortParam
 * reads the adapter back into a comma-separated string. Tab checks, list clicks and clicks on the
 * parent area go to listener classes built with this layout, and touches on the list and parent
 * area keep ancestors from intercepting them.
 */
package com.selrimex.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.SortFilterAdapter;
import com.alvelix.runquick.model.SortOptionGroup;
import com.alvelix.runquick.model.SortOption;

import java.util.List;

/**
 * Description: 简单的筛选查询布局
 */
public class ScreeningLayout extends FrameLayout implements View.OnTouchListener{
	private Activity activity;
	private LinearLayout sortLayout;
	RadioGroup sortRadioGroup;
	LinearLayout parentLayout;
	DrawableCenterRadioButton[] sortButtons;
	SortFilterAdapter sortAdapter;
	ListView listView;
	TransLinearLayout transLayout;
	List lists;
	private AdapterView.OnItemClickListener itemClickListener = new ScreeningItemClickListener(this);//listview的监听器
	private RadioGroup.OnCheckedChangeListener checkedChangeListener = new ScreeningCheckedListener(this);//筛选标签按钮的监听器
	OnTextSelectListener itemChangeListener;
	public ScreeningLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The cast throws ClassCastException unless the view is inflated with an Activity context.
		activity = (Activity) context;
		initViews();
	}
	//初始化头部布局
	private void initViews() {
		sortLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.public_sort, null);
		parentLayout = (LinearLayout) sortLayout.findViewById(R.id.parent_ll);
		sortRadioGroup = (RadioGroup) sortLayout.findViewById(R.id.public_sort_rg);
		// Exactly three tab buttons exist; setLists and setClickEnabled address indices 0 to 2.
		sortButtons = new DrawableCenterRadioButton[3];
		sortButtons[0] = (DrawableCenterRadioButton) sortLayout.findViewById(R.id.public_sort_rb_sort);
		sortButtons[1] = (DrawableCenterRadioButton) sortLayout.findViewById(R.id.public_sort_rb_classify);
		sortButtons[2] = (DrawableCenterRadioButton) sortLayout.findViewById(R.id.public_sort_rb_sale);
		listView = (ListView) sortLayout.findViewById(R.id.lv);
		transLayout = (TransLinearLayout) sortLayout.findViewById(R.id.trans_ll);
		// Hands the slide-in layout the area it shows while sliding and hides afterwards, which is
		// also what isShowing checks.
		transLayout.setParentView(parentLayout);
		sortRadioGroup.setOnCheckedChangeListener(checkedChangeListener);
		parentLayout.setOnClickListener(new ScreeningDismissListener(this));
		addView(sortLayout);
		// Both the list and the parent area share the one onTouch handler below.
		listView.setOnTouchListener(this);
		parentLayout.setOnTouchListener(this);
	}
	//更新顶部按钮的显示文字及listview中的选中状态
	public void updateSortItem(int i, int j) {
		// i is both the tab index and the group index in lists, and j is the item index within
		// that group. For example, updateSortItem(1, 2) selects item 2 of group 1 and puts its
		// name on the middle button.
		sortAdapter.setSelectedTab(i);
		sortAdapter.setSelectedIndex(j);
		// The chosen item's name replaces the group name on the tab button.
		sortButtons[i].setText(((SortOption) ((SortOptionGroup) lists.get(i)).getItems().get(j)).getName());
		sortAdapter.notifyDataSetChanged();
	}
	
	/** Checks tab i's button, which opens that tab's list. */
	public void setTab(int i){
		sortButtons[i].setChecked(true);
	}
	
	public boolean isShowing(){
		return parentLayout.getVisibility() == VISIBLE;
	}
	
	public void clearChecked(){
		sortRadioGroup.clearCheck();
	}
	
	/**
	 * Builds one comma-separated value per group. For example, "排序" with nothing chosen plus a
	 * group whose chosen item has page 5 gives "0,5". Unchosen groups other than "排序" are skipped,
	 * so with nothing chosen and no "排序" group the result is empty.
	 */
	public String getSortParam(){
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < lists.size(); i++) {
			// An index of -1 means that group has no chosen item, as the branches below rely on.
			int index = sortAdapter.getIndexAt(i);
			if(((SortOptionGroup)lists.get(i)).getName().equals("排序") && index == -1){//没选择排序Tab时
				sb.append("0");
			}else if(index == -1){//选中tab但是没有明确选中item时
				continue;
			}else{
				sb.append(((SortOption)((SortOptionGroup)lists.get(i)).getItems().get(index)).getId());
			}
				// Reached after both the "0" and an id, but not after a skipped group, so every
				// appended value is followed by one comma.
				sb.append(",");
		}
		// Drops the trailing comma; the length check keeps an empty result from calling
		// deleteCharAt(-1).
		if (sb.length() > 0) {
			sb.deleteCharAt(sb.length()-1);
		}
		return sb.toString();
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		  // v is the list or the parent area; its parent is asked not to intercept the rest of
		  // this gesture, and returning false lets v still handle the event itself.
		  v.getParent().requestDisallowInterceptTouchEvent(true);//不让父布局拦截触摸事件
		return false;
	}
	
	public void setClickEnabled(boolean flag){
		sortButtons[0].setEnabled(flag);
		sortButtons[1].setEnabled(flag);
		sortButtons[2].setEnabled(flag);
	}
	
	/**
	 * Elements must be SortOptionGroup. A new adapter replaces the old one, so earlier selections are
	 * not kept.
	 */
	public void setLists(List list){
		this.lists = list;
		// Only three groups get a tab; buttons beyond the list's size are hidden, while the whole
		// list still goes to the adapter.
		for (int i = 0; i < 3; i++) {
			if(i < list.size()){
				sortButtons[i].setVisibility(VISIBLE);
				sortButtons[i].setText(((SortOptionGroup)list.get(i)).getName());
			}else{
				sortButtons[i].setVisibility(GONE);
			}
		}
		// A fresh adapter is built each call, so setLists must run before updateSortItem or
		// getSortParam use sortAdapter.
		sortAdapter = new SortFilterAdapter(activity, lists);
		listView.setAdapter(sortAdapter);
		listView.setOnItemClickListener(itemClickListener);
	}
	
	public void setOnItemChangeListener(OnTextSelectListener listener){
		this.itemChangeListener = listener;
	}
}
