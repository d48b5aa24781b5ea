/*
 * Shows the me tab: the user's avatar, the name or phone, and entries that open the profile
 * detail, settings, address, message, youhui and collect screens plus a share dialog. LoginChecker
 * decides whether the user lines are shown and whether guarded entries open or redirect.
 * refreshUserInfo fills the header from MyApplication.dataHolder. onActivityResult updates the
 * header when login finishes or when the detail screen returns a new avatar or a logout.
 */
package com.alvelix.runquick.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.food.MyAddressActivity;
import com.alvelix.runquick.activity.me.MeCollectActivity;
import com.alvelix.runquick.activity.me.MeDetailActivity;
import com.alvelix.runquick.activity.me.MeMessageActivity;
import com.alvelix.runquick.activity.me.MeSettingActivity;
import com.alvelix.runquick.activity.me.MeYouhuiActivity;
import com.alvelix.runquick.activity.user.UserLoginActivity;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.fragment.base.BaseFragment;
import com.alvelix.runquick.utils.ImageLoaderHelper;
import com.alvelix.runquick.utils.LoginChecker;
import com.selrimex.views.CircleImageView;
import com.selrimex.views.ShareDialog;

public class MeFragment extends BaseFragment implements View.OnClickListener {
    private CircleImageView photo;
    private TextView loginText;
    private TextView roleText;
    private TextView phoneText;
    private TextView settingText;
    private TextView addressText;
    private TextView messageText;
    private TextView youhuiText;
    private TextView collectText;
    private TextView shareText;
    private ImageView bgPhoto;
    private ShareDialog shareDialog;
    /**
     * The last avatar bitmap returned by the detail screen; it is passed back to that screen on
     * the next avatar tap and cleared on logout.
     */
    private Bitmap avatar;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_me, container, false);
        bgPhoto = (ImageView) rootView.findViewById(R.id.me_bg_photo);
        photo = (CircleImageView) rootView.findViewById(R.id.me_photo);
        loginText = (TextView) rootView.findViewById(R.id.tv_login);
        roleText = (TextView) rootView.findViewById(R.id.tv_user_role);
        phoneText = (TextView) rootView.findViewById(R.id.tv_user_phone);
        settingText = (TextView) rootView.findViewById(R.id.me_tv_setting);
        addressText = (TextView) rootView.findViewById(R.id.me_tv_address);
        messageText = (TextView) rootView.findViewById(R.id.me_tv_msg);
        youhuiText = (TextView) rootView.findViewById(R.id.me_tv_youhui);
        collectText = (TextView) rootView.findViewById(R.id.me_tv_collect);
        shareText = (TextView) rootView.findViewById(R.id.me_tv_share);
        photo.setOnClickListener(this);
        settingText.setOnClickListener(this);
        addressText.setOnClickListener(this);
        messageText.setOnClickListener(this);
        youhuiText.setOnClickListener(this);
        collectText.setOnClickListener(this);
        shareText.setOnClickListener(this);
        loginText.setOnClickListener(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bgPhoto.getLayoutParams();
        // The background photo height is 0.3 of the screen height, so a screen 1920 px high gives
        // 576 px.
        layoutParams.height = (int) (MyApplication.screenHeight * 0.3);
        bgPhoto.setLayoutParams(layoutParams);
        // The dialog is created once here and only shown on each share tap.
        shareDialog = new ShareDialog(getActivity());
        return rootView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        refreshUserInfo(true);
    }

    /**
     * Changes views only when logged in; when logged out, the header keeps its current state. The
     * refresh flag decides whether the avatar is reloaded from the stored URL.
     */
    public void refreshUserInfo(boolean refresh) {
        if (LoginChecker.isLoggedIn(getActivity())) {
            loginText.setVisibility(View.GONE);
            roleText.setVisibility(View.VISIBLE);
            phoneText.setVisibility(View.VISIBLE);
            if (refresh) {
                ImageLoaderHelper.displayImage(photo, MyApplication.dataHolder.getAvatarUrl(), R.drawable.default_photo, R.drawable.default_photo, true);
            }
            // A nickname counts only if it is neither empty nor the literal text "null"; it then
            // fills the role line, and the phone line is blanked.
            if (!MyApplication.dataHolder.getNickname().equals("null") && !TextUtils.isEmpty(MyApplication.dataHolder.getNickname())) {
                roleText.setText(MyApplication.dataHolder.getNickname());
                phoneText.setText("");
            } else {
                // Without a nickname, both lines are cleared first; a valid phone then shows the
                // number plus a fixed role label, and no phone leaves both lines blank.
                phoneText.setText("");
                roleText.setText("");
                if (!MyApplication.dataHolder.getPhone().equals("null") && !TextUtils.isEmpty(MyApplication.dataHolder.getPhone())) {
                    phoneText.setText(MyApplication.dataHolder.getPhone());
                    roleText.setText("手机用户");
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 with result 1 reloads the whole header, including the avatar image.
        if (requestCode == 1 && resultCode == 1) {
            refreshUserInfo(true);
        } else if (requestCode == 2 && resultCode == 2) {
            // Result 2 from the detail screen carries a new avatar bitmap, which replaces the
            // shown photo without a reload from the URL.
            if (data != null && data.getParcelableExtra("avatar") != null) {
                avatar = (Bitmap) data.getParcelableExtra("avatar");
                photo.setImageBitmap(avatar);
            }
        } else if (requestCode == 2 && resultCode == 3) {
            // Result 3 from the detail screen returns the header to its logged-out look and
            // forgets the kept bitmap.
            avatar = null;
            loginText.setVisibility(View.VISIBLE);
            photo.setImageResource(R.drawable.no_login_photo);
            roleText.setVisibility(View.GONE);
            phoneText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.me_photo:
                // When logged out, tapping the avatar goes to login; otherwise it opens the detail
                // screen with request code 2, whose results onActivityResult handles.
                if (!LoginChecker.isLoggedIn(getActivity())) {
                    goToLogin();
                } else {
                    Intent intent = new Intent(getActivity(), MeDetailActivity.class);
                    intent.putExtra("returnBitmap", avatar);
                    startActivityForResult(intent, 2);
                    animateInFromRight();
                }
                break;
            case R.id.tv_login:
                goToLogin();
                break;
            case R.id.me_tv_setting:
                // Settings opens with no login check, as does the share dialog.
                startActivity(new Intent(getActivity(), MeSettingActivity.class));
                animateInFromRight();
                break;
            case R.id.me_tv_address:
                if (!LoginChecker.isLoggedIn(getActivity())) {
                    goToLogin();
                } else {
                    Intent intent = new Intent(getActivity(), MyAddressActivity.class);
                    intent.putExtra("isManage", true);
                    startActivity(intent);
                    animateInFromRight();
                }
                break;
            case R.id.me_tv_msg:
                // Messages, youhui and collect only show a toast when logged out, while the avatar
                // and address entries open login instead.
                if (!LoginChecker.isLoggedIn(getActivity())) {
                    showToast("请先登陆");
                } else {
                    startActivity(new Intent(getActivity(), MeMessageActivity.class));
                    animateInFromRight();
                }
                break;
            case R.id.me_tv_youhui:
                if (!LoginChecker.isLoggedIn(getActivity())) {
                    showToast("请先登陆");
                } else {
                    startActivity(new Intent(getActivity(), MeYouhuiActivity.class));
                    animateInFromRight();
                }
                break;
            case R.id.me_tv_collect:
                if (!LoginChecker.isLoggedIn(getActivity())) {
                    showToast("请先登陆");
                } else {
                    startActivity(new Intent(getActivity(), MeCollectActivity.class));
                    animateInFromRight();
                }
                break;
            case R.id.me_tv_share:
                shareDialog.show();
                break;
        }
    }

    /**
     * Login is started from the activity with request code 1, so its result is delivered to the
     * activity's onActivityResult.
     */
    private void goToLogin() {
        Intent intent = new Intent(getActivity(), UserLoginActivity.class);
        getActivity().startActivityForResult(intent, 1);
        animateInFromRight();
    }
}
