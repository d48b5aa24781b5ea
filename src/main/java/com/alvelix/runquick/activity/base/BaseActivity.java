/*
 * Gives every screen a shared base. onCreate fixes the setup order initData, initLayout, initView,
 * initListener. The class also adds a lazily created loading dialog, toasts, image loading and
 * slide animations. It records itself as MyApplication.frontActivity on create and on start, and
 * on destroy cancels the requests tied to it. Back presses close with the left-to-right slide
 * unless a subclass overrides them.
 */
package com.alvelix.runquick.activity.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.Toast;

import com.alvelix.runquick.R;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.utils.ImageLoaderHelper;
import com.alvelix.runquick.utils.LoadingDialog;
import com.alvelix.runquick.utils.NetworkUtils;

/**
 * Android activity扩展基类
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * The Bundle passed to onCreate, kept for subclasses; it is null on a first launch.
     */
    protected Bundle savedState;
    private LoadingDialog loadingDialog;

    /**
     * 为子类提供初始化布局的方法
     */
    public abstract void initLayout();

    /**
     * 为子类提供初始化数据的方法。
     */
    public abstract void initData();

    /**
     * 为子类提供初始化view的方法，在initLayout和initData方法之后运行
     */
    public abstract void initView();

    /**
     * 为子类提供初始化监听事件的方法
     */
    public abstract void initListener();

    /**
     * 显示loading
     */
    public void showLoading() {
        // One dialog is created on first use and reused by every later show call.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void showLoadingWithMessage(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }

        // The message is set on the shared dialog, and showLoading does not reset it itself.
        loadingDialog.updateMessage(message);
        loadingDialog.show();
    }

    /**
     * 隐藏loading
     */
    public void hideLoading() {
        // Does nothing if no dialog was ever created.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 获取网络连接情况
     */
    public boolean isNetworkConnected() {
        return NetworkUtils.isNetworkConnected(this);
    }

    /**
     * 显示Toast消息
     */
    public void showToast(String msg) {
        // A null message is ignored instead of being shown.
        if (msg != null) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 图片加载，默认使用圆形图片
     */
    public void loadImage(ImageView imageView, String imageUrl) {
        // Defaults to a rounded image with load mode 0.
        loadImage(imageView, imageUrl, true, 0);
    }

    public void loadImage(ImageView imageView, String imageUrl, boolean shouldRound) {
        ImageLoaderHelper.displayImageByType(imageView, imageUrl, shouldRound, 0);
    }

    /**
     * 图片加载，可以指定是否圆形和加载类型
     *
     * @param shouldRound true 会使用圆形图片, false 使用普通图片
     */
    public void loadImage(ImageView imageView, String imageUrl, boolean shouldRound,
                          int loadMode) {
        ImageLoaderHelper.displayImageByType(imageView, imageUrl, shouldRound, loadMode);
    }

      /*
     * 退出当前activity, 默认应用from_left和to_right动画
     */

    public void closeActivity() {
        finish();
        // The transition is overridden right after finish so the exit slide replaces the default
        // animation.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

     /*
     * 进入Activity时, 默认应用from_right和to_left动画
     */

    public void applyEnterAnimation() {
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * back按钮默认关闭当前Activity
     */
    @Override
    public void onBackPressed() {
        closeActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests made from here on belong to this activity (see onDestroy).
        MyApplication.frontActivity = this;
        this.savedState = savedInstanceState;
        // initData runs before initLayout, so no content view is set yet there; initView is the
        // first hook where views can be looked up.
        initData();
        initLayout();
        initView();
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set again on start, so a screen coming back to the front becomes frontActivity again
        // after another activity took it.
        MyApplication.frontActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests this activity sent; those of other activities go on.
        MyApplication.cancelAllRequests(this);
    }
}
