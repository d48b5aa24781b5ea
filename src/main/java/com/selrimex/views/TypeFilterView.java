/*
 * Splits a list of filter items into pages of eight, four columns per row, and shows each page as
 * a GridView inside a ViewPager. setData builds the pages and adapters, sets the pager height from
 * one measured grid cell, and attaches the listeners. getViewHeight returns the height computed
 * there. The context must be an Activity because of the cast in the constructor.
 */
package com.selrimex.views;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.FilterTypeAdapter;
import com.alvelix.runquick.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TypeFilterView extends FrameLayout {
    private Activity activity;
    /**
     * Kept from setData so item click handling can read the full list.
     */
    List items;
    int pageSize;
    private int pageCount;
    private int columns;
    private int viewHeight;
    private LayoutInflater inflater;
    List views;
    private List adapters;
    private ViewPager pager;
    private AdapterView.OnItemClickListener itemListener =  new TypeFilterItemClickListener(this);
    OnFilterItemClickListener itemClickCallback;
    private LinearLayout pointLayout;

    public TypeFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        this.activity = (Activity) context;
        initView();
    }

    public void initView() {
        // Eight items per page in four columns gives two rows per page, which is what the pager
        // height is based on.
        pageSize = 8;
        columns = 4;
		views = new ArrayList();
		adapters = new ArrayList();
        View layout = inflater.inflate(R.layout.type_filter_view, null);
        pager = (ViewPager) layout.findViewById(R.id.view_pager);
        pointLayout = (LinearLayout) layout.findViewById(R.id.ll_point);
        addView(layout);
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setData(List items) {
        this.items = items;
        // Page count is the item count divided by eight, rounded up. For example, 19 items give 2
        // full pages plus 1, so 3 pages hold items 0–7, 8–15 and 16–18. An empty list gives no
        // pages.
        pageCount = items.size() / pageSize;
        if (items.size() % pageSize != 0) {
            pageCount++;
        }
        // add views to the pager
        for (int index = 0; index < pageCount; index++) {
            GridView gridView = (GridView) inflater.inflate(R.layout.item_type_filter_pager, null);
            gridView.setNumColumns(columns);
            FilterTypeAdapter adapter = null;
            // The last page takes whatever items remain, so subList never goes past the end of the
            // list.
            if (index == pageCount - 1) {
                // Each adapter also gets its page index, so a page's positions can be related back
                // to the full list.
                adapter = new FilterTypeAdapter(activity, items.subList(index * pageSize, items.size()), index);
            } else {
                adapter = new FilterTypeAdapter(activity, items.subList(index * pageSize, index * pageSize + pageSize), index);
            }
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(itemListener);
            adapters.add(adapter);
            views.add(gridView);
        }
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(views);
        pager.setAdapter(pagerAdapter);
        // One grid cell is measured with unspecified bounds to find a row height without laying
        // out the pager.
        View dummy = inflater.inflate(R.layout.item_type_filter_grid,null);
        dummy.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pager.getLayoutParams();
        // The pager height is row height times rows per page (8 / 4 = 2); for example, 120-pixel
        // cells give 240 pixels.
        viewHeight = dummy.getMeasuredHeight() * (pageSize / columns);
        layoutParams.height = viewHeight;
        pager.setLayoutParams(layoutParams);
        // listener for the pager
        pager.setOnPageChangeListener(new TypeFilterPageChangeListener(this));
    }
    
    public void setOnItemClickListener(OnFilterItemClickListener itemClickCallback) {
    	this.itemClickCallback = itemClickCallback;
    }

}
