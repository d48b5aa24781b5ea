package com.alvelix.runquick.fragment.food;

import android.content.Intent;
import android.view.View;

import com.alvelix.runquick.activity.food.CustomerCommentActivity;

class ShopDetailClickListener implements View.OnClickListener {
    final ShopDetailFragment shopFragment;

    ShopDetailClickListener(ShopDetailFragment shopFragment) {
        this.shopFragment = shopFragment;
    }

    /**
     * Opens the comment screen for this shop with the title-based shopId, then plays the
     * slide-in-from-right animation.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(shopFragment.getActivity(), CustomerCommentActivity.class);
        intent.putExtra("shopId", shopFragment.shopId);
        shopFragment.getActivity().startActivity(intent);
        shopFragment.animateInFromRight();
    }
}
