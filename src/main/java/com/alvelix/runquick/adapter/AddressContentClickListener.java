/*
 * Hands the tapped address back to the caller: the DeliveryAddress at the stored position goes
 * into an "address" extra, result code 5 is set, and the activity finishes with the in_from_left
 * and out_to_right animations.
 */
package com.alvelix.runquick.adapter;

import android.content.Intent;

import com.alvelix.runquick.R;
import com.selrimex.views.OnSwipeClickListener;

import java.io.Serializable;

/**
 * 地址点击事件监听器
 */
class AddressContentClickListener implements OnSwipeClickListener {
    final AddressSwipeAdapter adapter;
    final int position;

    AddressContentClickListener(AddressSwipeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClicked() {
        Intent intent = new Intent();
        intent.putExtra("address", (Serializable) adapter.items.get(position));
        adapter.activity.setResult(5,intent);
        adapter.activity.finish();
        adapter.activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
}
