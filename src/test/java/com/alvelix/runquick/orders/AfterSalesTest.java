/*
 * One test takes an order the store holds at status 5 from its detail screen to the after-sales
 * form for its first dish. It files a return with a comment and two photos, removes one photo, and
 * then checks the request the server keeps and the order's new status. Placing orders, taking
 * photos and opening the detail come from `OrdersTestBase` and `OrderDetailTest.openDetail`.
 */
package com.alvelix.runquick.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.MainActivity;
import com.alvelix.runquick.activity.order.OrderAskForServerActivity;
import com.alvelix.runquick.activity.order.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Job 29: asking for after-sales service on a dish of a received order, with photos. */
public class AfterSalesTest extends OrdersTestBase {

    @Test
    public void askToReturnADishWithPhotos() throws Exception {
        logIn();
        String number = placeOrder(false, 101, 102);
        // Under status 5, the dish rows of the detail offer the 申请售后 button.
        server.store().setOrderStatus(number, 5);
        MainActivity main = openOrders();
        OrderDetailActivity detail = OrderDetailTest.openDetail(main, 0);
        // Running the main looper lays out the goods list; without it `getChildAt(0)` has no row
        // to return.
        shadowOf(Looper.getMainLooper()).idle();
        View dish = ((ListView) detail.findViewById(R.id.lv_goods)).getChildAt(0);
        assertEquals("申请售后", text(dish, R.id.btn_ask_service));
        dish.findViewById(R.id.btn_ask_service).performClick();
        OrderAskForServerActivity ask = next(detail, OrderAskForServerActivity.class);
        assertTrue(visibleTexts(ask.getWindow().getDecorView()).containsAll(Arrays.asList("申请售后", "回锅肉", "1/份",
                "实际付款：26.0", "此订单最多可提交数量为1")));

        ((RadioButton) ask.findViewById(R.id.type_return)).setChecked(true);
        type(ask, R.id.comment, "少了一份");
        // For each slot, the test taps the slot, chooses the camera in the dialog and answers the
        // camera intent with a picture; after two photos the third slot becomes visible.
        for (int slot : new int[] {R.id.photo_1, R.id.photo_2}) {
            ask.findViewById(slot).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
            takePhoto(ask);
        }
        assertEquals(View.VISIBLE, ask.findViewById(R.id.photo_3).getVisibility());
        // Deleting the first photo leaves one, so the second delete button and the third slot hide
        // again and only one image is sent.
        ask.findViewById(R.id.delete_photo1).performClick();
        assertEquals(View.GONE, ask.findViewById(R.id.delete_photo2).getVisibility());
        assertEquals(View.GONE, ask.findViewById(R.id.photo_3).getVisibility());

        assertEquals("申请成功", clickForToast(ask.findViewById(R.id.submit)));
        assertTrue(ask.isFinishing());
        Map<String, Object> request = server.store().afterSales().get(0);
        // 退货 comes from the checked return button, "101" is the first dish, and demoFlag "1" is
        // the takeaway line set in `line`.
        assertEquals(Arrays.asList(number, "退货", "101", "少了一份", "1", "1"), Arrays.asList(request.get("singleNumber"),
                request.get("aftermarketType"), request.get("dpxxId"), request.get("message"), request.get("numbers"),
                request.get("demoFlag")));
        assertEquals(1, ((List<?>) request.get("images")).size());
        // After the request, the order moves to status 6, which the order list shows as 售后.
        assertEquals(6, order(number).get("SingleStatus"));
    }
}
