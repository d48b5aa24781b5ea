/*
 * Walks the medicine flow: categories, a category's list, a detail screen, the quantity dialog and
 * MyApplication.medicineCart, then checkout in mode 2. Sorting and paging are tested on the list
 * screen opened directly with a hand-built MedicineType, and cart editing on detail screens opened
 * with a hand-built CartEntry. Because the cart is static, a second detail screen for the same
 * medicine edits the same line instead of adding a new one.
 */
package com.alvelix.runquick.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.food.SubmitOrdersActivity;
import com.alvelix.runquick.activity.medicine.MedicineDetailActivity;
import com.alvelix.runquick.activity.medicine.MedicineIndexActivity;
import com.alvelix.runquick.activity.medicine.MedicineShowActivity;
import com.alvelix.runquick.api.UserApi;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.model.CartEntry;
import com.alvelix.runquick.model.MedicineType;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 32: medicine: categories, a category's medicines, a quantity into the cart, checkout. */
public class MedicineTest extends ServicesTestBase {

    @Test
    public void browseACategoryChooseAQuantityAndCheckOut() {
        logIn();
        // Logging in and saving a consignee first lets checkout fill in the name that the test
        // waits for before paying.
        new UserApi(new Handler(Looper.getMainLooper())).saveConsignee(MyApplication.dataHolder.getUserId(),
                "张三", "13800000001", "四川省", "成都市", "锦江区", "春熙路1号");
        MedicineIndexActivity index = open(MedicineIndexActivity.class, new Intent());
        ListView types = (ListView) index.findViewById(R.id.medicine_type_list);
        // Three categories from the server, read through the adapter rather than laid-out rows.
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 3);
        assertEquals("感冒发烧", text(types.getAdapter().getView(0, null, types), R.id.medicine_type_name));
        types.performItemClick(null, 0, 0);

        MedicineShowActivity show = next(index, MedicineShowActivity.class);
        View list = show.findViewById(R.id.list_view);
        waitFor(() -> inner(list).getAdapter() != null && inner(list).getCount() == 3);
        assertEquals("感冒发烧", text(show, R.id.tv_title));
        // Row 1 is the first medicine (row 0 is the list's header).
        tapRow(list, 2);

        MedicineDetailActivity detail = next(show, MedicineDetailActivity.class);
        assertEquals("退热止痛", text(detail, R.id.medicine_function_text));
        // 16.0 per unit and a quantity of 2 give the 32.0 total checked after the dialog.
        assertEquals("16.0元", text(detail, R.id.medicine_money_text));
        detail.findViewById(R.id.medicine_add2order).performClick();
        chooseQuantity(2);
        assertEquals(1, MyApplication.medicineCart.size());
        assertEquals("￥ 32.0", cartTotal(detail));

        Intent intent = checkout(detail);
        // Mode 2 marks the medicine cart for the shared checkout screen.
        assertEquals(2, intent.getIntExtra("mode", -1));
        SubmitOrdersActivity submit = open(SubmitOrdersActivity.class, intent);
        assertEquals("￥ 32.0", text(submit, R.id.tv_all_price));
        // Paying cash passes the SMS check; only the food checkout sends, and nothing is left loading.
        waitFor(() -> text(submit, R.id.user_name).equals("张三"));
        submit.findViewById(R.id.save_order_button).performClick();
        answerSms("13800000001", true);
        // After the SMS answer, no loading dialog may still be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The order store stays empty, matching the comment above: this checkout sends nothing.
        assertEquals(0, server.store().orders().size());
    }

    @Test
    public void sortsAndPagingPastTheEnd() {
        MedicineType cold = new MedicineType();
        cold.setId(1);
        cold.setName("感冒发烧");
        // Opening the list screen directly with category id 1 skips the index screen.
        MedicineShowActivity show = open(MedicineShowActivity.class, new Intent().putExtra("type", cold));
        View list = show.findViewById(R.id.list_view);
        waitFor(() -> inner(list).getAdapter() != null && inner(list).getCount() == 3);
        show.findViewById(R.id.radio_button_sales_volume).performClick();
        // Each sort reloads, so the test waits on the price in row 1 rather than the count: sales
        // volume puts 16 there, a first price tap 12.5, and a second tap reverses the order back
        // to 16.
        waitFor(() -> price(list, 1) == 16);
        show.findViewById(R.id.radio_button_price).performClick();
        waitFor(() -> price(list, 1) == 12.5);
        show.findViewById(R.id.radio_button_price).performClick();
        waitFor(() -> price(list, 1) == 16);
        // Page 2 is empty: a toast, the list stays.
        pull(list, false);
        waitFor(() -> "没有查询到药物".equals(toast()));
        assertEquals(3, inner(list).getCount());
        show.findViewById(R.id.radio_button_default).performClick();
        // Going back to the default order reloads page 1, so the test also waits for the spinner
        // to go before checking that the count is still three.
        waitFor(() -> price(list, 1) == 12.5 && !refreshing(list));
        assertEquals(3, inner(list).getCount());
    }

    @Test
    public void theDetailEditsTheCartLineAndAnEmptyCartCannotCheckOut() {
        // A cart entry built here stands for the medicine; the shared cart matches on it, so both
        // detail screens below hit one line.
        CartEntry drug = new CartEntry();
        drug.setId(4);
        drug.setName("某药业");
        drug.setPrice(1.1);
        drug.setSpecificationUnit("瓶");
        MedicineDetailActivity detail = open(MedicineDetailActivity.class, new Intent().putExtra("medicine", drug));
        // With an empty cart, checkout starts nothing and returns null; the refusal shows only as
        // a toast.
        assertNull(checkout(detail));
        assertEquals("你还没有选择药物，无法下单！", toast());

        detail.findViewById(R.id.medicine_add2order).performClick();
        chooseQuantity(2);
        // A second screen for the same medicine starts from the cart's count.
        detail = open(MedicineDetailActivity.class, new Intent().putExtra("medicine", drug));
        detail.findViewById(R.id.medicine_add2order).performClick();
        chooseQuantity(1);
        assertEquals(1, MyApplication.medicineCart.size());
        // 2 + 1 = 3 in one line, and 3 × 1.1 = 3.3 both in the dialog and on the cart bar.
        assertEquals(3, ((CartEntry) MyApplication.medicineCart.get(0)).getCount());
        assertEquals("￥3.3", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.d_choice_number_price));
        assertEquals("￥ 3.3", cartTotal(detail));
        detail.findViewById(R.id.medicine_add2order).performClick();
        // Three taps on "-" take the count from 3 to 0, which removes the line from the cart.
        chooseQuantity(-3);
        assertEquals(0, MyApplication.medicineCart.size());
    }

    static double price(View list, int row) {
        // Reads getUnitPrice, the value that the sorts order by.
        return ((CartEntry) inner(list).getAdapter().getItem(row)).getUnitPrice();
    }
}
