/*
 * Tests the order screen opened from the shop's cart. It checks what the screen shows for the cart
 * and the address, and that cash orders wait for an SMS code while online ones go straight to
 * payment. It also covers changing quantities and picking or adding the delivery address from the
 * screen. Each test checks the fields the server store received for the order. Prices come from
 * 川味小馆's menu with a delivery fee of 3.
 */
package com.alvelix.runquick.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.MainActivity;
import com.alvelix.runquick.activity.food.AddNewAddressActivity;
import com.alvelix.runquick.activity.food.MyAddressActivity;
import com.alvelix.runquick.activity.food.OnlinPayActivity;
import com.alvelix.runquick.activity.food.SubmitOrdersActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Job 21: the order screen the shop's cart opens, submitting cash orders after an SMS check, or online ones. */
public class SubmitOrderTest extends CheckoutTestBase {

    @Test
    public void aCashOrderIsSavedOnceTheSmsCodeIsRight() {
        logIn();
        addAddress("张三", "13800000001", "春熙路1号");
        // 回锅肉 twice and 米饭 once.
        SubmitOrdersActivity submit = checkOut("回锅肉", "回锅肉", "米饭");
        assertEquals("确认订单", text(submit, R.id.tv_title));
        waitFor(() -> text(submit, R.id.user_name).equals("张三"));
        assertEquals("四川省成都市锦江区春熙路1号", text(submit, R.id.user_address));
        // 26 × 2 for 回锅肉, plus 2 for 米饭 and 3 for delivery, gives 57.
        assertEquals("￥ 57.0", text(submit, R.id.tv_all_price));
        assertEquals("￥ 57.0", text(submit, R.id.tv_all_price_1));
        type(submit, R.id.shop_detail_describe, "少放辣");

        submit.findViewById(R.id.save_order_button).performClick();
        // The code is answered for the phone of the chosen address.
        answerSms("13800000001", true);
        waitFor(() -> "下单成功!".equals(toast()));
        Map<String, Object> order = server.store().orders().get(0);
        // A cash order has Payments "0", SingleStatus 3 and the remark in message; the online
        // orders below get Payments "1" and status 1.
        assertEquals(Arrays.asList("张三", "0", 3, "少放辣", "0", "57"), Arrays.asList(order.get("ConsigneeName"),
                order.get("Payments"), order.get("SingleStatus"), order.get("message"), order.get("singleMode"), order.get("SingleMoney")));
        // After a cash order the main screen is opened on tab 0.
        assertEquals(0, started(submit, MainActivity.class).getIntExtra("toIndex", -1));
        // The cart is empty now, so the same screen can't send it again.
        assertEquals("你的订单是空的", clickForToast(submit.findViewById(R.id.save_order_button)));
        assertEquals(1, server.store().orders().size());
    }

    @Test
    public void restoredWithoutItsCartTheScreenOpensEmpty() {
        // As Android brings it back from its intent once the app's process, and the cart with it, is gone.
        SubmitOrdersActivity submit = open(SubmitOrdersActivity.class, new Intent(app(), SubmitOrdersActivity.class)
                .putExtra("mode", 0).putExtra("shopId", "川味小馆").putExtra("shipment", 3.0));
        assertEquals("￥ 3.0", text(submit, R.id.tv_all_price));
    }

    @Test
    public void aWrongSmsCodeSendsNoOrder() {
        SubmitOrdersActivity submit = checkOutWithAddress("米饭");
        submit.findViewById(R.id.save_order_button).performClick();
        answerSms("13800000001", false);
        assertEquals("验证码错误", toast());
        // A wrong code keeps the code dialog showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, server.store().orders().size());
    }

    @Test
    public void anOnlineOrderForAReservedTimeGoesToPayment() {
        SubmitOrdersActivity submit = checkOutWithAddress("麻婆豆腐");
        submit.findViewById(R.id.yuding_radioButton).performClick();
        // A reserved time is chosen on a two-column wheel of hours and minutes, which closes after
        // the minute is tapped.
        submit.findViewById(R.id.time_select_linear).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        pick(wheel, R.id.select_list_1, "18时");
        pick(wheel, R.id.select_list_2, "30分");
        assertFalse(wheel.isShowing());
        assertEquals("18:30", text(submit, R.id.time_select_view));
        submit.findViewById(R.id.online_radioButton11).performClick();

        assertEquals("下单成功!", clickForToast(submit.findViewById(R.id.save_order_button)));
        Map<String, Object> order = server.store().orders().get(0);
        // singleMode "1" marks the reserved order and doomTime carries the chosen time; 21 is 18
        // for 麻婆豆腐 plus 3.
        assertEquals(Arrays.asList("1", 1, "1", "18:30", "21"), Arrays.asList(order.get("Payments"), order.get("SingleStatus"),
                order.get("singleMode"), order.get("doomTime"), order.get("SingleMoney")));
        Intent pay = started(submit, OnlinPayActivity.class);
        assertEquals(order.get("SingleNumber"), pay.getStringExtra("singleNumber"));
        // The payment screen gets the order number and the amount as string extras.
        assertEquals("21", pay.getStringExtra("singleMoney"));
    }

    @Test
    public void aQuantityChangedInTheOrderDetailChangesTheTotalAndTheOrder() {
        SubmitOrdersActivity submit = checkOutWithAddress("回锅肉");
        assertEquals("￥ 29.0", text(submit, R.id.tv_all_price));

        submit.findViewById(R.id.info_orders_text).performClick();
        assertEquals(View.VISIBLE, submit.findViewById(R.id.oder_xiangqing_linear).getVisibility());
        // The detail panel lists each line and the delivery fee.
        assertEquals("￥3.0", text(submit, R.id.order_detail_tv_send_price));
        View line = row((ListView) submit.findViewById(R.id.order_detail_lv), 0);
        assertEquals("回锅肉", text(line, R.id.item_order_detail_shopname));
        // One more 回锅肉 gives 2 × 26 + 3 = 55, and both totals follow.
        line.findViewById(R.id.add).performClick();
        assertEquals("￥ 55.0", text(submit, R.id.tv_all_price));
        assertEquals("￥ 55.0", text(submit, R.id.tv_all_price_1));

        submit.findViewById(R.id.online_radioButton11).performClick();
        assertEquals("下单成功!", clickForToast(submit.findViewById(R.id.save_order_button)));
        Map<String, Object> order = server.store().orders().get(0);
        assertEquals("55", order.get("SingleMoney"));
        // The changed quantity reaches the order line as Copies "2".
        assertEquals("2", ((Map) ((List) order.get("lines")).get(0)).get("Copies"));
    }

    @Test
    public void withoutAnAddressOneIsAddedFromTheScreenAndChosen() {
        logIn();
        SubmitOrdersActivity submit = checkOut("米饭");
        // With no saved address, the screen shows the add prompt in place of the address block
        // once loading ends.
        waitFor(() -> submit.findViewById(R.id.no_a_text).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, submit.findViewById(R.id.user_info_view).getVisibility());
        assertEquals("请选择地址", clickForToast(submit.findViewById(R.id.save_order_button)));

        submit.findViewById(R.id.no_a_text).performClick();
        Intent request = started(submit, AddNewAddressActivity.class);
        AddNewAddressActivity add = open(AddNewAddressActivity.class, request);
        AddressTest.loaded();
        type(add, R.id.et_name, "王五");
        type(add, R.id.et_phone, "13900000003");
        AddressTest.pickRegion(add, "四川省", "成都市", "青羊区");
        type(add, R.id.et_detail_address, "宽窄巷子5号");
        assertEquals("添加成功", clickForToast(add.findViewById(R.id.btn_save)));
        // The new address comes back as the add screen's result and becomes the order's address.
        giveBack(submit, request, add);
        waitFor(() -> text(submit, R.id.user_name).equals("王五"));
        assertEquals("四川省成都市青羊区宽窄巷子5号", text(submit, R.id.user_address));
        assertEquals(View.GONE, submit.findViewById(R.id.no_a_text).getVisibility());
    }

    @Test
    public void anotherAddressChosenFromTheListIsTheOneOrdered() {
        logIn();
        addAddress("张三", "13800000001", "春熙路1号");
        addAddress("李四", "13800000002", "春熙路2号");
        SubmitOrdersActivity submit = checkOut("米饭");
        waitFor(() -> text(submit, R.id.user_name).equals("张三"));

        submit.findViewById(R.id.user_info_view).performClick();
        Intent request = started(submit, MyAddressActivity.class);
        MyAddressActivity list = open(MyAddressActivity.class, request);
        waitFor(() -> AddressTest.listed(list).size() == 2);
        // dx 0 makes swipe a plain tap on the second row, which chooses it and finishes the list.
        swipe(row((ListView) list.findViewById(R.id.lv_my_address), 1).findViewById(R.id.ll_my_address_container), 0);
        giveBack(submit, request, list);
        assertEquals("李四", text(submit, R.id.user_name));

        submit.findViewById(R.id.online_radioButton11).performClick();
        assertEquals("下单成功!", clickForToast(submit.findViewById(R.id.save_order_button)));
        assertEquals("李四", server.store().orders().get(0).get("ConsigneeName"));
    }
}
