/*
 * Lists delivery addresses as swipeable rows, giving each row's content, edit button and menu
 * button a listener bound to that row's position. A tap on the content returns the address to the
 * activity, the edit button opens the editor, and the menu button reports the position to an
 * OnAddressMenuListener. The row whose id equals selectedAddress is drawn as selected. Open menus
 * are closed by setting a flag and redrawing, so getView closes each open row as it binds it.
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
import com.alvelix.runquick.model.DeliveryAddress;
import com.selrimex.views.SwipeView;

import java.util.List;

public class AddressSwipeAdapter extends BaseListAdapter {

    private int defaultIndex = -1;
    private String selectedAddress;
    private boolean smoothClose;
    private boolean immediateClose;

    /**
     * Sets the flag and forces a rebind, so getView animates each visible open row shut.
     */
    public void closeMenusSmoothly() {
        smoothClose = true;
        notifyDataSetChanged();
    }

    /**
     * Works like closeMenusSmoothly, but the rows close without animation.
     */
    public void closeMenusImmediately() {
        immediateClose = true;
        notifyDataSetChanged();
    }

    /**
     * Receives menu-button clicks; while it is null those clicks are ignored.
     */
    OnAddressMenuListener listener;

    public void setListener(OnAddressMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Takes a consignee id that is compared with each row's getId. It does not redraw by
     * itself.
     */
    public void setSelectedAddress(String selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    public AddressSwipeAdapter(Activity activity, List items) {
        super(activity, items);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Rows are recycled through the holder stored in the view tag, so findViewById runs only
        // once for each inflated row.
        AddressSwipeViewHolder holder = null;
        if (view == null) {
            holder = new AddressSwipeViewHolder(this);
            view = inflater.inflate(R.layout.item_swipe_menu, viewGroup, false);
            holder.swipeView = (SwipeView) view.findViewById(R.id.swipeView);
            holder.checkView = (ImageView) view.findViewById(R.id.chk_address);
            holder.editView = (LinearLayout) view.findViewById(R.id.iv_edit);
            holder.titleView = (TextView) view.findViewById(R.id.tv_address_name);
            holder.addressView = (TextView) view.findViewById(R.id.tv_address_address);
            holder.containerLayout = (LinearLayout) view.findViewById(R.id.ll_my_address_container);
            view.setTag(holder);
        } else {
            holder = (AddressSwipeViewHolder) view.getTag();
        }
        // 数据绑定
        if (selectedAddress != null && !selectedAddress.equals("")) {
            if (((DeliveryAddress) items.get(position)).getId().equals(selectedAddress)) {
                holder.checkView.setSelected(true);
                holder.titleView.setSelected(true);
                holder.addressView.setSelected(true);
            } else {
                holder.checkView.setSelected(false);
                holder.titleView.setSelected(false);
                holder.addressView.setSelected(false);
            }
        }
        // Province, city, district and address are joined with no separator. A null part appears as
        // "null".
        String address = ((DeliveryAddress) items.get(position)).getProvince() + ((DeliveryAddress) items.get(position)).getCity() + ((DeliveryAddress) items.get(position)).getDistrict() + ((DeliveryAddress) items.get(position)).getAddress();
        holder.addressView.setText(address);
        holder.titleView.setText(((DeliveryAddress) items.get(position)).getName());
        // 事件处理
        holder.swipeView.setOnContentClickListener(new AddressContentClickListener(this, position));
        holder.swipeView.setOnMenuClickListener(new AddressMenuClickListener(this, position));
        holder.editView.setOnClickListener(new AddressEditClickListener(this, position));
        if (smoothClose) {
            if (holder.swipeView.isOpen()) {
                holder.swipeView.smoothClose();
            }
        }
        if (immediateClose) {
            if (holder.swipeView.isOpen()) {
                holder.swipeView.closeImmediately();
            }
        }
        return view;
    }
}
