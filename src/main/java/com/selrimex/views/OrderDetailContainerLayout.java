/*
 * A panel that lists cart items and slides its first child upward into view. Its child views are
 * looked up in onFinishInflate. setData creates the OrderDetailAdapter only once, and show, hide
 * and setAllPriceTextView all use that adapter, so setData must come before them. show sizes the
 * list, makes the panel visible and animates it in; hide makes the panel invisible and drops items
 * whose count is 0 from the adapter's list. OrderDetailIncludeView drives the panel, and the clear
 * button's listener is built with this view.
 */
package com.selrimex.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.CartItem;
import com.alvelix.runquick.adapter.OrderDetailAdapter;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.utils.ListViewUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailContainerLayout extends RelativeLayout {
    private Activity activity;
    private LinearLayout contentLayout;
    private ListView listView;
    OrderDetailAdapter adapter;
    private Button clearButton;
    private int listHeight;
    private AnimatorSet expandAnimator;
    private ObjectAnimator translateAnimator;
    OrderDetailIncludeView includeView;

    private OnClickListener clearClickListener = new OrderClearClickListener(this);

    public OrderDetailContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
    }

    public void show() {
        // The adapter is refreshed before measuring, so the height reflects the current items.
        adapter.notifyDataSetChanged();
        listHeight = ListViewUtil.getTotalHeight(listView);
        LinearLayout.LayoutParams listLayoutParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
        // The list height is capped at a third of the screen: with a screen height of 1800,
        // content of 900 is set to 600, while content of 400 stays 400.
        listLayoutParams.height = listHeight > (MyApplication.screenHeight / 3) ? MyApplication.screenHeight / 3 : listHeight;
        listView.setLayoutParams(listLayoutParams);

        int allHeight = 0;
        // Only children with exact pixel heights add up correctly, because MATCH_PARENT and
        // WRAP_CONTENT are negative constants that would lower the sum.
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            ViewGroup.LayoutParams params = contentLayout.getChildAt(i).getLayoutParams();
            allHeight += params.height;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
        // A negative bottom margin equal to the content height pushes the content below the panel;
        // translationY then runs from 0 to minus that height over 500 ms, lifting it back into
        // view. For example, with allHeight 700 the margin is -700 and the move is 700 px up.
        layoutParams.bottomMargin = -allHeight;
        contentLayout.setLayoutParams(layoutParams);
        setVisibility(VISIBLE);
        translateAnimator = ObjectAnimator.ofFloat(contentLayout, "translationY", 0.0f, -allHeight);
        expandAnimator = new AnimatorSet();
        expandAnimator.setDuration(500);
        expandAnimator.play(translateAnimator);
        expandAnimator.start();
    }

    public void hide() {
        // Hiding is immediate, with no animation.
        setVisibility(INVISIBLE);
        if (adapter != null) {
            // Empty items are gathered first and removed afterwards, because removing them while
            // the for-each walks the same list would throw ConcurrentModificationException.
            List<CartItem> items = new ArrayList<CartItem>();
            for (CartItem item : (List<CartItem>) adapter.getItems()) {
                if (item.getCount() == 0) {
                    items.add(item);
                }
            }
            for (int i = 0; i < items.size(); i++) {
                adapter.getItems().remove(items.get(i));
            }
            items.clear();
        }
    }

    public boolean isExpanded() {
        // This reflects visibility only, so it is true as soon as show runs, even while the slide
        // is still animating.
        return this.getVisibility() == VISIBLE;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentLayout = (LinearLayout) getChildAt(0);
        listView = (ListView) findViewById(R.id.order_detail_lv);
        clearButton = (Button) findViewById(R.id.btn_clear_order);
        clearButton.setOnClickListener(clearClickListener);
    }

    public void setAllPriceTextView(TextView allPriceText) {
        adapter.setTotalPriceView(allPriceText);
    }

    public void setData(List items) {
        // Only the first call builds the adapter; later calls ignore the list they are given.
        if (adapter == null) {
            adapter = new OrderDetailAdapter(activity, items);
            listView.setAdapter(adapter);
        }
    }

    public void setOrderDetailIncludeView(OrderDetailIncludeView includeView) {
        this.includeView = includeView;
    }
}
