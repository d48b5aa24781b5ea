/*
 * A base for order tests that creates the seed user's orders by sending the app's own address and
 * order requests to the test server, then waits for the store to change. It opens the orders tab,
 * reads list rows, taps star views and answers camera intents with real JPEG files.
 * `MediaStoreProvider` stands in for the device gallery and serves pictures added by `hold()`.
 * `placeOrder` needs a logged-in user, and `line` must be set before the call it applies to.
 */
package com.alvelix.runquick.orders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alvelix.runquick.HostProvider;
import com.alvelix.runquick.R;
import com.alvelix.runquick.ServerTestBase;
import com.alvelix.runquick.activity.MainActivity;
import com.alvelix.runquick.api.ShopService;
import com.alvelix.runquick.api.UserApi;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.model.CartProduct;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Order tests: the seed user with takeaway orders placed through the app's own requests. */
public abstract class OrdersTestBase extends ServerTestBase {

    /** The business line (demoFlag) of the orders placed next: "1" is takeaway food. */
    String line = "1";

    /** Orders the dishes (one of each) of shop DP001 for the logged-in user; online orders wait for payment. */
    String placeOrder(boolean online, int... dishIds) {
        // Needs `logIn()` first, since the user id is read from `MyApplication.dataHolder`.
        String userId = MyApplication.dataHolder.getUserId();
        // A consignee address is saved only once, through `UserApi`; every order uses the first
        // stored address.
        if (server.store().addresses().isEmpty()) {
            new UserApi(new Handler(Looper.getMainLooper())).saveConsignee(userId, "张三", "13811112222",
                    "四川省", "成都市", "锦江区", "春熙路1号");
            waitFor(() -> !server.store().addresses().isEmpty());
        }
        List<CartProduct> cart = new ArrayList<CartProduct>();
        for (int id : dishIds) {
            CartProduct p = new CartProduct();
            p.setId(id);
            p.setCount(1);
            cart.add(p);
        }
        // The new order is found at index `before`, since the store appends orders; its number is
        // returned.
        int before = server.store().orders().size();
        // `online` chooses the pay type, 1 or 0; an online order then waits for payment.
        new ShopService(new Handler(Looper.getMainLooper())).submitOrder(0, "", "", online ? 1 : 0, 0,
                (String) server.store().addresses().get(0).get("ConsigneeID"), userId, "DP001", 3, cart, line);
        waitFor(() -> server.store().orders().size() == before + 1);
        return (String) server.store().orders().get(before).get("SingleNumber");
    }

    Map<String, Object> order(String singleNumber) {
        return server.store().order(singleNumber);
    }

    /** The main screen on its orders tab, which loads the user's orders. */
    static MainActivity openOrders() {
        MainActivity main = open(MainActivity.class, null);
        ((RadioButton) main.findViewById(R.id.rb_order)).performClick();
        // Idling the looper lets the tab start loading the orders.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static int orderCount(Activity main) {
        return ((ListView) main.findViewById(R.id.order_detail_list)).getAdapter().getCount();
    }

    /** The row of the order list, laid out. */
    static View row(Activity main, int position) {
        // Delegates to the `ListView` overload of `row` in the base class.
        return row((ListView) main.findViewById(R.id.order_detail_list), position);
    }

    /** A finger tap at the given fraction of the view's width (a star view: 0.9 is the fifth star). */
    static void tap(View view, float fraction) {
        long t = SystemClock.uptimeMillis();
        // For example, a width of 100 and a fraction of 0.9 tap at x = 90; y is fixed at 5.
        float x = view.getWidth() * fraction;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        // The up event comes 50 ms after the down at the same point, so the view sees one tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 5, 0));
    }

    /** Writes a small JPEG picture to the path, as a camera or the gallery would leave it. */
    static String picture(String path) throws Exception {
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            // An 8x8 bitmap saved as JPEG at quality 90 gives a small, non-empty, decodable file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return path;
    }

    /** Answers the camera intent the screen started: the picture is written where the intent asked. */
    static void takePhoto(Activity screen) throws Exception {
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The picture is written to the path the screen asked for in `EXTRA_OUTPUT`, and the
        // screen is then answered with `RESULT_OK` and no data.
        picture(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** The host's media store, holding the pictures added to it (path and time changed). */
    public static class MediaStoreProvider extends HostProvider {
        /**
         * Rows in insertion order: id, file path, modified time.
         */
        final MatrixCursor rows = new MatrixCursor(new String[] {"_id", MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED});

        /** Makes the phone's gallery hold these pictures, the last one the newest. */
        static void hold(String... paths) throws Exception {
            // Registers a new provider under the media store authority, so inserts through the
            // content resolver land in its empty `rows`.
            Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
            for (int i = 0; i < paths.length; i++) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, picture(paths[i]));
                // Times 1000, 1001 and so on, so the last path is the newest.
                values.put(MediaStore.Images.Media.DATE_MODIFIED, 1000 + i);
                MyApplication.getAppContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Ids start at 1; the returned URI ends with the new row count, which equals that id.
            rows.addRow(new Object[] {rows.getCount() + 1, values.getAsString(MediaStore.Images.Media.DATA),
                    values.getAsLong(MediaStore.Images.Media.DATE_MODIFIED)});
            return ContentUris.withAppendedId(uri, rows.getCount());
        }

        /** The paths, newest first when so ordered (the only order the app asks for). */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor result = new MatrixCursor(projection);
            // Any order ending in "desc" reverses the rows; any other order, or null, keeps
            // insertion order, oldest first.
            boolean newestFirst = order != null && order.endsWith("desc");
            for (int i = 0; i < rows.getCount(); i++) {
                rows.moveToPosition(newestFirst ? rows.getCount() - 1 - i : i);
                Object[] row = new Object[projection.length];
                // Each requested column is copied by name as a string.
                for (int k = 0; k < projection.length; k++) row[k] = rows.getString(rows.getColumnIndex(projection[k]));
                result.addRow(row);
            }
            return result;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }
}
