package com.alvelix.runquick.adapter;

import android.view.View;

import com.alvelix.runquick.model.CartProduct;
import com.selrimex.views.OnChoiceNumberChangeListener;

class OrderNumberChangeListener implements OnChoiceNumberChangeListener {
    final OrderDetailAdapter adapter;
    final int position;
    final OrderDetailViewHolder holder;

    OrderNumberChangeListener(OrderDetailAdapter adapter, int position, OrderDetailViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onChanged(View view, int count, boolean isPlus) {
        ((CartItem) adapter.items.get(position)).setCount(count);
        holder.priceView.setText("￥ " + ((CartItem) adapter.items.get(position)).getTotalPrice());
        //更新总价
        if (adapter.totalPriceView != null) {
            // The total starts from the first item's shipmentFee (a dish's delivery fee; the services'
            // goods have none). Then every row total is added: shipmentFee 2.0 plus rows 10.0 and 5.5
            // gives 17.5.
            double total = adapter.items.get(0) instanceof CartProduct
                    ? ((CartProduct) adapter.items.get(0)).getShipmentFee() : 0;
            for (Object item : adapter.items) {
                total += ((CartItem) item).getTotalPrice();
            }
            adapter.totalPriceView.setText("￥ " + total);
            // The tag holds the total as a Double, apart from the display text.
            adapter.totalPriceView.setTag(total);
        }
    }
}
