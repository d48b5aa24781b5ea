/*
 * Drives the profile screen, MeDetailActivity, after a login through the login screen. Activities
 * started for a result are peeked first, and their results are delivered back with receiveResult,
 * since none pass back by themselves. System apps such as the camera, the gallery and the crop are
 * answered the same way. Each change is checked where possible in three places: the toast, the
 * backend store, and the screen that asked for it.
 */
package com.alvelix.runquick.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.MainActivity;
import com.alvelix.runquick.activity.me.MeChangeNickNameActivity;
import com.alvelix.runquick.activity.me.MeChangePwdActivity;
import com.alvelix.runquick.activity.me.MeDetailActivity;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.config.AppConfig;
import com.alvelix.runquick.utils.PrefsStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/** Job 9: the profile screen: view, avatar, nickname, password, log out. */
public class ProfileTest extends AccountTestBase {

    @Test
    public void viewProfileAndLogOut() {
        logInDemo();
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.rb_me);
        click(main, R.id.me_photo);
        // Kept so the logout result can be delivered to the main screen later.
        Intent started = shadowOf(main).peekNextStartedActivityForResult().intent;
        MeDetailActivity detail = next(main, MeDetailActivity.class);
        // android.R.id.content holds the activity's own layout, without the window decor.
        assertTrue(visibleTexts(detail.findViewById(android.R.id.content)).containsAll(
                Arrays.asList("个人资料", "跑跑用户", SEED_PHONE)));

        click(detail, R.id.me_detail_tv_logout);
        // Logout ends the profile screen with result 3; passed to the main screen, it brings back
        // the login button and hides the role.
        assertEquals(3, shadowOf(detail).getResultCode());
        shadowOf(main).receiveResult(started, 3, null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_user_role).getVisibility());
        assertNull(MyApplication.dataHolder);
        assertEquals(0, PrefsStore.getLoginMode(main));
    }

    @Test
    public void newAvatarFromGalleryOrCamera() {
        logInDemo();
        MeDetailActivity detail = open(MeDetailActivity.class, new Intent());

        // A gallery answer carries the picked image's content uri as its data.
        pickAvatar(detail, R.id.tv_photo, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        String gallery = (String) server.store().user(SEED_PHONE).get("Photo");
        byte[] png = server.store().upload(gallery);
        // The crop returns a 20 by 20 bitmap, so an upload 20 pixels wide shows this bitmap was
        // the one uploaded.
        assertEquals(20, BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
        // A camera answer carries no data; the photo is expected at the app's temporary camera
        // file.
        pickAvatar(detail, R.id.tv_camera, null);
        // The second upload stores a different photo name than the first.
        assertFalse(gallery.equals(server.store().user(SEED_PHONE).get("Photo")));

        click(detail, R.id.btn_back);
        // Back ends the screen with result 2 and the new avatar in the "avatar" extra.
        assertEquals(2, shadowOf(detail).getResultCode());
        assertNotNull(shadowOf(detail).getResultIntent().getParcelableExtra("avatar"));
    }

    /** Camera or gallery, then the crop, answered as their apps would; waits for the upload. */
    private void pickAvatar(MeDetailActivity detail, int button, Intent picked) {
        click(detail, R.id.ll_photo);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        Intent source = shadowOf(detail).peekNextStartedActivityForResult().intent;
        // The dialog's button decides the request: image capture for the camera, pick for the
        // gallery.
        assertEquals(button == R.id.tv_camera ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_PICK, source.getAction());
        shadowOf(detail).receiveResult(source, Activity.RESULT_OK, picked);

        Intent crop = shadowOf(detail).peekNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop is asked for the picked uri, or for the temporary file the camera wrote to.
        assertEquals(picked != null ? picked.getData() : Uri.fromFile(new File(AppConfig.tempDir + AppConfig.cameraTempName)), crop.getData());
        // Reset before the crop result, so the wait below ends on the upload's toast.
        ShadowToast.reset();
        shadowOf(detail).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
        waitFor(() -> toast() != null);
        assertEquals("图片上传成功", toast());
    }

    @Test
    public void changeNickname() {
        logInDemo();
        MeDetailActivity detail = open(MeDetailActivity.class, new Intent());
        click(detail, R.id.me_detail_tv_nickname);
        Intent started = shadowOf(detail).peekNextStartedActivityForResult().intent;
        MeChangeNickNameActivity nick = next(detail, MeChangeNickNameActivity.class);
        assertEquals("修改昵称", text(nick, R.id.tv_title));

        // Checked in order: an empty name, one with a space and a "!", then a valid one.
        assertEquals("请输入昵称", submit(nick, R.id.et_nickname, ""));
        assertEquals("昵称格式不正确", submit(nick, R.id.et_nickname, "新 名字!"));
        assertEquals("提交成功", submit(nick, R.id.et_nickname, "新名字"));
        // Result 5 tells the profile screen the nickname changed; fed back below, it shows the new
        // name.
        assertEquals(5, shadowOf(nick).getResultCode());
        assertEquals("新名字", server.store().user(SEED_PHONE).get("UserName"));
        shadowOf(detail).receiveResult(started, 5, null);
        assertEquals("新名字", text(detail, R.id.me_detail_tv_nickname));
    }

    @Test
    public void changePassword() {
        logInDemo();
        MeDetailActivity detail = open(MeDetailActivity.class, new Intent());
        click(detail, R.id.me_detail_tv_pwd);
        MeChangePwdActivity change = next(detail, MeChangePwdActivity.class);

        // A valid new password is typed first, so the first two checks fail on the old password
        // alone.
        type(change, R.id.et_new_pwd, "abc123");
        assertEquals("请输入原密码", submit(change, R.id.et_old_pwd, ""));
        assertEquals("原密码错误", submit(change, R.id.et_old_pwd, "000000"));
        // Then a two-character new password with the right old one is refused, and the screen
        // stays open.
        type(change, R.id.et_new_pwd, "ab");
        assertEquals("新密码格式不正确", submit(change, R.id.et_old_pwd, SEED_PASSWORD));
        assertFalse(change.isFinishing());

        type(change, R.id.et_new_pwd, "abc123");
        // After success the new password is kept both in preferences and on the backend.
        assertEquals("修改密码成功", submit(change, R.id.et_old_pwd, SEED_PASSWORD));
        assertTrue(change.isFinishing());
        assertEquals("abc123", PrefsStore.getPassword(change));
        assertTrue(server.store().checkPassword(SEED_PHONE, "abc123"));
    }

    /** Types into the field, taps the screen's tv_sure and answers the toast it shows. */
    private static String submit(Activity a, int field, String text) {
        type(a, field, text);
        return clickForToast(a.findViewById(R.id.tv_sure));
    }
}
