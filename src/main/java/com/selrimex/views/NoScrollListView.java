/*
 * A ListView that measures itself to its full content height, so it lays out every row at once
 * instead of limiting its height.
 */
package com.selrimex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class NoScrollListView extends ListView {
    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec , int heightMeasureSpec){
        // Integer.MAX_VALUE >> 2 is the largest size that fits beside MeasureSpec's two mode bits,
        // and AT_MOST lets the list grow to its rows' full height.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec,expandSpec);
    }
}
