/*
 * Tests the online payment screen reached by placing an online order of 麻婆豆腐. PayTask's paid flag
 * decides whether a payment answers paid, and AppConfig.unifiedOrderUrl can be pointed at the test
 * server. Both are static, so unpaid resets them after each test. An unpaid payment leaves the
 * order at SingleStatus 1 and makes leaving ask for confirmation. A paid one lets the screen close
 * toward the orders tab.
 */
package com.alvelix.runquick.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.MainActivity;
import com.alvelix.runquick.activity.food.OnlinPayActivity;
import com.alvelix.runquick.activity.food.SubmitOrdersActivity;
import com.alvelix.runquick.config.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

/** Job 23: paying an order online from the order screen; the payment providers' stand-ins answer unpaid. */
public class PayOnlineTest extends CheckoutTestBase {

    /**
     * Read when the test instance is built, before any test changes the static URL, so it holds
     * the configured value to restore.
     */
    private final String unifiedOrderUrl = AppConfig.unifiedOrderUrl;

    @After
    public void unpaid() {
        PayTask.setPaidForTest(false);
        AppConfig.unifiedOrderUrl = unifiedOrderUrl;
    }

    @Test
    public void anAlipayPaymentLeftUnpaidIsShownAsFailedAndTheOrderWaits() {
        OnlinPayActivity pay = payScreen();
        String number = (String) server.store().orders().get(0).get("SingleNumber");
        assertEquals("在线支付", text(pay, R.id.tv_title));
        assertEquals(number, text(pay, R.id.tv_order_number));
        // 21 is the dish's 18 plus the delivery fee of 3.
        assertEquals("￥ 21", text(pay, R.id.tv_pay_money));

        assertEquals("支付失败", clickForToast(pay.findViewById(R.id.btn_pay)));
        // After the failure the pay button is enabled again.
        assertTrue(pay.findViewById(R.id.btn_pay).isEnabled());
        assertEquals(1, server.store().order(number).get("SingleStatus"));
        pay.onBackPressed();
        // Backing out of an unpaid order only shows this confirm dialog, and the screen stays
        // open.
        assertEquals("订单还未支付，确定离开吗？", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void anAlipayPaymentAnsweredPaidLeadsToTheOrdersTab() {
        OnlinPayActivity pay = payScreen();
        PayTask.setPaidForTest(true);
        assertEquals("支付成功", clickForToast(pay.findViewById(R.id.btn_pay)));
        pay.onBackPressed();
        // After a paid payment, leaving sets result code 4 and opens the main screen on tab 1.
        assertEquals(4, shadowOf(pay).getResultCode());
        assertEquals(1, started(pay, MainActivity.class).getIntExtra("toIndex", -1));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aWechatPaymentGetsAUnifiedOrderAndStaysUnpaid() {
        AppConfig.unifiedOrderUrl = server.baseUrl() + "pay/unifiedorder";
        OnlinPayActivity pay = payScreen();
        String number = (String) server.store().orders().get(0).get("SingleNumber");
        pay.findViewById(R.id.rb_wechat).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        // The wait ends once the server has recorded the unified-order request.
        waitFor(() -> server.store().prepays().size() == 1);
        Map<String, Object> prepay = server.store().prepays().get(0);
        assertEquals(number, prepay.get("out_trade_no"));
        // total_fee is counted in hundredths: 21 × 100 = 2100.
        assertTrue(((String) prepay.get("body")).contains("<total_fee>2100</total_fee>"));
        // Running the main looper lets the screen handle the server's answer before the order is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.store().order(number).get("SingleStatus"));
        pay.onBackPressed();
        assertFalse(pay.isFinishing());
    }

    /** The payment screen for a new online order of 麻婆豆腐 (18 + 3 delivery), as the order screen opens it. */
    OnlinPayActivity payScreen() {
        SubmitOrdersActivity submit = checkOutWithAddress("麻婆豆腐");
        submit.findViewById(R.id.online_radioButton11).performClick();
        assertEquals("下单成功!", clickForToast(submit.findViewById(R.id.save_order_button)));
        return next(submit, OnlinPayActivity.class);
    }
}
