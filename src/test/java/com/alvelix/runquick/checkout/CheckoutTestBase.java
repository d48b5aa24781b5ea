package com.alvelix.runquick.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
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
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.ServerTestBase;
import com.alvelix.runquick.activity.food.FoodIndexActivity;
import com.alvelix.runquick.activity.food.FoodShopActivity;
import com.alvelix.runquick.activity.food.SubmitOrdersActivity;
import com.alvelix.runquick.api.LoginApi;
import com.alvelix.runquick.api.UserApi;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.model.Merchant;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Checkout tests: the seed user, his addresses, and the steps several jobs pass through. */
public abstract class CheckoutTestBase extends ServerTestBase {

    static final String PHONE = "13800000000";

    @Before
    @After
    public void logOut() {
        // The logged-in user is a static field, which outlives a test.
        MyApplication.dataHolder = null;
    }

    /** Logs the seed user in with the app's own login request. */
    static String logIn() {
        new LoginApi(new Handler(Looper.getMainLooper())).login(1, PHONE, "123456");
        waitFor(() -> MyApplication.dataHolder != null);
        return MyApplication.dataHolder.getUserId();
    }

    /** Saves an address for the logged-in user with the app's own request, in Chengdu's Jinjiang. */
    void addAddress(String name, String phone, String street) {
        int before = server.store().addresses().size();
        new UserApi(new Handler(Looper.getMainLooper())).saveConsignee(MyApplication.dataHolder.getUserId(),
                name, phone, "四川省", "成都市", "锦江区", street);
        waitFor(() -> server.store().addresses().size() == before + 1);
    }

    /** The order screen as the cart of 川味小馆 (delivery fee 3) opens it, each named dish added once. */
    static SubmitOrdersActivity checkOut(String... dishes) {
        Merchant city = new Merchant();
        city.setId(1);
        city.setCode("510100");
        city.setName("成都市");
        FoodIndexActivity index = open(FoodIndexActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FoodIndexActivity.class).putExtra("city", city).putExtra("mode", "0"));
        ListView shops = (ListView) index.findViewById(R.id.food_home_lv_shop);
        waitFor(() -> position(shops, R.id.i_shop_name, "川味小馆") >= 0);
        int at = position(shops, R.id.i_shop_name, "川味小馆");
        shops.performItemClick(null, at, at);
        FoodShopActivity shop = open(FoodShopActivity.class, started(index, FoodShopActivity.class));
        ListView menu = (ListView) shop.findViewById(R.id.food_menu_lv_menu);
        waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getCount() > 0);
        ListView types = (ListView) shop.findViewById(R.id.food_menu_lv_type);
        for (String dish : dishes) {
            for (int t = 0; position(menu, R.id.i_food_name, dish) < 0; t++) {
                row(types, t).findViewById(R.id.tv_menu_type).performClick();
            }
            row(menu, position(menu, R.id.i_food_name, dish)).findViewById(R.id.add).performClick();
        }
        shop.findViewById(R.id.food_menu_btn_sure).performClick();
        return open(SubmitOrdersActivity.class, started(shop, SubmitOrdersActivity.class));
    }

    /** The position of the row showing the text in the given view, or -1. */
    static int position(ListView list, int id, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row.findViewById(id) != null && text.equals(((TextView) row.findViewById(id)).getText().toString())) return i;
        }
        return -1;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The intent the screen started last, which must open the given type. */
    static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Hands what the finished screen set as its result to the screen that asked for it. */
    static void giveBack(Activity caller, Intent request, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the view and waits for the toast it leads to. */
    static String clickForToast(View view) {
        ShadowToast.reset();
        view.performClick();
        waitFor(() -> toast() != null);
        return toast();
    }

    /** The rows a list shows, laid out. */
    static View row(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** A finger on the view moving sideways by dx (0: a tap). */
    static void swipe(View view, float dx) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 20, 0));
        if (dx != 0) view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200 + dx, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200 + dx, 20, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asks the SMS dialog now shown for a code, types the one sent (or a wrong one) and confirms. */
    static void answerSms(String phone, boolean right) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.login_get_security_code).performClick();
        waitFor(() -> sentCode(phone) != null);
        String code = sentCode(phone);
        if (!right) code = code.substring(0, 3) + (code.charAt(3) == '0' ? '1' : '0');
        ((TextView) dialog.findViewById(R.id.login_security_code)).setText(code);
        clickForToast(dialog.findViewById(R.id.tv_login));
    }

    /** The code the SMS stand-in last wrote to the log for this phone. */
    static String sentCode(String phone) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        for (int i = logs.size() - 1; i >= 0; i--) {
            if (logs.get(i).msg.contains(phone)) return logs.get(i).msg.substring(logs.get(i).msg.length() - 4);
        }
        return null;
    }

    /** The host's contacts as the picker leaves them: contact 7 with one number. */
    public static class Contacts extends ContentProvider {
        static String name, phone;

        /** Makes the host's contacts hold this one contact. */
        static Uri hold(String contactName, String contactPhone) {
            name = contactName;
            phone = contactPhone;
            Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
            return Uri.parse("content://com.android.contacts/contacts/7");
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.getPath().startsWith("/data/phones")) {
                MatrixCursor phones = new MatrixCursor(new String[] {"data1"});
                if (args != null && "7".equals(args[0])) phones.addRow(new Object[] {phone});
                return phones;
            }
            MatrixCursor contacts = new MatrixCursor(new String[] {"_id", "display_name"});
            contacts.addRow(new Object[] {"7", name});
            return contacts;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
