/*
 * Tests open an order's detail from the orders tab and check what it shows and does. At status 4
 * this covers the dish list, the courier's phone, the courier map and confirming receipt. For an
 * unpaid online order it covers paying, after which the result is passed back so the list
 * refreshes. `openDetail` is shared with other order tests: it taps a list row and opens the
 * detail from the intent the list started.
 */
package com.alvelix.runquick.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.MainActivity;
import com.alvelix.runquick.activity.food.OnlinPayActivity;
import com.alvelix.runquick.activity.order.OrderDetailActivity;
import com.alvelix.runquick.activity.order.OrderSendPosition;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Job 27: an order's detail, confirming receipt, calling the courier and seeing him on the map. */
public class OrderDetailTest extends OrdersTestBase {

    @Test
    public void detailConfirmCallAndMap() {
        logIn();
        String number = placeOrder(false, 101, 102, 103, 104);
        // At status 4 the step list marks 配送中 as the step in progress.
        server.store().setOrderStatus(number, 4);
        // 拍黄瓜 at a price with cents.
        ((List<Map<String, Object>>) order(number).get("lines")).get(3).put("Money", "8.5");
        MainActivity main = openOrders();
        OrderDetailActivity detail = openDetail(main, 0);

        List<String> texts = visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("订单详情", number, "李师傅", "张三", "电话13811112222",
                "四川省成都市锦江区春熙路1号", "77", "3", "77.0", "现金支付", "回锅肉", "麻婆豆腐", "夫妻肺片", "查看全部商品")));
        // Only the first three dishes are listed; the fourth appears after 查看全部商品 is tapped.
        assertFalse(texts.contains("拍黄瓜"));
        RecyclerView steps = (RecyclerView) detail.findViewById(R.id.order_step);
        assertEquals(7, steps.getAdapter().getItemCount());
        assertEquals(Arrays.asList("等待确认", "客服已确认", "等待配送", "配送中"), visibleTexts(steps).subList(0, 4));
        // Child 3 is the 配送中 step; under status 4 its icon is the "doing" drawable.
        assertEquals(R.drawable.order_step_doing, shadowOf(((ImageView) steps.getChildAt(3).findViewById(R.id.iv_step_state))
                .getDrawable()).getCreatedFromResId());
        detail.findViewById(R.id.tv_show_all).performClick();
        waitFor(() -> visibleTexts(detail.findViewById(R.id.lv_goods)).containsAll(Arrays.asList("拍黄瓜", "￥8.5")));

        detail.findViewById(R.id.send_phone_linear).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());

        detail.findViewById(R.id.send_position_linear).performClick();
        OrderSendPosition map = next(detail, OrderSendPosition.class);
        assertEquals("配送员定位", visibleTexts(map.findViewById(R.id.tv_title)).get(0));
        LatLng centre = ((MapView) map.findViewById(R.id.map)).getMap().getCameraPosition().target;
        // The map is centred on the courier's location held by the store, within 1e-6 degrees.
        assertEquals(30.679879, centre.latitude, 1e-6);
        assertEquals(104.064855, centre.longitude, 1e-6);

        // Confirming receipt sets the stored status to 0, which the list shows as 完成.
        assertEquals("确认收货成功！", clickForToast(detail.findViewById(R.id.tv_sure_get)));
        assertEquals(0, order(number).get("SingleStatus"));
    }

    @Test
    public void payingFromTheDetailRefreshesTheListOnReturn() {
        logIn();
        String number = placeOrder(true, 101);
        MainActivity main = openOrders();
        OrderDetailActivity detail = openDetail(main, 0);
        // The intent `main` started for the detail is kept so that the detail's result can later
        // be delivered to `main` as the reply to it.
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(View.GONE, detail.findViewById(R.id.ll_dispacher1).getVisibility());
        assertTrue(visibleTexts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("等待付款：", "网上支付", "去支付")));

        detail.findViewById(R.id.tv_sure_pay).performClick();
        Intent pay = started(detail, OnlinPayActivity.class);
        assertEquals(number, pay.getStringExtra("singleNumber"));
        server.store().markPaid(number);
        // The payment screen's reply is code 4, and the store has already marked the order paid.
        shadowOf(detail).receiveResult(pay, 4, null);
        detail.findViewById(R.id.btn_back).performClick();
        // Passing the detail's result code back to `main` makes the list reload and show the order
        // as 等待配送.
        shadowOf(main).receiveResult(request, shadowOf(detail).getResultCode(), null);
        waitFor(() -> OrderListTest.statuses(main).equals(Arrays.asList("等待配送")));
    }

    /** Taps the row of the order list and opens the detail the list asks for. */
    static OrderDetailActivity openDetail(MainActivity main, int position) {
        // Waits until the list holds the row; the list loads asynchronously.
        waitFor(() -> orderCount(main) > position);
        ListView list = (ListView) main.findViewById(R.id.order_detail_list);
        list.performItemClick(row(main, position), position, position);
        // The intent is peeked rather than taken, so a caller can still take it from the queue, as
        // the paying test does.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        return open(OrderDetailActivity.class, intent);
    }
}
