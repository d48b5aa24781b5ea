package com.alvelix.runquick.fragment.food;

import android.content.Intent;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.food.SubmitOrdersActivity;
import com.alvelix.runquick.activity.user.UserLoginActivity;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.utils.LoginChecker;
import com.selrimex.views.OrderActionListener;

class FoodMenuOrderListener implements OrderActionListener {
    final FoodMenuFragment menuFragment;

    FoodMenuOrderListener(FoodMenuFragment menuFragment) {
        this.menuFragment = menuFragment;
    }

    @Override
    public void onClear() {
    }

    /**
     * Redraws the menu rows so the shown counts match the cart again.
     */
    @Override
    public void onReset() {
        menuFragment.menuAdapter.notifyDataSetChanged();
    }

    /**
     * Checkout needs a non-empty cart for this shop. If logged out, login opens for a result with
     * request code 1. Otherwise order submission starts with mode 0, the shop title as shopId and
     * getLng() as shipment.
     */
    @Override
    public void onCheckout() {
        if (MyApplication.resultMap.get(menuFragment.shop.getTitle()) == null || MyApplication.resultMap.get(menuFragment.shop.getTitle()).size() == 0)
            menuFragment.showToast("你还没有选择美食，无法下单！");
        else {
            if (!LoginChecker.isLoggedIn(menuFragment.getActivity())) {
                Intent intent = new Intent(menuFragment.getActivity(), UserLoginActivity.class);
                menuFragment.startActivityForResult(intent, 1);
                menuFragment.animateInFromRight();
            } else { //直接下订单
                Intent intent = new Intent(menuFragment.getActivity(), SubmitOrdersActivity.class);
                intent.putExtra("mode", 0);
                intent.putExtra("shopId", menuFragment.shop.getTitle());
                intent.putExtra("shipment", menuFragment.shop.getLng());
                menuFragment.getActivity().startActivity(intent);
                menuFragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                // The detail panel is closed after launch so it is not left open behind the new
                // screen.
                if (menuFragment.orderView.isDetailShown())
                    menuFragment.orderView.hideDetail();
            }
        }
    }
}
