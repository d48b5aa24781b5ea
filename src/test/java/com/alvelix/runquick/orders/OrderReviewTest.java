/*
 * Tests rate the courier of a finished order and review one of its dishes with a camera photo and
 * a gallery photo, then check the ratings and comments the server keeps. The gallery is the
 * `MediaStoreProvider` from `OrdersTestBase`, filled by `hold()` with pictures whose last path is
 * the newest. `pickSecondPhoto` is the shared step of checking a picture in the chooser and
 * confirming.
 */
package com.alvelix.runquick.orders;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.MainActivity;
import com.alvelix.runquick.activity.order.ChoosePhonePhotosActivity;
import com.alvelix.runquick.activity.order.OrderAllCommentActivity;
import com.alvelix.runquick.activity.order.OrderCommentActivity;
import com.alvelix.runquick.activity.order.OrderDetailActivity;
import com.alvelix.runquick.activity.other.ImagePagerActivity;
import com.alvelix.runquick.config.AppConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Job 28: rating a finished order's courier, and reviewing one of its dishes with photos. */
public class OrderReviewTest extends OrdersTestBase {

    @Test
    public void rateTheCourierThenReviewADishWithCameraAndPhonePhotos() throws Exception {
        logIn();
        placeOrder(false, 102);
        // This order is placed last, so it is row 0 of the newest-first list.
        String number = placeOrder(false, 101, 104);
        // At status 0 the detail offers the comment button.
        server.store().setOrderStatus(number, 0);
        MainActivity main = openOrders();
        OrderDetailActivity detail = OrderDetailTest.openDetail(main, 0);
        detail.findViewById(R.id.tv_comment).performClick();
        OrderAllCommentActivity rate = next(detail, OrderAllCommentActivity.class);

        // 0.9 of the width is the fifth star and 0.7 the fourth; they come back as speedStars 5
        // and serviceStars 4.
        tap(rate.findViewById(R.id.send_score_view), 0.9f);
        tap(rate.findViewById(R.id.server_score_view), 0.7f);
        assertEquals("评价成功！", clickForToast(rate.findViewById(R.id.submit)));
        Map<String, Object> rating = server.store().courierRatings().get(0);
        assertEquals(Arrays.asList("2", number, 4, 5), Arrays.asList(rating.get("markiId"), rating.get("singleNumber"),
                rating.get("serviceStars"), rating.get("speedStars")));

        ListView dishes = (ListView) rate.findViewById(R.id.order_all_comment_list);
        // Runs the looper so the dish rows are laid out before a child is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Child 1 is the second dish, 104, which the stored comment names.
        dishes.getChildAt(1).findViewById(R.id.btn_ask_service).performClick();
        OrderCommentActivity review = next(rate, OrderCommentActivity.class);
        tap(review.findViewById(R.id.my_score_view), 0.9f);
        type(review, R.id.comment, "黄瓜很脆");
        review.findViewById(R.id.photo_1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        takePhoto(review);
        String shot = AppConfig.tempDir + AppConfig.cameraTempName + "_comment_0";

        String gallery = Environment.getExternalStorageDirectory() + "/DCIM/";
        // Three pictures with c.jpg the newest.
        MediaStoreProvider.hold(gallery + "a.jpg", gallery + "b.jpg", gallery + "c.jpg");
        review.findViewById(R.id.photo_2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        Intent choose = started(review, ChoosePhonePhotosActivity.class);
        ChoosePhonePhotosActivity chooser = open(ChoosePhonePhotosActivity.class, choose);
        pickSecondPhoto(chooser);
        // The chooser's result code and intent are delivered to the review screen as the reply to
        // its request.
        shadowOf(review).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        review.findViewById(R.id.submit).performClick();
        waitFor(review::isFinishing);
        Map<String, Object> comment = server.store().comments().get(0);
        assertEquals(Arrays.asList("黄瓜很脆", 5, "104", number), Arrays.asList(comment.get("Message"), comment.get("Stars"),
                comment.get("dish"), comment.get("singleNumber")));
        List<?> images = (List<?>) comment.get("images");
        assertEquals(2, images.size());
        // The second image name refers to a non-empty upload in the store.
        assertTrue(server.store().upload((String) images.get(1)).length > 0);
    }

    @Test
    public void thePhoneGalleryListsNewestFirstAndPreviewsOne() throws Exception {
        String gallery = Environment.getExternalStorageDirectory() + "/DCIM/";
        MediaStoreProvider.hold(gallery + "a.jpg", gallery + "b.jpg", gallery + "c.jpg");
        ChoosePhonePhotosActivity chooser = open(ChoosePhonePhotosActivity.class, new Intent());
        // With nothing checked, confirming only shows 未选择图片.
        assertEquals("未选择图片", clickForToast(chooser.findViewById(R.id.tv_sure)));
        GridView grid = (GridView) chooser.findViewById(R.id.gv_phone_photo);
        // The provider sorts by descending time, so c.jpg (time 1002) comes first.
        assertEquals(gallery + "c.jpg", grid.getAdapter().getItem(0));
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the third picture opens the preview at index 2 with all paths in list order.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Intent preview = started(chooser, ImagePagerActivity.class);
        assertEquals(2, preview.getIntExtra("image_index", -1));
        assertArrayEquals(new String[] {gallery + "c.jpg", gallery + "b.jpg", gallery + "a.jpg"},
                preview.getStringArrayListExtra("image_urls").toArray());
    }

    /** Checks the second photo of the phone's gallery and confirms the choice. */
    static void pickSecondPhoto(ChoosePhonePhotosActivity chooser) {
        // The chooser opens with one picture already counted before this check.
        assertEquals("已选择1张", text(chooser, R.id.tv_choose_count));
        GridView grid = (GridView) chooser.findViewById(R.id.gv_phone_photo);
        shadowOf(Looper.getMainLooper()).idle();
        grid.getChildAt(1).findViewById(R.id.cb_public_gridview_item).performClick();
        assertEquals("已选择2张", text(chooser, R.id.tv_choose_count));
        chooser.findViewById(R.id.tv_sure).performClick();
        // Result code 1 is `Activity.RESULT_FIRST_USER`.
        assertEquals(1, shadowOf((Activity) chooser).getResultCode());
    }
}
