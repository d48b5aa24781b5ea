package com.alvelix.runquick.fragment.food;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alvelix.runquick.adapter.FoodCommentAdapter;

import java.util.List;

class ShopDetailMessageHandler implements Handler.Callback {
    final ShopDetailFragment shopFragment;

    ShopDetailMessageHandler(ShopDetailFragment shopFragment) {
        this.shopFragment = shopFragment;
    }

    /**
     * With 10086 and arg1 101, the list in msg.obj fills the comments. 1008611 hides the whole
     * comment section. Every message ends loading, and returning true consumes it.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 10086:
                switch (msg.arg1) {
                    case 101:
                        shopFragment.commentAdapter = new FoodCommentAdapter
                                (shopFragment.getActivity(), (List) msg.obj);
                        shopFragment.commentList.setAdapter(shopFragment.commentAdapter);
                        shopFragment.hideLoadingDialog();
                        return true;
                }
                break;
            case 1008611:
                shopFragment.commentLayout.setVisibility(View.GONE);
        }
        shopFragment.hideLoadingDialog();
        return true;
    }
}
