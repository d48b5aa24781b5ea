package com.alvelix.runquick.adapter;

import com.selrimex.views.OnSwipeMenuClickListener;

/**
 * 删除按钮监听器
 */
class AddressMenuClickListener implements OnSwipeMenuClickListener {
    final AddressSwipeAdapter adapter;
    final int position;

    AddressMenuClickListener(AddressSwipeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onMenuClicked() {
        // Runs when the menu button is clicked. Only the position is passed, so the listener reads
        // the item itself.
        if(adapter.listener != null) {
            adapter.listener.onMenuItemClick(position);
        }
    }
}
