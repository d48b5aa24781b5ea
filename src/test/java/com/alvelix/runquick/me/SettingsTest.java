/*
 * Robolectric tests drive the settings screen through its suggestion form, image-cache line,
 * version check and about pages. They check the results on the screen, in toasts and in the
 * records kept by `server.store()`. Each test reaches the screen through `settings()`. The
 * suggestion and version tests expect the store to start with no suggestions and no newer version,
 * and they read its first entry or its absence.
 */
package com.alvelix.runquick.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.me.MeSettingActivity;
import com.alvelix.runquick.activity.me.MeSuggestionActivity;
import com.alvelix.runquick.activity.me.PaoDeKuaiAbout;
import com.alvelix.runquick.activity.user.UserAgreementActivity;
import com.alvelix.runquick.utils.ImageLoaderHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

public class SettingsTest extends MeTestBase {

    /**
     * Reaches the settings the way a user does, by tapping the setting entry of the me tab.
     */
    private MeSettingActivity settings() {
        return open(meTab(), R.id.me_tv_setting, MeSettingActivity.class);
    }

    /** Job 13: from the settings a logged-in user sends a suggestion; the server keeps it. */
    @Test
    public void sendsASuggestion() {
        logIn();
        MeSuggestionActivity suggestion = open(settings(), R.id.me_setting_suggestion, MeSuggestionActivity.class);
        type(suggestion, R.id.et_suggest, "希望多一些夜宵店");
        type(suggestion, R.id.et_phone_or_email, "me@example.com");
        suggestion.findViewById(R.id.tv_send).performClick();
        // Sending is answered asynchronously, so the toast and the stored record only exist once
        // the form has finished.
        waitFor(suggestion::isFinishing);
        assertEquals("提交成功，我们会尽快回复你", toast());
        // Index 0 is this suggestion because the store starts with none, as the next test asserts.
        Map<String, Object> kept = server.store().suggestions().get(0);
        assertEquals("希望多一些夜宵店", kept.get("content"));
        assertEquals("me@example.com", kept.get("phonesOrEmail"));
        assertEquals(userId(), kept.get("userId"));
    }

    /** An empty suggestion is refused on the screen and nothing is sent. */
    @Test
    public void refusesAnEmptySuggestion() throws Exception {
        // Only the contact field is filled, so the suggestion field stays empty.
        MeSuggestionActivity suggestion = open(settings(), R.id.me_setting_suggestion, MeSuggestionActivity.class);
        type(suggestion, R.id.et_phone_or_email, "me@example.com");
        suggestion.findViewById(R.id.tv_send).performClick();
        // The sleep, then a wait that is true at once, gives a request sent by mistake time to
        // reach the store and lets pending main-thread work run, so the empty-store check means
        // something.
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals("请输入您宝贵的意见！", toast());
        assertFalse(suggestion.isFinishing());
        assertTrue(server.store().suggestions().isEmpty());
    }

    /** The cache line shows the image cache's size; clearing empties it. */
    @Test
    public void showsAndClearsTheImageCache() throws Exception {
        // The cache is cleared first so that its size is only the file written below.
        ImageLoaderHelper.clearCache();
        File dir = ImageLoaderHelper.imageLoader.getDiskCache().getDirectory();
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, "picture"));
        // 3 * 1024 * 1024 / 2 = 1572864 bytes, which is 1.5 MiB and shows on the screen as "1.5M".
        out.write(new byte[3 * 1024 * 1024 / 2]);
        out.close();
        MeSettingActivity settings = settings();
        assertEquals("清除缓存 1.5M", text(settings, R.id.me_setting_clear_cache));
        assertEquals("当前版本1.0", text(settings, R.id.me_setting_version));
        settings.findViewById(R.id.me_setting_clear_cache).performClick();
        assertEquals("清除成功", toast());
        assertEquals("清除缓存 0M", text(settings, R.id.me_setting_clear_cache));
        assertFalse(new File(dir, "picture").exists());
    }

    /** The version check offers a newer version and its download; the current one gets no dialog. */
    @Test
    public void checksTheVersion() throws Exception {
        MeSettingActivity settings = settings();
        settings.findViewById(R.id.me_up_version).performClick();
        // With no newer version in the store, the check must show no dialog; waiting first makes
        // sure the reply has been handled before asserting that none appeared.
        Thread.sleep(500);
        waitFor(() -> true);
        assertNull(ShadowDialog.getLatestDialog());

        // Adding version 2.0 makes the next check find a version newer than the installed 1.0.
        server.store().addVersion("2.0", "新功能", false);
        settings.findViewById(R.id.me_up_version).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本2.0", ((TextView) dialog.findViewById(R.id.tv_msg_title)).getText().toString());
        // The dialog's right button starts the download as a VIEW intent on the APK's address.
        dialog.findViewById(R.id.tv_msg_right).performClick();
        Intent download = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("download/app-2.0.apk"));
    }

    /** About leads to the user guide and to the user agreement. */
    @Test
    public void opensTheGuideAndTheAgreement() {
        // Both entries open the same activity, so only its title tells the guide from the
        // agreement.
        PaoDeKuaiAbout about = open(settings(), R.id.me_setting_about, PaoDeKuaiAbout.class);
        assertEquals("用户指南", text(open(about, R.id.pao_zn_text, UserAgreementActivity.class), R.id.tv_title));
        assertEquals("用户协议", text(open(about, R.id.pao_xy_text, UserAgreementActivity.class), R.id.tv_title));
    }
}
