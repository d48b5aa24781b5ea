/*
 * Shared steps for the checkout tests, on top of the server-backed base. It saves addresses
 * through the app's own API and walks from the food index through the 川味小馆 menu to the order
 * screen. It also has small helpers for lists, wheel dialogs, swipes and handing results back.
 * Order matters: addAddress needs a logged-in user, and checkOutWithAddress logs in and saves the
 * address before opening the order screen so that screen loads it. Contacts is a content provider
 * that answers the contact picker's queries from two static fields set by hold.
 */
package com.alvelix.runquick.checkout;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.alvelix.runquick.HostProvider;
import com.alvelix.runquick.R;
import com.alvelix.runquick.ServerTestBase;
import com.alvelix.runquick.activity.food.FoodIndexActivity;
import com.alvelix.runquick.activity.food.FoodShopActivity;
import com.alvelix.runquick.activity.food.SubmitOrdersActivity;
import com.alvelix.runquick.api.UserApi;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.food.FoodTestBase;

import org.robolectric.Robolectric;

/** Checkout tests: the seed user, his addresses, and the steps several jobs pass through. */
public abstract class CheckoutTestBase extends ServerTestBase {

    /** Saves an address for the logged-in user with the app's own request, in Chengdu's Jinjiang. */
    void addAddress(String name, String phone, String street) {
        // Counting first lets the wait end exactly when this address, not an earlier one, is
        // stored.
        int before = server.store().addresses().size();
        // UserApi posts its answer to a main-looper handler; the user id comes from the state
        // logIn sets, so logIn must come first.
        new UserApi(new Handler(Looper.getMainLooper())).saveConsignee(MyApplication.dataHolder.getUserId(),
                name, phone, "四川省", "成都市", "锦江区", street);
        waitFor(() -> server.store().addresses().size() == before + 1);
    }

    /** The seed user logged in with 张三's address saved, and the order screen for the dishes showing that address. */
    SubmitOrdersActivity checkOutWithAddress(String... dishes) {
        logIn();
        addAddress("张三", "13800000001", "春熙路1号");
        SubmitOrdersActivity submit = checkOut(dishes);
        // The address loads after the screen opens, so the name is awaited rather than read at
        // once.
        waitFor(() -> text(submit, R.id.user_name).equals("张三"));
        return submit;
    }

    /** The order screen as the cart of 川味小馆 (delivery fee 3) opens it, each named dish added once. */
    static SubmitOrdersActivity checkOut(String... dishes) {
        FoodIndexActivity index = open(FoodIndexActivity.class, FoodTestBase.indexIntent());
        ListView shops = (ListView) index.findViewById(R.id.food_home_lv_shop);
        waitFor(() -> position(shops, R.id.i_shop_name, "川味小馆") >= 0);
        // Read again after the wait, once the row for the shop exists.
        int at = position(shops, R.id.i_shop_name, "川味小馆");
        shops.performItemClick(null, at, at);
        FoodShopActivity shop = next(index, FoodShopActivity.class);
        ListView menu = (ListView) shop.findViewById(R.id.food_menu_lv_menu);
        waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getCount() > 0);
        ListView types = (ListView) shop.findViewById(R.id.food_menu_lv_type);
        for (String dish : dishes) {
            // Taps the type column's rows in turn until the dish shows in the menu, so each dish
            // must sit under some type.
            for (int t = 0; position(menu, R.id.i_food_name, dish) < 0; t++) {
                row(types, t).findViewById(R.id.tv_menu_type).performClick();
            }
            // The row is looked up after the type clicks because the menu shows only the selected
            // type's dishes; naming a dish twice adds it twice.
            row(menu, position(menu, R.id.i_food_name, dish)).findViewById(R.id.add).performClick();
        }
        shop.findViewById(R.id.food_menu_btn_sure).performClick();
        return next(shop, SubmitOrdersActivity.class);
    }

    /** The position of the row showing the text in the given view, or -1. */
    static int position(ListView list, int id, String shown) {
        // An adapter that is still null counts as an empty list and gives -1.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row.findViewById(id) != null && shown.equals(text(row, id))) return i;
        }
        return -1;
    }

    /** Taps the item in a column of the wheel dialog. */
    static void pick(Dialog wheel, int list, String item) {
        ListView column = (ListView) wheel.findViewById(list);
        int pos = 0;
        while (!item.equals(column.getAdapter().getItem(pos))) pos++;
        column.performItemClick(null, pos, pos);
    }

    /** Hands what the finished screen set as its result to the screen that asked for it. */
    static void giveBack(Activity caller, Intent request, Activity finished) {
        assertTrue(finished.isFinishing());
        // Passing the caller's own request intent routes the result to that request, with the code
        // and intent the finished screen set.
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** A finger on the view moving sideways by dx (0: a tap). */
    static void swipe(View view, float dx) {
        long t = SystemClock.uptimeMillis();
        // Every event is at x 200, y 20, so a dx of -150 ends at x 50; with dx 0 the down and up
        // land on one point and read as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 20, 0));
        if (dx != 0) view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200 + dx, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200 + dx, 20, 0));
        // Idling the main looper runs what the gesture posted, such as the menu opening or a
        // click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The host's contacts as the picker leaves them: contact 7 with one number. */
    public static class Contacts extends HostProvider {
        /**
         * Shared by hold and query, because Robolectric builds its own provider instance.
         */
        static String name, phone;

        /** Makes the host's contacts hold this one contact. */
        static Uri hold(String contactName, String contactPhone) {
            name = contactName;
            phone = contactPhone;
            // Registers under the contacts authority so that the uri returned below resolves to
            // this provider.
            Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
            return Uri.parse("content://com.android.contacts/contacts/7");
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Phone lookups come on a /data/phones path and are filtered to contact 7 by the first
            // selection argument; any other id gets an empty cursor.
            if (uri.getPath().startsWith("/data/phones")) {
                MatrixCursor phones = new MatrixCursor(new String[] {"data1"});
                if (args != null && "7".equals(args[0])) phones.addRow(new Object[] {phone});
                return phones;
            }
            // Every other query, such as the picked contact's uri, returns the one contact with id
            // 7, using the platform's contacts column names.
            MatrixCursor contacts = new MatrixCursor(new String[] {"_id", "display_name"});
            contacts.addRow(new Object[] {"7", name});
            return contacts;
        }
    }
}
