/*
 * Checks the update prompt. Versions added to the test server's store before MainActivity opens
 * are offered in a dialog at launch. The settings screen asks again when its button is pressed.
 * The installed version is 1.0, so 1.1, 1.2 and 2.0 all count as newer. For a version added with
 * true as addVersion's third argument, refusing at launch exits the app, while refusing from
 * settings only closes the dialog.
 */
package com.alvelix.runquick.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.MainActivity;
import com.alvelix.runquick.activity.me.MeSettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 2: the main screen asks the server for a newer version at launch, and settings ask again. */
public class VersionCheckTest extends StartTestBase {

    /** Waits for the launch replies: the banner, then a second for the version check. */
    static MainActivity settled(MainActivity main) {
        ViewPager banner = (ViewPager) main.findViewById(R.id.pager_ad);
        // The banner gets its adapter once the banner reply arrives, so the launch requests are
        // being answered by then.
        waitFor(() -> banner.getAdapter() != null);
        // A further second of real time is waited out, giving the version reply room to arrive
        // before a test asserts that no dialog appeared.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        return main;
    }

    @Test
    public void newerVersionAtLaunchOffersTheDownload() {
        server.store().addVersion("1.1", "修复问题", false);
        MainActivity main = openMain();
        assertEquals("发现新版本1.1", shownDialogTitle());
        // tv_msg_right accepts the update and opens the download; tv_msg_left refuses it.
        clickDialog(R.id.tv_msg_right);
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download link must point at the test server and end in the apk named after the
        // offered version.
        assertTrue(download.getDataString(), download.getDataString().startsWith(server.baseUrl()));
        assertTrue(download.getDataString().endsWith("app-1.1.apk"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void upToDateAppShowsNoDialog() {
        settled(openMain());
        // Without settling first, a null latest dialog could only mean that the check had not
        // answered yet.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void forcedUpdateLeavesWhenRefused() {
        server.store().addVersion("2.0", "必须更新", true);
        MainActivity main = openMain();
        assertEquals("发现新版本2.0", shownDialogTitle());
        expectExit(() -> clickDialog(R.id.tv_msg_left));
        assertEquals("程序退出", toast());
        assertTrue(main.isFinishing());
    }

    @Test
    public void settingsCheckAgainAndReturnKeepsTheApp() {
        MainActivity main = settled(openMain());
        main.findViewById(R.id.rb_me).performClick();
        waitFor(() -> main.findViewById(R.id.me_tv_setting) != null);
        main.findViewById(R.id.me_tv_setting).performClick();
        MeSettingActivity settings = next(main, MeSettingActivity.class);
        assertEquals("当前版本1.0", text(settings, R.id.me_setting_version));
        // The version is added after launch, so only the settings button's own check can find 1.2.
        server.store().addVersion("1.2", "新功能", true);
        settings.findViewById(R.id.me_up_version).performClick();
        assertEquals("发现新版本1.2", shownDialogTitle());
        clickDialog(R.id.tv_msg_left);
        assertFalse(settings.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
