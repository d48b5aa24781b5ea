package com.alvelix.runquick.fragment.food;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.FoodAdapter;
import com.alvelix.runquick.adapter.FoodTypeAdapter;
import com.alvelix.runquick.activity.food.FoodIndexActivity;
import com.alvelix.runquick.api.CollectRequest;
import com.alvelix.runquick.api.ShopService;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.fragment.base.BaseFragment;
import com.alvelix.runquick.model.CartProduct;
import com.alvelix.runquick.model.ShopInfo;
import com.alvelix.runquick.utils.LoginChecker;
import com.selrimex.views.FoodDetailDialog;
import com.selrimex.views.OrderDetailIncludeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FoodMenuFragment extends BaseFragment {

    // 快餐菜单
    ListView menuListView;

    private Intent intent;

    /**
     * Static, so every instance shares it. onResume refreshes once and then clears it.
     */
    public static boolean needRefresh = false;

    FoodAdapter menuAdapter;

    List typeList;

    ListView typeListView;

    FoodTypeAdapter typeAdapter;

    FoodDetailDialog specDialog;

    // 商家信息
    ShopInfo shop;

    private Handler handler = new Handler(new FoodMenuMessageHandler(this));

    private ShopService dataRequest;

    CollectRequest collectRequest;

    int selectedIndex;

    OrderDetailIncludeView orderView;

    public List<CartProduct> selectedFoods;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_food_menu, container,
                false);
        menuListView = (ListView) rootView.findViewById(R.id.food_menu_lv_menu);
        typeListView = (ListView) rootView.findViewById(R.id.food_menu_lv_type);

        specDialog = new FoodDetailDialog(getActivity(), this);
        orderView = (OrderDetailIncludeView) rootView.findViewById(R.id.food_orderView);
        orderView.setSureLayoutParent((FrameLayout) rootView.findViewById(R.id.food_parent));
        return rootView;
    }

    /**
     * menuAdapter stays null until a non-empty menu reply arrives, which is why it is checked.
     * orderView is always bound in createContentView.
     */
    public void refreshData() {
        if (menuAdapter != null)
            menuAdapter.notifyDataSetChanged();
        orderView.refreshTotalPrice();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //获得快餐Shop对象
        //获取传送过来的数据
        intent = getActivity().getIntent();
        shop = (ShopInfo) intent.getSerializableExtra("shop");

        // Each shop's cart lives in the application-wide resultMap, keyed by shop title. An
        // existing list is reused so picks survive leaving and reopening the menu.
        if (MyApplication.resultMap != null) {
            for (String shopName : MyApplication.resultMap.keySet()) {
                if (shopName.equals(shop.getTitle())) {
                    selectedFoods = MyApplication.resultMap.get(shopName);
                    break;
                }
            }
        } else
            MyApplication.resultMap = new HashMap<>();

        // If this shop has no cart yet, create it and register it, so every later lookup by title
        // finds the same list.
        if (selectedFoods == null) {
            selectedFoods = new ArrayList<>();
            MyApplication.resultMap.put(shop.getTitle(), selectedFoods);
        }


        dataRequest = new ShopService(handler);
        collectRequest = new CollectRequest(handler);
        // orderView gets the very list that FoodMenuCountListener adds to and removes from.
        orderView.setData(MyApplication.resultMap.get(shop.getTitle()));
        orderView.refreshTotalPrice();
        // The user id is sent only when logged in; otherwise null is sent.
        if (LoginChecker.isLoggedIn(getActivity()))
            dataRequest.queryMenu(shop.getTitle(), MyApplication.dataHolder.getUserId(), shop.getLng());
        else
            dataRequest.queryMenu(shop.getTitle(), null, shop.getLng());

        // FoodMenuMessageHandler hides the loading state on every reply, success or failure.
        showLoading();
        orderView.setOrderViewListeners(new FoodMenuOrderListener(this));
        specDialog.setOnActionListener(new FoodCollectListener(this));
    }

    /**
     * Back action. It first closes an open detail panel. Otherwise it flags the index screen to
     * reload and closes.
     */
    public void goBack() {
        if (orderView.isDetailShown()) {
            orderView.hideDetail();
        } else {
            FoodIndexActivity.needReload = true;
            finishWithAnimation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared on every resume, so a refresh happens at most once per flag set. A
        // menu that has not come yet has no adapter to refresh.
        if (needRefresh) {
            orderView.refreshTotalPrice();
            if (menuAdapter != null)
                menuAdapter.notifyDataSetChanged();
        }
        needRefresh = false;
    }
}
