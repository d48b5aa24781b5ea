/*
 * Opens AddNewAddressActivity for the row at the stored position, passing isAdd = 1 and the
 * address object under request code 1, so the result returns to the adapter's activity in
 * onActivityResult; the screen enters with in_from_right and out_to_left.
 */
package com.alvelix.runquick.adapter;

import android.content.Intent;
import android.view.View;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.food.AddNewAddressActivity;

import java.io.Serializable;

/**
 * 编辑按钮监听器
 */
class AddressEditClickListener implements View.OnClickListener {
    final AddressSwipeAdapter adapter;
    // 列表中的位置
    final int position;

    AddressEditClickListener(AddressSwipeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, AddNewAddressActivity.class);
        intent.putExtra("isAdd", 1);
        // 传送地址对象
        intent.putExtra("address", (Serializable)adapter.items.get(position));
        adapter.activity.startActivityForResult(intent, 1);
        adapter.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
