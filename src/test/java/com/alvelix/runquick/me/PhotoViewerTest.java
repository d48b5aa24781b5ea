package com.alvelix.runquick.me;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.other.ImagePagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

public class PhotoViewerTest extends MeTestBase {

    private ImagePagerActivity open(int index) {
        ArrayList<String> urls = new ArrayList<String>(Arrays.asList(
                server.baseUrl() + "img/a.png", server.baseUrl() + "img/b.png", server.baseUrl() + "img/c.png"));
        Intent intent = new Intent().putStringArrayListExtra("image_urls", urls).putExtra("image_index", index);
        return Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
    }

    private static String count(ImagePagerActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_show_count)).getText().toString();
    }

    /** Job 15: the viewer opens on the photo asked for and counts the photos as they are paged. */
    @Test
    public void pagesThroughThePhotos() {
        ImagePagerActivity activity = open(1);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_circle_show_image);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", count(activity));
        pager.setCurrentItem(2);
        assertEquals("3/3", count(activity));
        pager.setCurrentItem(0);
        assertEquals("1/3", count(activity));
    }
}
