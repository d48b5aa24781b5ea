/*
 * Tests tap the entries of the share sheet on the me tab and check what each entry starts, shows
 * or closes. `tap()` opens the sheet again on a single me tab kept in `host`. A test can therefore
 * tap several entries and read all toasts and started intents from one activity.
 */
package com.alvelix.runquick.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.alvelix.runquick.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ShareTest extends MeTestBase {

    /**
     * The me tab shared by every tap in one test; JUnit makes a new instance per test, so it
     * starts null.
     */
    private Activity host;

    /** Opens the share sheet from the me tab and taps one of its entries. */
    private Dialog tap(int id) {
        if (host == null) {
            host = meTab();
        }
        // The sheet is opened again on each tap because tapping an entry may close it.
        host.findViewById(R.id.me_tv_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        waitFor(() -> true);
        return dialog;
    }

    /** Job 14: sharing by SMS opens the messaging app with the invitation filled in. */
    @Test
    public void sharesBySms() {
        Dialog dialog = tap(R.id.tv_message);
        Intent sms = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // "smsto:" carries no number, so the user picks the recipient; the invitation text with
        // its link goes in "sms_body".
        assertEquals("smsto:", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("http://"));
        assertFalse(dialog.isShowing());
    }

    /** Without WeChat the user is asked to install it; QQ and QZone close quietly when their app can't be reached. */
    @Test
    public void tellsWhenThePlatformCantBeReached() {
        assertFalse(tap(R.id.tv_wechat).isShowing());
        assertEquals("请先安装客服端", toast());
        tap(R.id.tv_wechat_friend);
        assertEquals("请先安装微信客服端", toast());
        // Toasts are reset so that the null check below sees only what the QQ and QZone taps show.
        ShadowToast.reset();
        assertFalse(tap(R.id.tv_qq).isShowing());
        assertFalse(tap(R.id.tv_qzone).isShowing());
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
