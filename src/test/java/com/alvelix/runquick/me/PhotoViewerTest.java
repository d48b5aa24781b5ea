/*
 * Checks the image pager. A private open builds the intent from URLs served by the test server
 * plus a start index, and photoOf finds the page fragment showing a given URL so its bitmap can be
 * measured. The counter is 1-based while the pager is 0-based. The second test passes local file
 * paths with whatIsUri set instead.
 */
package com.alvelix.runquick.me;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.other.ImagePagerActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class PhotoViewerTest extends MeTestBase {

    /**
     * Overloads the base open with a start index; for example, 1 opens on b.png.
     */
    private ImagePagerActivity open(int index) {
        ArrayList<String> urls = new ArrayList<String>(Arrays.asList(
                server.baseUrl() + "img/a.png", server.baseUrl() + "img/b.png", server.baseUrl() + "img/c.png"));
        Intent intent = new Intent().putStringArrayListExtra("image_urls", urls).putExtra("image_index", index);
        return open(ImagePagerActivity.class, intent);
    }

    private static String count(ImagePagerActivity activity) {
        return text(activity, R.id.tv_show_count);
    }

    /** The picture view of the page showing that URL. */
    private static ImageView photoOf(ImagePagerActivity activity, String url) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            // Pages are matched by the end of their url argument, so a full server URL or a file
            // path is found by its file name.
            if (page.getArguments().getString("url").endsWith(url)) {
                return (ImageView) page.getView().findViewById(R.id.iv_image);
            }
        }
        throw new AssertionError("no page for " + url);
    }

    /** Job 15: the viewer opens on the photo asked for and counts the photos as they are paged. */
    @Test
    public void pagesThroughThePhotos() {
        ImagePagerActivity activity = open(1);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_circle_show_image);
        assertEquals(1, pager.getCurrentItem());
        // Pager item 1 shows as 2/3, because the counter is 1-based.
        assertEquals("2/3", count(activity));
        ImageView photo = photoOf(activity, "img/b.png");
        waitFor(() -> photo.getDrawable() instanceof BitmapDrawable);
        // The bitmap's width, 16, must match the b.png the server serves.
        assertEquals(16, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
        // Paging in either direction updates the counter at once.
        pager.setCurrentItem(2);
        assertEquals("3/3", count(activity));
        pager.setCurrentItem(0);
        assertEquals("1/3", count(activity));
    }

    /** Photos on the phone (whatIsUri) are shown from their files. */
    @Test
    public void showsPhotosFromThePhone() throws Exception {
        File file = new File(app().getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(file);
        // An 8x8 PNG written to the cache directory; the asserted width of 8 then proves the page
        // decoded this file.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // With whatIsUri true, the list holds a file path rather than a URL.
        Intent intent = new Intent().putStringArrayListExtra("image_urls", new ArrayList<String>(Arrays.asList(file.getPath())))
                .putExtra("whatIsUri", true);
        ImagePagerActivity activity = open(ImagePagerActivity.class, intent);
        assertEquals("1/1", count(activity));
        ImageView photo = photoOf(activity, "photo.png");
        waitFor(() -> photo.getDrawable() instanceof BitmapDrawable);
        assertEquals(8, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
    }
}
