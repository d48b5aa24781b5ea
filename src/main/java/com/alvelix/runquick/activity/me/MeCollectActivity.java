/*
 * Shows the user's collected shops and foods in two lists and lets the user remove entries in an
 * edit mode. initData creates the three lists and the CollectRequest bound to collectHandler.
 * initListener then fetches collections when the user is logged in and gives shopList and foodList
 * to ShopAdapter and FoodAdapter, so each adapter works on the same list object. Each section can
 * be collapsed with its checkbox, and the edit toggle switches both adapters into select mode. The
 * delete card sends one cancelCollection call for each selected food and each selected shop.
 */
package com.alvelix.runquick.activity.me;

import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.adapter.FoodAdapter;
import com.alvelix.runquick.adapter.ShopAdapter;
import com.alvelix.runquick.api.CollectRequest;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.utils.LoginChecker;
import com.selrimex.views.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class MeCollectActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private Button btnBack;
    private TextView titleView;
    TextView tvDelete;
    CheckBox cbFood;
    CheckBox cbShop;
    private NoScrollListView shopListView;
    private NoScrollListView foodListView;
    LinearLayout haveContent, noContent;
    TextView tvShowNoCollect;

    ShopAdapter shopAdapter;
    FoodAdapter foodAdapter;

    /**
     * These raw lists are passed by reference to the adapters created in initListener. That is why
     * initData must allocate them before initListener runs.
     */
    List shopList;
    List foodList;
    List tempList;

    /**
     * True while both adapters are in select mode and the delete card is visible; initListener
     * sets it to false.
     */
    boolean editMode;
    CardView deleteView;

    CollectRequest collectRequest;
    int cancelReplyCount = 0;

    /**
     * A callback-style Handler: incoming messages go to CollectMessageCallback instead of a
     * Handler subclass.
     */
    private Handler collectHandler = new Handler(new CollectMessageCallback(this));

    private AdapterView.OnItemClickListener itemClickListener = new CollectItemClickListener(this);

    @Override
    public void initData() {
        shopList = new ArrayList<>();
        foodList = new ArrayList<>();
        tempList = new ArrayList<>();
        collectRequest = new CollectRequest(collectHandler);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.me_collect);
    }

    @Override
    public void initView() {

        btnBack = (Button) findViewById(R.id.btn_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        tvDelete = (TextView) findViewById(R.id.tv_delete);
        deleteView = (CardView) findViewById(R.id.delete);
        deleteView.setOnClickListener(this);
        cbFood = (CheckBox) findViewById(R.id.collect_food_text);
        cbShop = (CheckBox) findViewById(R.id.collect_shop_text);
        shopListView = (NoScrollListView) findViewById(R.id.collect_shop_list);
        foodListView = (NoScrollListView) findViewById(R.id.collect_food_list);
        haveContent = (LinearLayout) findViewById(R.id.have_content);
        noContent = (LinearLayout) findViewById(R.id.no_content);
        tvShowNoCollect = (TextView) findViewById(R.id.show_no_collect);
        tvDelete.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        cbFood.setOnCheckedChangeListener(this);
        cbShop.setOnCheckedChangeListener(this);
    }

    @Override
    public void initListener() {
        titleView.setText("我的收藏");

        // When the user is not logged in, only a toast is shown and no fetch starts, but the empty
        // adapters are still attached below.
        if (LoginChecker.isLoggedIn(this)) {
            showLoading();
            collectRequest.fetchCollections(MyApplication.dataHolder.getUserId());
        } else {
            showToast("你还未登陆，请点击返回登陆");
        }

        shopAdapter = new ShopAdapter(this, shopList);
        shopListView.setAdapter(shopAdapter);

        foodAdapter = new FoodAdapter(this, foodList);
        foodListView.setAdapter(foodAdapter);

        editMode = false;

        // Shop taps use the ListView's own item click listener, while food taps are registered
        // through FoodAdapter itself.
        shopListView.setOnItemClickListener(itemClickListener);

        foodAdapter.setItemClickListener(new ShopClickListener(this));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (buttonView.getId()) {
            case R.id.collect_shop_text:
                // A checked box hides its list and an unchecked one shows it, so the checkbox
                // works as a collapse toggle.
                if (isChecked) {
                    shopListView.setVisibility(View.GONE);
                } else {
                    shopListView.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.collect_food_text:
                if (isChecked) {
                    foodListView.setVisibility(View.GONE);
                } else {
                    foodListView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_back:

                closeActivity();
                break;
            case R.id.tv_delete:

                // Each tap flips the mode and clears both selections, so entering or leaving edit
                // mode always starts with nothing selected.
                editMode = !editMode;
                foodAdapter.selectedStatuses.clear();
                shopAdapter.selectedItems.clear();

                if (editMode) {
                    tvDelete.setText("取消编辑");
                } else {
                    tvDelete.setText("编辑");
                }

                foodAdapter.setSelectMode(editMode);
                shopAdapter.setSelectMode(editMode);

                if (editMode) {

                    deleteView.setVisibility(View.VISIBLE);
                } else {
                    deleteView.setVisibility(View.GONE);
                }

                break;

            case R.id.delete:

                if (LoginChecker.isLoggedIn(this)) {
                    // Only runs when logged in; otherwise the tap does nothing. With nothing
                    // selected in either adapter, a toast asks the user to pick items and no
                    // request is sent.
                    if (foodAdapter.selectedStatuses.size() == 0 && shopAdapter.selectedItems.size() == 0) {

                        showToast("请选择要取消收藏的菜品或者店铺");
                    } else {

                        showLoading();

                        // Sends one request per selected item. For example, 2 selected foods and 1
                        // selected shop send 3 cancelCollection calls, each using the selected
                        // value turned into a string as the id.
                        for (int i = 0; i < foodAdapter.selectedStatuses.size(); i++) {
                            collectRequest.cancelCollection("" + foodAdapter.selectedStatuses.get(i), MyApplication.dataHolder.getUserId());
                        }

                        for (int i = 0; i < shopAdapter.selectedItems.size(); i++) {
                            collectRequest.cancelCollection("" + (String) shopAdapter.selectedItems.get(i), MyApplication.dataHolder.getUserId());
                        }
                    }
                }

                break;
        }
    }
}
