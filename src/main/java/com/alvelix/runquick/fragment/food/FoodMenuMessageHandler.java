package com.alvelix.runquick.fragment.food;

import android.os.Handler;
import android.os.Message;

import com.alvelix.runquick.adapter.FoodAdapter;
import com.alvelix.runquick.adapter.FoodTypeAdapter;
import com.alvelix.runquick.model.CartProduct;

import java.util.List;

/**
 * Handles both ShopService and CollectRequest replies for FoodMenuFragment. The Handler has no
 * explicit Looper, so it uses the thread that creates the fragment.
 */
class FoodMenuMessageHandler implements Handler.Callback {
    final FoodMenuFragment menuFragment;

    FoodMenuMessageHandler(FoodMenuFragment menuFragment) {
        this.menuFragment = menuFragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // For 10086, arg1 0 carries the menu type list, 1 a successful add and 2 a successful
            // cancel.
            case 10086:
                switch (msg.arg1) {
                    case 0:
                        menuFragment.typeList = (List) msg.obj;
                        // Adapters are built only for a non-empty list; otherwise menuAdapter
                        // stays null. The type adapter is given the menu adapter.
                        if (menuFragment.typeList != null && menuFragment.typeList.size() > 0) {
                            menuFragment.menuAdapter = new FoodAdapter(menuFragment.getActivity(), null);
                            menuFragment.menuListView.setAdapter(menuFragment.menuAdapter);
                            menuFragment.menuAdapter.setItemClickListener(new FoodItemClickListener(this));
                            menuFragment.menuAdapter.setCountListener(new FoodMenuCountListener(this));
                            menuFragment.typeAdapter = new FoodTypeAdapter
                                    (menuFragment.getActivity(), menuFragment.typeList, menuFragment.menuAdapter);
                            menuFragment.typeListView.setAdapter(menuFragment.typeAdapter);
                        }
                        break;
                    // selectedIndex is the position FoodItemClickListener saved when it opened the
                    // dialog. The dialog is rebound so it shows the new type value.
                    case 1:
                        ((CartProduct) menuFragment.menuAdapter.getItems().get(menuFragment.selectedIndex)).setCollect(1);
                        menuFragment.specDialog.bindFood
                                ((CartProduct) menuFragment.menuAdapter.getItems().get(menuFragment.selectedIndex), menuFragment.shop.getTitle());
                        menuFragment.showToast("添加成功");
                        break;
                    case 2:
                        ((CartProduct) menuFragment.menuAdapter.getItems().get(menuFragment.selectedIndex)).setCollect(0);
                        menuFragment.specDialog.bindFood
                                ((CartProduct) menuFragment.menuAdapter.getItems().get(menuFragment.selectedIndex), menuFragment.shop.getTitle());
                        menuFragment.showToast("取消成功");
                        break;
                }
                break;
            // For 1008611, arg1 1 and 2 show fixed texts. Any other value shows msg.obj as the
            // text.
            case 1008611:
                switch (msg.arg1) {
                    case 1:
                        menuFragment.showToast("收藏失败");
                        break;
                    case 2:
                        menuFragment.showToast("取消失败");
                        break;
                    default:
                        menuFragment.showToast((String) msg.obj);
                        break;
                }
                break;
        }
        // Every message ends the loading dialog. Returning false lets the Handler's own
        // handleMessage run too.
        menuFragment.hideLoadingDialog();
        return false;
    }
}
