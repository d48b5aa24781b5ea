/*
 * Lists the user's orders and filters them either by status radio buttons or by a grid in a
 * slide-down screening panel. Each filter sets orderType and calls OrderApi.queryOrders with the
 * user id; replies come back through the handler to OrderMessageHandler. The checkbox shows or
 * hides the panel, and choosing a filter closes it. loadOrders runs at start and again when login,
 * order detail or request 4 return. gridSelected and the radio group are kept so that a radio tap
 * clears the grid selection and a grid pick unchecks the radio.
 */
package com.alvelix.runquick.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.adapter.AllOrderAdapter;
import com.alvelix.runquick.adapter.ScreeningAdapter;
import com.alvelix.runquick.adapter.ScreeningSelectListener;
import com.alvelix.runquick.activity.NoActivit;
import com.alvelix.runquick.activity.order.OrderDetailActivity;
import com.alvelix.runquick.activity.user.UserLoginActivity;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.api.OrderApi;
import com.alvelix.runquick.fragment.base.BaseFragment;
import com.alvelix.runquick.utils.LoginChecker;
import com.selrimex.views.NoScrollListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener,
        RadioGroup.OnCheckedChangeListener, ScreeningSelectListener {
    private NoScrollListView orderList;
    private LinearLayout screeningPanel;
    public LinearLayout screeningLayout;
    public CheckBox screeningCheckBox;
    private RadioGroup statusGroup;
    private GridView screeningGrid;
    private ScreeningAdapter screeningAdapter;
    private View returnView;
    /**
     * A static flag set outside this class; a return from order detail reloads only while it is
     * set, and that reload clears it.
     */
    public static boolean needRefresh = false;
    AllOrderAdapter orderAdapter;
    private List screeningItems;
    List orders;
    /**
     * The filter code sent to queryOrders: "1" to "3" come from the radio buttons and "4" to "8"
     * from the screening grid; it starts at "1".
     */
    private String orderType = "1";
    NoActivit loadMoreView;
    private OrderApi orderLoader;
    TextView emptyText;
    RelativeLayout emptyLayout;
    /**
     * True after a grid pick; the next radio tap uses it to clear the grid's selected position.
     */
    private boolean gridSelected = false;
    private Handler handler = new Handler(new OrderMessageHandler(this));

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order, container, false);
        screeningLayout = (LinearLayout) rootView.findViewById(R.id.orderScreeningLayout);
        orderList = (NoScrollListView) rootView.findViewById(R.id.order_detail_list);
        screeningCheckBox = (CheckBox) rootView.findViewById(R.id.order_screening_show_checkbox);
        statusGroup = (RadioGroup) rootView.findViewById(R.id.order_screening_show_button_group1);
        screeningPanel = (LinearLayout) rootView.findViewById(R.id.order_screening_show_linear);
        returnView = rootView.findViewById(R.id.return_view);
        screeningGrid = (GridView) rootView.findViewById(R.id.order_screening_show_grid_view);
        loadMoreView = (NoActivit) rootView.findViewById(R.id.no_activiy);
        emptyText = (TextView) rootView.findViewById(R.id.no_item_text);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.me_upihui_no_relative);
        loadMoreView.setLodaMore(new OrderReloadListener(this));
        orderList.setOnItemClickListener(this);
        return rootView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        orderLoader = new OrderApi(handler);
        screeningItems = new ArrayList();
        screeningItems.add("餐饮");
        orders = new ArrayList();
        // The adapter is given the same orders list that onItemClick indexes, plus the loader and
        // this fragment.
        orderAdapter = new AllOrderAdapter(getActivity(), orders, orderLoader, this);
        orderList.setAdapter(orderAdapter);
        screeningAdapter = new ScreeningAdapter(getActivity(), screeningItems);
        screeningAdapter.setSelectListener(this);
        screeningGrid.setAdapter(screeningAdapter);
        statusGroup.setOnCheckedChangeListener(this);
        screeningCheckBox.setOnCheckedChangeListener(this);
        returnView.setOnClickListener(this);
        emptyLayout.setOnClickListener(this);
        loadOrders();
    }

    /**
     * When logged out, empties the list, shows the empty layout with a login hint and a toast.
     * When logged in, shows a loading dialog, hides the empty layout and queries with the current
     * orderType.
     */
    public void loadOrders() {
        if (!LoginChecker.isLoggedIn(getActivity())) {
            orders.clear();
            orderAdapter.notifyDataSetChanged();
            emptyText.setText("你还没登陆");
            emptyLayout.setVisibility(View.VISIBLE);
            showToast("请先登陆");
        } else {
            showLoadingDialog("正在加载你的订单");
            emptyLayout.setVisibility(View.GONE);
            orderLoader.queryOrders(MyApplication.dataHolder.getUserId(), orderType);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the login started from the empty layout, and request 3 is order detail,
        // which reloads only when needRefresh is set.
        if (requestCode == 1 && resultCode == 1) {
            loadOrders();
        } else if (requestCode == 4 && resultCode == 4) {
            loadOrders();
        } else if (requestCode == 3 && resultCode == 3 && needRefresh) {
            loadOrders();
            needRefresh = false;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The panel slides from minus its measured height down to 0 over 500 ms, so a panel
            // 300 px high starts 300 px above its place.
            int translate = screeningPanel.getMeasuredHeight();
            screeningLayout.setVisibility(View.VISIBLE);
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(screeningPanel, "translationY", -translate, 0);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(500);
            animatorSet.play(animator1);
            animatorSet.start();
        } else {
            // Unchecking hides the panel at once, with no animation.
            screeningLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {
        // Acting only while the button is pressed limits reloads to user taps, so check changes
        // made in code, such as the one in onItemSelected, start no query.
        if (((RadioButton) rootView.findViewById(checkId)).isPressed()) {
            if (!((RadioButton) rootView.findViewById(checkId)).isChecked()) {
                ((RadioButton) rootView.findViewById(checkId)).setChecked(true);
            }
            // Clears the grid's selection so that only the radio filter shows as chosen.
            if (gridSelected) {
                screeningAdapter.setSelectedPosition(-1);
            }
            // For example, the after-sale radio sets orderType to "3" before the query.
            switch (checkId) {
                case R.id.order_all_radio:
                    orderType = "1";
                    break;
                case R.id.order_ing_radio:
                    orderType = "2";
                    break;
                case R.id.order_after_sale_radio:
                    orderType = "3";
                    break;
            }
            // This path checks that dataHolder is non-null rather than asking LoginChecker; when
            // it queries, it also closes the panel and unchecks the toggle.
            if (MyApplication.dataHolder != null) {
                showLoadingDialog("数据加载中");
                orderLoader.queryOrders(MyApplication.dataHolder.getUserId(), orderType);
                screeningLayout.setVisibility(View.GONE);
                screeningCheckBox.setChecked(false);
                gridSelected = false;
            } else {
                showToast("请先登陆");
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Tapping the empty layout opens login with request 1, but only when logged out; a click
        // on any other view, which here is the return view, closes the panel.
        if (v.getId() == R.id.me_upihui_no_relative) {
            if (!LoginChecker.isLoggedIn(getActivity())) {
                startActivityForResult(new Intent(getActivity(), UserLoginActivity.class), 1);
                animateInFromRight();
            }
        } else {
            screeningLayout.setVisibility(View.GONE);
            screeningCheckBox.setChecked(false);
        }
    }

    @Override
    public void onItemSelected(int position) {
        // Grid position maps to orderType: position 0 gives "4", rising to "8" for position 4; any
        // other position keeps the previous type.
        switch (position) {
            case 0:
                orderType = "4";
                break;
            case 1:
                orderType = "5";
                break;
            case 2:
                orderType = "6";
                break;
            case 3:
                orderType = "7";
                break;
            case 4:
                orderType = "8";
                break;

        }
        if (MyApplication.dataHolder != null) {
            showLoadingDialog("数据加载中");
            orderLoader.queryOrders(MyApplication.dataHolder.getUserId(), orderType);
            screeningLayout.setVisibility(View.GONE);
            screeningCheckBox.setChecked(false);
            gridSelected = false;
        } else {
            showToast("请先登陆");
        }
        // Unchecks the selected radio, if there is one (-1 means none), so the grid filter
        // replaces it.
        int checkId = statusGroup.getCheckedRadioButtonId();
        if (checkId != -1) {
            ((RadioButton) rootView.findViewById(checkId)).setChecked(false);
        }
        screeningLayout.setVisibility(View.GONE);
        screeningCheckBox.setChecked(false);
        // Set last, after the query step cleared it, so the next radio tap clears the grid
        // selection.
        gridSelected = true;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The tapped position is used as an index into orders, the list given to the adapter; the
        // detail screen opens with request code 3.
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        intent.putExtra("order", (Serializable) orders.get(position));
        startActivityForResult(intent, 3);
        animateInFromRight();
    }
}
