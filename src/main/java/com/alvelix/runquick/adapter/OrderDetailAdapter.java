/*
 * Binds order lines from CartItem items, each with a name, a ChoiceNumberView for its count and a
 * line price. A count change goes to an OrderNumberChangeListener. That listener writes the count
 * back to the item, refreshes the row's price and, when a total view is set, recomputes the total.
 */
package com.alvelix.runquick.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.base.BaseListAdapter;
import com.selrimex.views.ChoiceNumberView;

import java.util.List;

public class OrderDetailAdapter extends BaseListAdapter {

    // 绑定价格显示
    TextView totalPriceView;

    public OrderDetailAdapter(Activity activity, List items) {
        super(activity, items);
    }

    public TextView getTotalPriceView() {
        return totalPriceView;
    }

    /**
     * This is optional; without it, a count change updates only the row price.
     */
    public void setTotalPriceView(TextView totalPriceView) {
        this.totalPriceView = totalPriceView;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        OrderDetailViewHolder holder = null;
        // The views are cached in the holder, and the holder is also given to the change listener
        // so it can update this row's price view.
        if (view == null) {
            holder = new OrderDetailViewHolder(this);
            view = inflater.inflate(R.layout.item_food_order_detail, parent, false);
            holder.nameView = (TextView) view.findViewById(R.id.item_order_detail_shopname);
            holder.countView = (ChoiceNumberView) view.findViewById(R.id.item_order_detail_count);
            holder.priceView = (TextView) view.findViewById(R.id.item_order_detail_price);
            view.setTag(holder);
        } else {
            holder = (OrderDetailViewHolder) view.getTag();
        }
        holder.nameView.setText(((CartItem) items.get(position)).getShopName());
        holder.countView.setUnitAndStep(((CartItem) items.get(position)).getUnit(), ((CartItem) items.get(position)).getStep());
        holder.countView.setNumber(((CartItem) items.get(position)).getCount());
        holder.priceView.setText("￥ " + ((CartItem) items.get(position)).getTotalPrice());
        // 监听数字改变
        holder.countView.setOnNumberChangeListener(new OrderNumberChangeListener(this, position, holder));
        return view;
    }
}
