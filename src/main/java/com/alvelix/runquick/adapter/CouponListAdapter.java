/*
 * Binds coupon rows and changes their look and clickability by a display mode. setCouponsAndMode
 * replaces the list and the mode together and then redraws. In mode 1 a row can be tapped, and the
 * tap reports the coupon id through OnCouponSelectListener; modes 2 and 3 turn off the tap and
 * show an overlay image.
 */
package com.alvelix.runquick.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.base.BaseListAdapter;
import com.alvelix.runquick.model.CouponItem;

import java.util.List;

public class CouponListAdapter extends BaseListAdapter {

    // 显示的方式
    private int mode = 1;
    /**
     * Gets the coupon id from CouponItemClickListener; while it is null, taps are ignored.
     */
    OnCouponSelectListener listener;

    public CouponListAdapter(Activity activity, List items) {
        super(activity, items);
    }

    public void setListener(OnCouponSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 设置优惠券列表和显示方式
     *
     * @param items 优惠券列表
     * @param mode  显示方式
     */
    public void setCouponsAndMode(List items, int mode) {
        // The new list replaces the old one; it is not merged into it.
        this.items = items;
        this.mode = mode;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CouponViewHolder holder = null;
        if (view == null) {
            holder = new CouponViewHolder(this);
            view = inflater.inflate(R.layout.item_me_youhui, parent, false);
            holder.itemLayout = (LinearLayout) view.findViewById(R.id.item_me_youhui_linear);
            holder.numberView = (TextView) view.findViewById(R.id.me_youhui_number);
            holder.useLimitView = (TextView) view.findViewById(R.id.me_youhui_use_limit);
            holder.idView = (TextView) view.findViewById(R.id.me_youhui_id);
            holder.useRangeView = (TextView) view.findViewById(R.id.me_youhui_use_range);
            holder.useTimeView = (TextView) view.findViewById(R.id.me_youhui_use_time);
            holder.infoImageView = (ImageView) view.findViewById(R.id.me_youhui_use_info_image);
            holder.styleView = view.findViewById(R.id.me_youhui_use_stype_view);
            view.setTag(holder);
        } else {
            holder = (CouponViewHolder) view.getTag();
        }
        holder.idView.getPaint().setFakeBoldText(true);
        holder.numberView.setText(((CouponItem) items.get(position)).getMoney());
        holder.useLimitView.setText(((CouponItem) items.get(position)).getExplain());
        holder.idView.setText(((CouponItem) items.get(position)).getCouponsId());
        // Time type "1" shows the end time and "2" shows fkTime, both after the same prefix; any
        // other value leaves the text set by an earlier bind of the recycled row.
        if (((CouponItem) items.get(position)).getTimeType().equals("1")) {
            holder.useTimeView.setText("有效期至" + ((CouponItem) items.get(position)).getEndTime());
        } else if (((CouponItem) items.get(position)).getTimeType().equals("2")) {
            holder.useTimeView.setText("有效期至" + ((CouponItem) items.get(position)).getFkTime());
        }
        // Every coupon gets the same fixed usage-range text.
        holder.useRangeView.setText("限餐饮、超市、配送商品使用");
        // Each case sets the click listener, both overlay visibilities and, in modes 2 and 3, the
        // image, so a recycled row carries nothing over from another mode; a mode outside 1 to 3
        // changes none of these.
        switch (mode) {
            case 1:
                holder.itemLayout.setOnClickListener(new CouponItemClickListener(this, position));
                holder.infoImageView.setVisibility(View.GONE);
                holder.styleView.setVisibility(View.GONE);
                break;
            // Mode 2 removes the click listener and overlays the youhui_use image.
            case 2:
                holder.itemLayout.setOnClickListener(null);
                holder.infoImageView.setVisibility(View.VISIBLE);
                holder.infoImageView.setImageResource(R.drawable.youhui_use);
                holder.styleView.setVisibility(View.VISIBLE);
                break;
            // Mode 3 matches mode 2 except that the overlay is youhui_expired.
            case 3:
                holder.itemLayout.setOnClickListener(null);
                holder.infoImageView.setVisibility(View.VISIBLE);
                holder.styleView.setVisibility(View.VISIBLE);
                holder.infoImageView.setImageResource(R.drawable.youhui_expired);
                break;
        }
        return view;
    }
}
