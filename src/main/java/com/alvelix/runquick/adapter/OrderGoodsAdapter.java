/*
 * Binds the goods of one order with image, name, quantity and subtotal, plus an action button. The
 * constructor flags decide whether the button is made visible and whether it asks for after-sale
 * service or a review. Each button click goes through OrderGoodsClickListener to
 * OrderGoodsCallback, together with the item, the order number and the store id.
 */
package com.alvelix.runquick.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.base.BaseListAdapter;
import com.alvelix.runquick.model.OrderGoods;

import java.math.BigDecimal;
import java.util.List;

public class OrderGoodsAdapter extends BaseListAdapter {

    // 回调
    OrderGoodsCallback listener;
    // 订单编号
    String orderNo;
    /**
     * Passed to the callback as its shopId argument.
     */
    String storeId;
    /**
     * Set only by the constructor; when true, getView shows the action button.
     */
    private boolean showCommentButton = false;
    // 默认为评价模式
    private boolean afterSaleMode = false;

    /**
     * orderNo and storeId are kept for clicks on every row of this adapter.
     */
    public OrderGoodsAdapter(Activity activity, List items, String orderNo, String storeId, boolean showCommentButon, boolean afterSaleMode) {
        super(activity, items);
        this.orderNo = orderNo;
        this.storeId = storeId;
        this.showCommentButton = showCommentButon;
        this.afterSaleMode = afterSaleMode;
    }

    public void setListener(OrderGoodsCallback listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        OrderGoodsViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_order_goods, viewGroup, false);
            holder = new OrderGoodsViewHolder(this);
            holder.imageView = (ImageView) view.findViewById(R.id.iv_order_goods);
            holder.nameView = (TextView) view.findViewById(R.id.order_goods_name);
            holder.countView = (TextView) view.findViewById(R.id.order_goods_count);
            holder.priceView = (TextView) view.findViewById(R.id.order_goods_price);
            holder.actionButton = (Button) view.findViewById(R.id.btn_ask_service);
            view.setTag(holder);
        } else {
            holder = (OrderGoodsViewHolder) view.getTag();
        }
        // 参数设置
        if (showCommentButton) {
            // Visibility is only ever set to VISIBLE here; with the flag off, the button keeps the
            // visibility from its layout.
            holder.actionButton.setVisibility(View.VISIBLE);
        }
        // The first image of each goods item is loaded, so images must hold at least one entry.
        loadImage(holder.imageView, (String) ((OrderGoods) items.get(position)).images.get(0));
        holder.nameView.setText(((OrderGoods) items.get(position)).name);
        // The unit is compared with the string "null"; on a match the count uses 份, so copies 2
        // shows "2/份", while copies 3 with unit U shows "3/U".
        if (((OrderGoods) items.get(position)).unit.equals("null")) {
            holder.countView.setText(((OrderGoods) items.get(position)).copies + "/份");
        } else {
            holder.countView.setText(((OrderGoods) items.get(position)).copies + "/" + ((OrderGoods) items.get(position)).unit);
        }
        // 小计
        BigDecimal price = new BigDecimal(((OrderGoods) items.get(position)).price);
        // Both values are multiplied exactly as sent: "12.8" and "2" give 25.6. A non-numeric string
        // throws NumberFormatException.
        BigDecimal count = new BigDecimal(((OrderGoods) items.get(position)).copies);
        // The product is shown at full BigDecimal scale with no rounding, so "1.50" times "2"
        // shows as "3.00".
        holder.priceView.setText("￥" + count.multiply(price));
        // After-sale mode changes only the text; review mode also sets the selector_cmment_state
        // background.
        if (afterSaleMode) {
            holder.actionButton.setText("申请售后");
        } else {
            holder.actionButton.setText("去评价");
            holder.actionButton.setBackgroundResource(R.drawable.selector_cmment_state);
        }
        holder.actionButton.setOnClickListener(new OrderGoodsClickListener(this, position));
        return view;
    }
}
