/*
 * A checkout bar showing the cart total and a sure button, which toggles a separate order detail
 * panel. The constructor inflates the bar, which is added to this view, and an
 * OrderDetailContainerLayout, which is not; setSureLayoutParent must place that panel inside a
 * parent FrameLayout. setData passes the item list to the panel and points the panel's adapter at
 * the total label, so it must run before showDetail, refreshTotalPrice or any click. Clicks on the
 * bar toggle the panel, clicks on the panel's container close it, and the sure button, showing and
 * hiding are reported through OrderActionListener.
 */
package com.selrimex.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.CartItem;

import java.util.List;

public class OrderDetailIncludeView extends FrameLayout implements View.OnClickListener {
    private Activity activity;

    private LayoutInflater inflater;

    private OrderDetailContainerLayout detailContainer;

    private RelativeLayout sureContainer;
    private TextView totalPriceText;
    private Button sureButton;
    private AutoRotateImageView arrowView;
    private RelativeLayout sureOrderView;

    private OrderDetailContainerLayout detailInner;

    private List items;
    private OrderActionListener orderViewListener;

    public OrderDetailIncludeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
        inflater = LayoutInflater.from(activity);
        // Both layouts are inflated with a null root, so the layout_* attributes of their root
        // views are dropped.
        sureOrderView = (RelativeLayout) inflater.inflate(R.layout.public_sure_order, null);
        detailContainer = (OrderDetailContainerLayout) inflater.inflate(R.layout.public_order_detail, null);
        arrowView = (AutoRotateImageView) sureOrderView.findViewById(R.id.iv_arrow);
        totalPriceText = (TextView) sureOrderView.findViewById(R.id.food_menu_tv_all_price);
        sureButton = (Button) sureOrderView.findViewById(R.id.food_menu_btn_sure);
        sureContainer = (RelativeLayout) sureOrderView.findViewById(R.id.rl_sure_order_container);

        detailInner = (OrderDetailContainerLayout) detailContainer.findViewById(R.id.ll_order_detail_container);

        sureButton.setOnClickListener(this);
        sureContainer.setOnClickListener(this);
        detailContainer.setOnClickListener(this);
        detailInner.setOnClickListener(this);

        // The label starts at "￥ 0" before any item is counted.
        totalPriceText.setText("￥ 0");

        // The panel gets a reference back to this view.
        detailContainer.setOrderDetailIncludeView(this);

        addView(sureOrderView);
    }


    /**
     * The panel is shown, then the arrow animates, and then the listener receives onClear.
     */
    public void showDetail() {
        detailContainer.show();
        arrowView.startRotateTo180();
        if (orderViewListener != null) {
            orderViewListener.onClear();
        }
    }


    /**
     * The panel is hidden and emptied of zero-count items, then the arrow animates back, and then
     * the listener receives onReset.
     */
    public void hideDetail() {
        detailContainer.hide();
        arrowView.startRotateTo360();
        if (orderViewListener != null) {
            orderViewListener.onReset();
        }
    }

    public boolean isDetailShown() {
        return detailContainer.getVisibility() == VISIBLE;
    }

    /**
     * Sums the total of every product, so setData must run first. The sum is rounded to cents and
     * prints in the double's default form: 10 shows as "￥ 10.0", 3 times 1.1 as "￥ 3.3".
     */
    public void refreshTotalPrice() {
        double allPriceFloat = 0;
        for (CartItem product : (List<CartItem>) items) {
            allPriceFloat += product.getTotalPrice();
        }
        // With no items, the label reads "￥ 0.0", unlike the "￥ 0" set at construction.
        totalPriceText.setText("￥ " + Math.round(allPriceFloat * 100) / 100.0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.food_menu_btn_sure:
                if (orderViewListener != null) {
                    orderViewListener.onCheckout();
                }
                break;
            case R.id.rl_sure_order_container: {
                // An open panel is closed. A closed panel opens only when items is non-empty;
                // otherwise a short toast is shown instead.
                if (detailContainer.isExpanded()) {
                    this.hideDetail();
                } else {
                    if (items == null || items.size() == 0) {
                        Toast.makeText(activity, "你的购物车是空的！", Toast.LENGTH_SHORT).show();
                    } else {
                        this.showDetail();
                    }
                }
                break;
            }
            // Tapping the panel's container closes it.
            case R.id.ll_order_detail_container:
                this.hideDetail();
                break;

            default:
                break;
        }
    }

    public void setData(List items) {
        this.items = items;
        // The same list object is shared with the panel, whose adapter is created only on the
        // first call.
        detailContainer.setData(this.items);
        detailContainer.setAllPriceTextView(totalPriceText);
    }

    public void setOrderViewListeners(OrderActionListener listener) {
        this.orderViewListener = listener;
    }

    public void setSureLayoutParent(FrameLayout parent) {
        // The panel gets default layout params from the parent. A second call would fail, because
        // a view that already has a parent cannot be added again.
        parent.addView(detailContainer);
    }

}
