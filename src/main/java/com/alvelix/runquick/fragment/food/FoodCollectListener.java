package com.alvelix.runquick.fragment.food;

import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.utils.LoginChecker;
import com.selrimex.views.FoodDetailActionListener;

class FoodCollectListener implements FoodDetailActionListener {
    final FoodMenuFragment menuFragment;

    FoodCollectListener(FoodMenuFragment menuFragment) {
        this.menuFragment = menuFragment;
    }

    /**
     * Collection changes need a login; when logged out nothing happens and no dialog appears.
     * Cancel sends the numeric id as a string, add sends the key with 0. Replies arrive in
     * FoodMenuMessageHandler.
     */
    @Override
    public void onCancelCollection(int id) {
        if (LoginChecker.isLoggedIn(menuFragment.getActivity())) {
            menuFragment.showLoadingDialog("取消收藏");
            menuFragment.collectRequest.cancelCollection(id + "", MyApplication.dataHolder.getUserId());
        }
    }

    @Override
    public void onAddCollection(String id) {
        if (LoginChecker.isLoggedIn(menuFragment.getActivity())) {
            menuFragment.showLoadingDialog("添加收藏");
            menuFragment.collectRequest.addCollection(MyApplication.dataHolder.getUserId() + "", id, 0);
        }
    }
}
