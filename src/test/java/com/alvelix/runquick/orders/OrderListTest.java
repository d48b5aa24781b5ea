/*
 * Tests cover the orders tab's list: the logged-out view, logging in, filtering by status and by
 * business line, and the pay, confirm, delete and cancel actions on a row. They also cover the
 * error views when loading fails and the retry. The list is newest first; rows are read through
 * `row()` and `statuses()`. `choose()` presses a radio button as a finger would, since the screen
 * only reacts to pressed buttons.
 */
package com.alvelix.runquick.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.MainActivity;
import com.alvelix.runquick.activity.food.OnlinPayActivity;
import com.alvelix.runquick.activity.user.UserLoginActivity;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.config.AppConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 26: the order list by status and business line, and the actions on a row. */
public class OrderListTest extends OrdersTestBase {

    @Test
    public void logInFromTheEmptyViewThenFilterByStatusAndLine() {
        logIn();
        placeOrder(true, 101);
        placeOrder(false, 102);
        // The newest order is put at status 6, which shows as 售后.
        server.store().setOrderStatus(placeOrder(false, 103), 6);
        // Clearing `dataHolder` logs the app out while the orders stay in the store, so the tab
        // shows the not-logged-in view.
        MyApplication.dataHolder = null;

        MainActivity main = openOrders();
        assertEquals("你还没登陆", text(main, R.id.no_item_text));
        main.findViewById(R.id.me_upihui_no_relative).performClick();
        Intent login = started(main, UserLoginActivity.class);
        UserLoginActivity loginScreen = open(UserLoginActivity.class, login);
        type(loginScreen, R.id.et_phone, SEED_PHONE);
        type(loginScreen, R.id.et_pwd, SEED_PASSWORD);
        loginScreen.findViewById(R.id.tv_login).performClick();
        waitFor(loginScreen::isFinishing);
        // The login screen's result is delivered to `main` as its reply, which makes the tab load
        // the orders.
        shadowOf(main).receiveResult(login, shadowOf(loginScreen).getResultCode(), null);
        waitFor(() -> orderCount(main) == 3);
        // Newest first: the status-6 order, then the cash order (等待配送), then the unpaid online
        // order (等待确认 with 去付款).
        assertEquals(Arrays.asList("售后", "等待配送", "等待确认"), statuses(main));
        assertTrue(visibleTexts(row(main, 2)).containsAll(Arrays.asList("餐饮", "川味小馆", "等待付款：", "￥29", "去付款", "取消订单")));

        // 进行中 keeps the two orders that are not in after-sales.
        choose(main.findViewById(R.id.order_ing_radio));
        waitFor(() -> orderCount(main) == 2);
        assertEquals(Arrays.asList("等待配送", "等待确认"), statuses(main));
        choose(main.findViewById(R.id.order_after_sale_radio));
        waitFor(() -> orderCount(main) == 1);
        GridView lines = (GridView) main.findViewById(R.id.order_screening_show_grid_view);
        // The first entry of the line grid brings all three orders back.
        choose(lines.getAdapter().getView(0, null, lines).findViewById(R.id.order_screening_show_button));
        waitFor(() -> orderCount(main) == 3);

        // A line the list has no icon for: its row keeps nothing of the order shown there before.
        line = "3";
        // This order is placed on line "3" and becomes the newest row under 进行中.
        placeOrder(false, 104);
        choose(main.findViewById(R.id.order_ing_radio));
        waitFor(() -> statuses(main).equals(Arrays.asList("等待配送", "等待配送", "等待确认")));
        assertEquals("", text(row(main, 0), R.id.demo_name));
        assertNull(((ImageView) row(main, 0).findViewById(R.id.goods_order_icon_image)).getDrawable());
    }

    @Test
    public void payConfirmDeleteAndCancelOnARow() {
        logIn();
        String paid = placeOrder(true, 101);
        String unpaid = placeOrder(true, 102);
        String cash = placeOrder(false, 103);
        MainActivity main = openOrders();
        waitFor(() -> orderCount(main) == 3);
        assertEquals(Arrays.asList("等待配送", "等待确认", "等待确认"), statuses(main));

        // Row 2 is the oldest order, `paid`; its pay button starts payment with that order's
        // number and amount 29.
        row(main, 2).findViewById(R.id.googs_order_pay_button).performClick();
        Intent pay = started(main, OnlinPayActivity.class);
        assertEquals(paid, pay.getStringExtra("singleNumber"));
        assertEquals("29", pay.getStringExtra("singleMoney"));
        server.store().markPaid(paid);
        // Result code 4 is the payment screen's reply; the list reloads and the order shows 等待配送.
        shadowOf(main).receiveResult(pay, 4, null);
        waitFor(() -> statuses(main).get(2).equals("等待配送"));

        // Row 0 is the cash order; confirming it shows 完成 and sets the stored status to 0.
        row(main, 0).findViewById(R.id.googs_order_sure_button).performClick();
        waitFor(() -> statuses(main).get(0).equals("完成"));
        assertEquals(0, order(cash).get("SingleStatus"));
        row(main, 0).findViewById(R.id.oder_delete_button).performClick();
        // The delete asks in a dialog; after OK the row goes and the store marks the order
        // "deleted" instead of dropping it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        waitFor(() -> orderCount(main) == 2);
        assertTrue(order(cash).containsKey("deleted"));

        // After the delete, row 0 is `unpaid`; cancelling it removes the row and marks the stored
        // order "cancelled".
        row(main, 0).findViewById(R.id.cale_order_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        waitFor(() -> orderCount(main) == 1);
        assertTrue(order(unpaid).containsKey("cancelled"));
    }

    @Test
    public void failedLoadShowsWhyAndRetries() {
        logIn();
        placeOrder(false, 101);
        ConnectivityManager network = (ConnectivityManager) MyApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        // With no active network the list shows 网络请求失败.
        shadowOf(network).setActiveNetworkInfo(null);
        MainActivity main = openOrders();
        waitFor(() -> visibleTexts(main.findViewById(R.id.no_activiy)).contains("网络请求失败"));

        shadowOf(network).setActiveNetworkInfo(connected);
        String working = AppConfig.baseUrl;
        // The network is back, but the base address points where no server answers, so the request
        // fails and the list shows 系统故障.
        AppConfig.baseUrl = "http://127.0.0.1:1/";
        main.findViewById(R.id.show_image).performClick();
        waitFor(() -> visibleTexts(main.findViewById(R.id.no_activiy)).contains("系统故障"));

        // `AppConfig.baseUrl` is static, so it is restored before the retry that loads the one
        // order and clears the error view.
        AppConfig.baseUrl = working;
        main.findViewById(R.id.show_image).performClick();
        waitFor(() -> orderCount(main) == 1);
        assertTrue(visibleTexts(main.findViewById(R.id.no_activiy)).isEmpty());
    }

    /** A finger press on the choice, as the screen only follows pressed buttons. */
    static void choose(View button) {
        // The check happens between press and release, so the screen sees a pressed button change.
        button.setPressed(true);
        ((RadioButton) button).setChecked(true);
        button.setPressed(false);
    }

    static List<String> statuses(MainActivity main) {
        List<String> texts = new ArrayList<String>();
        // Reads each row's status text from top to bottom.
        for (int i = 0; i < orderCount(main); i++) texts.add(((TextView) row(main, i).findViewById(R.id.order_status)).getText().toString());
        return texts;
    }
}
