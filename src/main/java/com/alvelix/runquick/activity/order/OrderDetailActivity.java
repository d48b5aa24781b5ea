/*
 * Shows one order passed in the intent under the key order and lets the user act on it. initData
 * reads the order and builds OrderApi with this screen's handler, and initView finds the views and
 * attaches a footer to the goods list. initListener fills every field from the order, so it relies
 * on both having run first. Clicks then confirm receipt through OrderApi, open the dispatcher map
 * or dialer, expand the goods list, open the comment screen or start payment, and a payment result
 * marks OrderFragment for refresh.
 */
package com.alvelix.runquick.activity.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.activity.food.OnlinPayActivity;
import com.alvelix.runquick.adapter.OrderGoodsAdapter;
import com.alvelix.runquick.adapter.OrderStepAdapter;
import com.alvelix.runquick.api.OrderApi;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.fragment.OrderFragment;
import com.alvelix.runquick.model.Order;
import com.alvelix.runquick.model.OrderStep;
import com.alvelix.runquick.utils.LoginChecker;
import com.selrimex.views.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView userNameText;
    private TextView userPhoneText;
    private TextView userAddressText;
    private TextView dispatchNumText;
    private TextView dispatchStateText;
    private TextView orderTimeText;
    private TextView payMethodText;
    private TextView goodsPriceText;
    private TextView dispatchPriceText;
    private TextView totalPriceText;
    private TextView payModeText;
    private Button sureGetButton;
    private Button backButton;
    private ImageView completeImage;
    private TextView titleText;
    private RecyclerView stepList;
    private OrderStepAdapter stepAdapter;
    private List stepItems;
    private NoScrollListView goodsListView;
    private OrderGoodsAdapter goodsAdapter;
    private TextView showAllText;
    private Button surePayButton;
    private Button commentButton;
    private Order order;
    private OrderApi orderApi;
    private View footerView;
    private LinearLayout sendPositionLayout;
    private LinearLayout sendPhoneLayout;
    private LinearLayout dispatcherLayout;
    private View grayLine1;
    private View grayLine2;
    /**
     * Messages sent to this handler go to an OrderDetailHandlerCallback that holds this activity.
     */
    private Handler handler = new Handler(new OrderDetailHandlerCallback(this));

    @Override
    public void initData() {
        // The order extra must hold an Order, because initListener and onClick read its fields
        // directly.
        order = (Order) getIntent().getSerializableExtra("order");
        orderApi = new OrderApi(handler);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.order_detail);
    }

    @Override
    public void initView() {
        userNameText = (TextView) findViewById(R.id.tv_user_name);
        userPhoneText = (TextView) findViewById(R.id.tv_user_phone);
        userAddressText = (TextView) findViewById(R.id.tv_user_address);
        dispatchNumText = (TextView) findViewById(R.id.tv_dispatch_num);
        dispatchStateText = (TextView) findViewById(R.id.tv_dispatch_state);
        payMethodText = (TextView) findViewById(R.id.tv_pay_method);
        totalPriceText = (TextView) findViewById(R.id.tv_total_price);
        completeImage = (ImageView) findViewById(R.id.iv_is_complete);
        goodsPriceText = (TextView) findViewById(R.id.tv_goods_price);
        dispatchPriceText = (TextView) findViewById(R.id.tv_dispatch_price);
        orderTimeText = (TextView) findViewById(R.id.tv_order_time);
        backButton = (Button) findViewById(R.id.btn_back);
        surePayButton = (Button) findViewById(R.id.tv_sure_pay);
        titleText = (TextView) findViewById(R.id.tv_title);
        payModeText = (TextView) findViewById(R.id.show_pay_mode);
        goodsListView = (NoScrollListView) findViewById(R.id.lv_goods);
        commentButton = (Button) findViewById(R.id.tv_comment);
        sureGetButton = (Button) findViewById(R.id.tv_sure_get);
        stepList = (RecyclerView) findViewById(R.id.order_step);
        // The progress steps are laid out in a single horizontal row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        stepList.setLayoutManager(layoutManager);
        // The footer holds the show-all link. It is added to the list below and removed again in
        // initListener when there are three goods or fewer.
        footerView = LayoutInflater.from(this).inflate(R.layout.order_detail_foot, null, false);
        showAllText = (TextView) footerView.findViewById(R.id.tv_show_all);
        sendPositionLayout = (LinearLayout) findViewById(R.id.send_position_linear);
        sendPhoneLayout = (LinearLayout) findViewById(R.id.send_phone_linear);
        dispatcherLayout = (LinearLayout) findViewById(R.id.ll_dispacher1);
        grayLine1 = (View) findViewById(R.id.send_gray_line1);
        grayLine2 = (View) findViewById(R.id.send_gray_line2);
        goodsListView.addFooterView(footerView);
        backButton.setOnClickListener(this);
        showAllText.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        sureGetButton.setOnClickListener(this);
        goodsListView.setFocusable(false);
        sendPositionLayout.setOnClickListener(this);
        sendPhoneLayout.setOnClickListener(this);
        surePayButton.setOnClickListener(this);
    }

    /**
     * 订单初始化信息
     */
    @Override
    public void initListener() {
        titleText.setText("订单详情");
        userNameText.setText(order.userName);
        userPhoneText.setText("电话" + order.userPhone);
        userAddressText.setText(order.province + order.city + order.district + order.address);
        dispatchNumText.setText("" + order.singleNumber);
        // payType 1 labels the amount as cash on delivery. State 1 then overrides that label with
        // the waiting-for-payment text and reveals the pay button.
        if (order.payType.equals("1")) {
            payModeText.setText("货到付款：");
        } else {
            payModeText.setText("付款：");
        }
        if (order.state == 1) {
            payModeText.setText("等待付款：");
            surePayButton.setVisibility(View.VISIBLE);
        }
        // The dispatcher row and both divider lines appear only when markiId is set and state is
        // 4. Otherwise the state text shows the dispatcher name, or a waiting-for-assignment text
        // when the name is the literal string null.
        if (order.markiId != null && order.state == 4) {
            dispatchStateText.setText(order.dispatcherName);
            dispatcherLayout.setVisibility(View.VISIBLE);
            grayLine2.setVisibility(View.VISIBLE);
            grayLine1.setVisibility(View.VISIBLE);
        } else {
            dispatcherLayout.setVisibility(View.GONE);
            grayLine2.setVisibility(View.GONE);
            grayLine1.setVisibility(View.GONE);
            if (order.dispatcherName.equals("null")) {
                dispatchStateText.setText("等待分配");
            } else {
                dispatchStateText.setText(order.dispatcherName);
            }
        }
        orderTimeText.setText(order.time);
        // The payment method shows payType 0 as cash and any other value as online.
        if (order.payType.equals("0")) {
            payMethodText.setText("现金支付");
        } else {
            payMethodText.setText("网上支付");
        }
        goodsPriceText.setText(order.goodsPrice);
        dispatchPriceText.setText(order.dispatchPrice);
        // The total field shows goodsPrice parsed as a double, so 25 becomes 25.0; a non-numeric
        // price throws NumberFormatException.
        totalPriceText.setText(""
                + Double.parseDouble(order.goodsPrice));

        // Seven fixed steps with indices 0 to 6, from waiting for confirmation to completed.
        stepItems = new ArrayList<>();
        OrderStep item1 = new OrderStep();
        item1.setIndex(0);
        item1.setName("等待确认");
        stepItems.add(item1);
        OrderStep item2 = new OrderStep();
        item2.setIndex(1);
        item2.setName("客服已确认");
        stepItems.add(item2);
        OrderStep item3 = new OrderStep();
        item3.setIndex(2);
        item3.setName("等待配送");
        stepItems.add(item3);
        OrderStep item4 = new OrderStep();
        item4.setIndex(3);
        item4.setName("配送中");
        stepItems.add(item4);
        OrderStep item5 = new OrderStep();
        item5.setIndex(4);
        item5.setName("已签收");
        stepItems.add(item5);
        OrderStep item6 = new OrderStep();
        item6.setIndex(5);
        item6.setName("售后");
        stepItems.add(item6);
        OrderStep item7 = new OrderStep();
        item7.setIndex(6);
        item7.setName("完成");
        stepItems.add(item7);
        stepAdapter = new OrderStepAdapter(this, stepItems);
        if (order != null) {
            // State n highlights step n-1, so state 4 marks index 3, the in-delivery step. State 0
            // sets step 7, one past the last index, and swaps the confirm-receipt button for the
            // comment button.
            if (order.state != 0) {
                stepAdapter.setCurrentStep(order.state - 1);
            } else {
                stepAdapter.setCurrentStep(7);
                commentButton.setVisibility(View.VISIBLE);
                sureGetButton.setVisibility(View.GONE);
            }
        }
        stepList.setAdapter(stepAdapter);
        // The completion stamp appears only for state 6.
        if (order.state == 6) {
            completeImage.setVisibility(View.VISIBLE);
        } else {
            completeImage.setVisibility(View.GONE);
        }
        // With more than three goods, only the first three are shown as a subList view of
        // goodsList, and the footer stays to expand them. The fifth adapter argument is true only
        // for states 0, 5 and 6.
        if (order.goodsList.size() > 3) {
            if (order.state == 0 || order.state == 5 || order.state == 6) {
                goodsAdapter = new OrderGoodsAdapter(this, order.goodsList.subList(0, 3),
                        order.singleNumber, order.demoFlag, true, true);
            } else {
                goodsAdapter = new OrderGoodsAdapter(this, order.goodsList.subList(0, 3),
                        order.singleNumber, order.demoFlag, false, true);
            }
        } else {
            if (order.state == 0 || order.state == 5 || order.state == 6) {
                goodsAdapter = new OrderGoodsAdapter(this, order.goodsList,
                        order.singleNumber, order.demoFlag, true, true);
            } else {
                goodsAdapter = new OrderGoodsAdapter(this, order.goodsList,
                        order.singleNumber, order.demoFlag, false, true);
            }
            // Three goods or fewer are all visible, so the show-all footer is dropped.
            goodsListView.removeFooterView(footerView);
        }
        goodsAdapter.setListener(new OrderDetailServiceListener(this));
        goodsListView.setAdapter(goodsAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 comes from the payment screen started by tv_sure_pay. A result code of 4
        // from it sets OrderFragment.needRefresh.
        if (requestCode == 4 && resultCode == 4) {
            OrderFragment.needRefresh = true;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Result code 3 goes back to the caller here and also from the back button in onClick.
        setResult(3);
        closeActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                setResult(3);
                closeActivity();
                break;
            case R.id.tv_sure_get:
                // Confirming receipt calls insertOrder with the order number, demoFlag and user
                // id. The loading dialog stays up until something handles the outcome through the
                // handler.
                if (LoginChecker.isLoggedIn(this)) {
                    showLoadingWithMessage("确认收货中");
                    orderApi.insertOrder(
                            order.singleNumber, order.demoFlag,
                            MyApplication.dataHolder.getUserId()
                    );
                } else {
                    showToast("请重新登录");
                }
                break;
            case R.id.send_position_linear:
                Intent intent = new Intent(this, OrderSendPosition.class);
                // The map screen receives the order's markiId under the key MarkiId.
                intent.putExtra("MarkiId", order.markiId);
                startActivity(intent);
                applyEnterAnimation();
                break;
            case R.id.send_phone_linear:
                // ACTION_DIAL only opens the dialer with the number filled in. A blank number
                // shows a toast instead.
                if (order.dispatcherPhone.trim().length() != 0) {
                    Intent phoneItent = new Intent(
                            Intent.ACTION_DIAL,
                            Uri.parse("tel:" + order.dispatcherPhone));
                    startActivity(phoneItent);
                } else
                    showToast("配送的电话号码为空，请刷新。");

                break;
            case R.id.tv_show_all:
                // Show-all swaps in the full goods list and removes the footer, since everything
                // is now visible.
                goodsAdapter.setItems(order.goodsList);
                goodsAdapter.notifyDataSetChanged();
                goodsListView.removeFooterView(footerView);
                break;
            case R.id.tv_comment:
                Intent commentIntent = new Intent(this, OrderAllCommentActivity.class);
                // The whole Order travels in the intent, which works because Order is
                // Serializable, as the cast in initData shows.
                commentIntent.putExtra("order", order);
                startActivity(commentIntent);
                applyEnterAnimation();
                break;
            case R.id.tv_sure_pay:
                // Payment is started for a result with request code 4, which onActivityResult
                // matches; mode 1 and the goods price go along with it.
                Intent paySureIntent = new Intent(this, OnlinPayActivity.class);
                paySureIntent.putExtra("singleMoney", order.goodsPrice);
                paySureIntent.putExtra("singleNumber", order.singleNumber);
                paySureIntent.putExtra("mode", 1);
                startActivityForResult(paySureIntent, 4);
                break;
        }
    }
}
