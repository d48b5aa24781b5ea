package com.alvelix.runquick.adapter;

import com.selrimex.views.OnSwipeCompleteListener;

/**
 * 删除按钮监听器
 */
class AddressMenuClickListener implements OnSwipeCompleteListener {
    final AddressSwipeAdapter adapter;
    final int position;

    AddressMenuClickListener(AddressSwipeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCompleted() {
        // Runs once the swipe menu completes. Only the position is passed, so the listener reads
        // the item itself.
        if(adapter.listener != null) {
            adapter.listener.onMenuItemClick(position);
        }
    }
}
