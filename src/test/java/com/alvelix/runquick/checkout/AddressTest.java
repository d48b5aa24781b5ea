/*
 * Covers the address list and the add/edit screen as a user works them. A contact is picked from
 * the phone and a region from a three-column wheel. Several field checks block a save, and rows
 * revealed by a left swipe can be edited or deleted. When the list is opened to choose an address,
 * it hands a result back. Each test logs in, drives the screens through their views, and checks
 * both the texts shown and the addresses held in the server store. Results pass between screens
 * only through giveBack, so a caller sees a change after the finished screen's result is
 * delivered.
 */
package com.alvelix.runquick.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.food.AddNewAddressActivity;
import com.alvelix.runquick.activity.food.MyAddressActivity;
import com.alvelix.runquick.model.DeliveryAddress;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Job 22: the delivery addresses, listed, added, edited and deleted, as the "me" page opens them. */
public class AddressTest extends CheckoutTestBase {

    @Test
    public void anAddressAddedWithAPickedContactAndRegionIsListed() {
        logIn();
        // With isManage the list opens for managing and is titled 收货地址; the last test opens it
        // with addressId instead and gets the choosing title.
        MyAddressActivity list = openList(new Intent().putExtra("isManage", true));
        assertEquals("收货地址", text(list, R.id.tv_title));

        list.findViewById(R.id.btn_add).performClick();
        // The add screen is opened with the exact intent the list started, so giveBack can later
        // answer that same request.
        Intent request = started(list, AddNewAddressActivity.class);
        AddNewAddressActivity add = open(AddNewAddressActivity.class, request);
        assertEquals("添加新地址", text(add, R.id.tv_title));
        loaded();

        add.findViewById(R.id.ll_choose_contacts).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.intent.getData());
        // Contacts.hold registers a provider holding one contact and returns its uri, which the
        // screen then queries for the name and the number.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Contacts.hold("王小明", "138 0000 0001")));
        assertEquals("王小明", text(add, R.id.et_name));
        // The picked number "138 0000 0001" is shown with its spaces removed.
        assertEquals("13800000001", text(add, R.id.et_phone));

        pickRegion(add, "重庆市", "重庆市", "江北区");
        // The region field joins the three names with spaces, while the list row at the end joins
        // region and street with none.
        assertEquals("重庆市 重庆市 江北区", text(add, R.id.tv_strict));
        type(add, R.id.et_detail_address, "北城天街1号");
        assertEquals("添加成功", clickForToast(add.findViewById(R.id.btn_save)));

        Map<String, Object> saved = server.store().addresses().get(0);
        assertEquals(Arrays.asList("王小明", "13800000001", "重庆市", "重庆市", "江北区", "北城天街1号"),
                Arrays.asList(saved.get("ConsigneeName"), saved.get("ConsigneeTel"), saved.get("Province"),
                        saved.get("City"), saved.get("District"), saved.get("Address")));
        // The list reloads only after the add screen's result is given back, hence the wait for
        // one row.
        giveBack(list, request, add);
        waitFor(() -> listed(list).size() == 1);
        assertEquals(Arrays.asList("王小明", "重庆市重庆市江北区北城天街1号"), listed(list).get(0));
    }

    @Test
    public void eachEmptyOrWrongFieldStopsTheSave() {
        logIn();
        AddNewAddressActivity add = open(AddNewAddressActivity.class,
                new Intent(app(), AddNewAddressActivity.class).putExtra("isAdd", 0));
        loaded();
        // Each save reports only the first failing field, in the order name, phone, phone format,
        // region, detail; filling them one by one walks through every message.
        assertEquals("联系人不能为空", clickForToast(add.findViewById(R.id.btn_save)));
        type(add, R.id.et_name, "王小明");
        assertEquals("电话不能为空", clickForToast(add.findViewById(R.id.btn_save)));
        // Ten digits, one short of the eleven-digit number accepted two lines later.
        type(add, R.id.et_phone, "1380000000");
        assertEquals("手机号码格式不正确", clickForToast(add.findViewById(R.id.btn_save)));
        type(add, R.id.et_phone, "13800000001");
        assertEquals("所在地区不能为空", clickForToast(add.findViewById(R.id.btn_save)));
        pickRegion(add, "四川省", "成都市", "青羊区");
        assertEquals("详细地址不能为空", clickForToast(add.findViewById(R.id.btn_save)));
        assertEquals(0, server.store().addresses().size());
        assertFalse(add.isFinishing());
    }

    @Test
    public void editOpenedWithoutItsAddressSavesANewOne() {
        logIn();
        AddNewAddressActivity edit = open(AddNewAddressActivity.class,
                new Intent(app(), AddNewAddressActivity.class).putExtra("isAdd", 1));
        loaded();
        type(edit, R.id.et_name, "王小明");
        type(edit, R.id.et_phone, "13800000001");
        pickRegion(edit, "四川省", "成都市", "青羊区");
        type(edit, R.id.et_detail_address, "人民中路1号");
        assertEquals("添加成功", clickForToast(edit.findViewById(R.id.btn_save)));
        assertEquals("人民中路1号", server.store().addresses().get(0).get("Address"));
    }

    @Test
    public void swipingARowEditsOrDeletesItButTheLastOneStays() {
        logIn();
        addAddress("张三", "13800000001", "春熙路1号");
        addAddress("李四", "13800000002", "春熙路2号");
        MyAddressActivity list = openList(new Intent().putExtra("isManage", true));
        waitFor(() -> listed(list).size() == 2);
        ListView rows = (ListView) list.findViewById(R.id.lv_my_address);

        row(rows, 0).findViewById(R.id.iv_edit).performClick();
        Intent request = started(list, AddNewAddressActivity.class);
        AddNewAddressActivity edit = open(AddNewAddressActivity.class, request);
        loaded();
        assertEquals("编辑地址", text(edit, R.id.tv_title));
        // The edit screen is filled from the row's address; the region reads 四川省 成都市 锦江区 because
        // addAddress always saves that region.
        assertEquals(Arrays.asList("张三", "13800000001", "四川省 成都市 锦江区", "春熙路1号"), Arrays.asList(text(edit, R.id.et_name),
                text(edit, R.id.et_phone), text(edit, R.id.tv_strict), text(edit, R.id.et_detail_address)));
        pickRegion(edit, "四川省", "成都市", "武侯区");
        type(edit, R.id.et_detail_address, "科华路9号");
        assertEquals("更新成功", clickForToast(edit.findViewById(R.id.btn_save)));
        giveBack(list, request, edit);
        waitFor(() -> listed(list).get(0).get(1).equals("四川省成都市武侯区科华路9号"));

        // A move of 150 pixels to the left on the row's container opens its menu, after which
        // btn_menu deletes the row.
        swipe(row(rows, 1).findViewById(R.id.ll_my_address_container), -150);
        row(rows, 1).findViewById(R.id.btn_menu).performClick();
        waitFor(() -> listed(list).size() == 1);
        assertEquals("张三", listed(list).get(0).get(0));
        assertEquals(1, server.store().addresses().size());

        swipe(row(rows, 0).findViewById(R.id.ll_my_address_container), -150);
        // With one address left, the delete is refused and the store still holds one.
        assertEquals("至少有一个地址", clickForToast(row(rows, 0).findViewById(R.id.btn_menu)));
        assertEquals(1, server.store().addresses().size());
    }

    @Test
    public void deletingTheChosenFirstAddressHandsBackTheNextOne() {
        logIn();
        addAddress("张三", "13800000001", "春熙路1号");
        addAddress("李四", "13800000002", "春熙路2号");
        String first = (String) server.store().addresses().get(0).get("ConsigneeID");
        // As the order screen opens it, with the address chosen there.
        MyAddressActivity list = openList(new Intent().putExtra("addressId", first));
        assertEquals("选择地址", text(list, R.id.tv_title));
        waitFor(() -> listed(list).size() == 2);
        ListView rows = (ListView) list.findViewById(R.id.lv_my_address);

        swipe(row(rows, 0).findViewById(R.id.ll_my_address_container), -150);
        row(rows, 0).findViewById(R.id.btn_menu).performClick();
        waitFor(() -> listed(list).size() == 1);
        list.onBackPressed();
        // After the chosen first row is deleted, going back returns result code 5 with the
        // remaining address, 李四, as the serializable "address" extra.
        assertEquals(5, shadowOf(list).getResultCode());
        assertEquals("李四", ((DeliveryAddress) shadowOf(list).getResultIntent().getSerializableExtra("address")).getName());
    }

    static MyAddressActivity openList(Intent extras) {
        // setClass keeps the caller's extras and points the intent at the list screen.
        return open(MyAddressActivity.class, extras.setClass(app(), MyAddressActivity.class));
    }

    /** Waits for the screen's loading dialog to close. */
    static void loaded() {
        // Takes the latest dialog to be the loading dialog, so it is called right after a screen
        // opens and before any other dialog appears.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens the region wheel and taps province, city and district. */
    static void pickRegion(AddNewAddressActivity add, String... names) {
        add.findViewById(R.id.tv_strict).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        int[] lists = {R.id.select_list_1, R.id.select_list_2, R.id.select_list_3};
        // names needs at least three entries, and any past the third are ignored; the wheel closes
        // by itself after the district is tapped.
        for (int i = 0; i < 3; i++) pick(wheel, lists[i], names[i]);
        assertFalse(wheel.isShowing());
    }

    /** Name and address text of each row the list shows. */
    static List<List<String>> listed(MyAddressActivity list) {
        ListView rows = (ListView) list.findViewById(R.id.lv_my_address);
        List<List<String>> texts = new ArrayList<List<String>>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // getView with no view to reuse builds a fresh row each time, so the texts come from
            // the adapter's current data rather than from what is drawn.
            View row = rows.getAdapter().getView(i, null, rows);
            texts.add(Arrays.asList(text(row, R.id.tv_address_name), text(row, R.id.tv_address_address)));
        }
        return texts;
    }
}
