/*
 * Shows the user's profile (avatar, nickname, phone) and leads to changing the avatar, nickname or
 * password, or to logging out. Avatar changes run through onActivityResult: a picked image URI or
 * the camera temp file goes to KeyboardUtils.startCrop. The cropped bitmap is then PNG-compressed,
 * Base64-encoded and sent with updateUserInfo. The uploaded bitmap is kept in avatar and returned
 * with result code 2 on back, while logout clears the session and returns result code 3.
 */
package com.alvelix.runquick.activity.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.activity.user.UserLoginActivity;
import com.alvelix.runquick.api.UserApi;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.config.AppConfig;
import com.alvelix.runquick.utils.ImageLoaderHelper;
import com.alvelix.runquick.utils.KeyboardUtils;
import com.alvelix.runquick.utils.PrefsStore;
import com.alvelix.runquick.utils.StringUtil;
import com.selrimex.views.CircleImageView;
import com.selrimex.views.PhotoPickDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class MeDetailActivity extends BaseActivity implements View.OnClickListener {

    private UserApi userRequest;

    /**
     * Created with the field, so it is ready when initData passes it to UserApi.
     */
    private Handler handler = new AvatarHandler(this);

    private Button btnBack;
    private TextView titleView;
    CircleImageView ivPhoto;
    private TextView tvNickname;
    private TextView tvPhone;
    private TextView tvPwd;
    private TextView tvLogout;
    private LinearLayout llPhoto;
    private PhotoPickDialog photoDialog;
    private Bitmap returnBitmap;

    Bitmap avatar;

    @Override
    public void initData() {

        userRequest = new UserApi(handler);

        // A bitmap supplied by the launching screen. When present, it is shown instead of loading
        // the stored avatar URL.
        returnBitmap = getIntent().getParcelableExtra("returnBitmap");

        this.photoDialog = new PhotoPickDialog(this);
    }

    @Override
    public void initLayout() {

        setContentView(R.layout.me_detail);
    }

    @Override
    public void initView() {

        this.btnBack = (Button) findViewById(R.id.btn_back);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.ivPhoto = (CircleImageView) findViewById(R.id.me_detail_iv_photo);
        this.tvNickname = (TextView) findViewById(R.id.me_detail_tv_nickname);
        this.tvPhone = (TextView) findViewById(R.id.me_detail_tv_phone);
        this.tvPwd = (TextView) findViewById(R.id.me_detail_tv_pwd);
        this.tvLogout = (TextView) findViewById(R.id.me_detail_tv_logout);
        this.llPhoto = (LinearLayout) findViewById(R.id.ll_photo);

        this.btnBack.setOnClickListener(this);
        this.tvNickname.setOnClickListener(this);
        this.tvPwd.setOnClickListener(this);
        this.tvLogout.setOnClickListener(this);
        this.llPhoto.setOnClickListener(this);
    }

    @Override
    public void initListener() {

        this.titleView.setText("个人资料");

        if (returnBitmap == null) {
            // Passes default_photo for both image arguments, so the same default picture is used
            // whichever case each one covers.
            ImageLoaderHelper.displayImage(ivPhoto, MyApplication.dataHolder.getAvatar(), R.drawable.default_photo, R.drawable.default_photo, false);
        } else {
            ivPhoto.setImageBitmap(returnBitmap);
        }

        // A null or empty nickname shows the "not set" label, and a null or empty phone shows a
        // blank.
        this.tvNickname.setText(StringUtil.isNullOrEmpty(MyApplication.dataHolder.getNickname()) ? "未设置" : MyApplication.dataHolder.getNickname());
        this.tvPhone.setText(StringUtil.isNullOrEmpty(MyApplication.dataHolder.getPhone()) ? "" : MyApplication.dataHolder.getPhone());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 911 crops the URI carried by the result; a result without data or without a URI
        // is ignored.
        if (requestCode == 911 && resultCode == RESULT_OK) {

            if (data != null && null != data.getData()) {
                KeyboardUtils.startCrop(this, data.getData());
            }

        } else if (requestCode == 922 && resultCode == RESULT_OK) {

            // Request 922 reads nothing from the result; it crops the fixed file at
            // AppConfig.tempDir plus cameraTempName.
            KeyboardUtils.startCrop(this, Uri.fromFile(new File(AppConfig.tempDir + AppConfig.cameraTempName)));
        } else if (requestCode == 933 && resultCode == RESULT_OK) {

            // 上传裁切后的头像
            if (data != null && data.getExtras() != null) {

                // Request 933 delivers the cropped image as the "data" parcelable extra. It is
                // also kept in avatar so both back paths can return it.
                avatar = data.getExtras().getParcelable("data");
                if (avatar != null) {

                    showLoadingWithMessage("请等待...");

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // PNG is lossless, so Android ignores the quality value 50 and encodes the
                    // whole bitmap. The Base64 text is sent as the photo argument with a null
                    // nickname.
                    avatar.compress(Bitmap.CompressFormat.PNG, 50, baos);
                    String photo = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);

                    userRequest.updateUserInfo(null, photo, MyApplication.dataHolder.getUserId());
                }
            }
        } else if (requestCode == 5 && resultCode == 5) {

            // Request code 5 is the one used below to launch MeChangeNickNameActivity; only result
            // code 5 refreshes the label from dataHolder.
            this.tvNickname.setText(MyApplication.dataHolder.getNickname());
        }
    }


    @Override
    public void onBackPressed() {

        // Gives the same result as the back button: code 2, with the new avatar attached only if
        // one was uploaded on this screen.
        Intent intent = new Intent();
        if (avatar != null) {
            intent.putExtra("avatar", avatar);
        }
        setResult(2, intent);
        closeActivity();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_back:

                Intent intent = new Intent();
                if (avatar != null) {
                    intent.putExtra("avatar", avatar);
                }
                setResult(2, intent);
                closeActivity();
                break;
            case R.id.ll_photo:

                this.photoDialog.show();
                break;
            case R.id.me_detail_tv_nickname:

                // Login mode 3 blocks nickname editing with a toast saying third-party logins need
                // no nickname change. Any other mode opens the editor with request code 5.
                if (PrefsStore.getLoginMode(MeDetailActivity.this) == 3) {
                    showToast("第三方登录不用修改昵称");
                } else {
                    startActivityForResult(new Intent(this, MeChangeNickNameActivity.class), 5);
                    applyEnterAnimation();
                }
                break;
            case R.id.me_detail_tv_pwd:

                // Only login mode 2 opens the password screen. Every other mode gets a toast
                // saying only normal login can change the password.
                if (PrefsStore.getLoginMode(MeDetailActivity.this) == 2) {
                    startActivity(new Intent(this, MeChangePwdActivity.class));
                    applyEnterAnimation();
                } else {
                    showToast("只有普通登录才可以修改密码");
                }
                break;
            case R.id.me_detail_tv_logout:

                // Clears the in-memory session and the saved login mode, then logs out of each
                // ShareSDK platform. The null and length check skips the loop when the list is
                // null or empty. Callers get result code 3 with no intent.
                MyApplication.dataHolder = null;
                PrefsStore.clearLoginMode(this);

                Platform[] plats = ShareSDK.getPlatformList();

                if (null != plats && plats.length > 0) {
                    for (Platform plat : plats) {
                        UserLoginActivity.logoutPlatform(plat);
                    }
                }
                setResult(3);
                closeActivity();
                break;
        }
    }
}
