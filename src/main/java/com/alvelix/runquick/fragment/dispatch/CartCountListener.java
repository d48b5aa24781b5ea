package com.alvelix.runquick.fragment.dispatch;

import com.alvelix.runquick.activity.dispatch.DispatchActivity;
import com.alvelix.runquick.app.MyApplication;
import com.selrimex.views.OnNumberConfirmListener;

/**
 * Writes the chosen count onto the shown goods and keeps the app-wide MyApplication.dispatchCart
 * list in step with it. A positive count adds the goods once, and zero removes them. A negative
 * number changes only the count.
 */
class CartCountListener implements OnNumberConfirmListener {

    final DispatchDetailFragment detailFragment;

    CartCountListener(DispatchDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onConfirm(int number) {
        detailFragment.goods.setCount(number);
        // The contains check keeps the same goods from being added twice.
        if (number > 0 && !MyApplication.dispatchCart.contains(detailFragment.goods)) {
            MyApplication.dispatchCart.add(detailFragment.goods);
        } else if (number == 0 && MyApplication.dispatchCart.contains(detailFragment.goods)) {
            MyApplication.dispatchCart.remove(detailFragment.goods);
        }
        DispatchActivity.orderView.refreshTotalPrice();
    }
}
