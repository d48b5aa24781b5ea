/*
 * Settings screen that shows the app version and the image disk cache size, opens the suggestion
 * and about screens, clears the cache and asks the server about a newer version. The version check
 * goes through UserApi on VersionHandler. The class is also a MessageDialogListener whose right
 * button opens the download address held in downloadInfo.
 */
package com.alvelix.runquick.activity.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.alvelix.runquick.api.UserApi;
import com.alvelix.runquick.utils.FileSizeUtils;
import com.alvelix.runquick.utils.ImageLoaderHelper;
import com.alvelix.runquick.utils.KeyboardUtils;
import com.selrimex.views.MessageDialogListener;

import java.util.Map;

public class MeSettingActivity extends BaseActivity implements View.OnClickListener, MessageDialogListener {

    private Button btnBack;
    private TextView titleView;
    private TextView tvSuggestion;
    private TextView tvAbout, tvVersion;
    private LinearLayout upVersionLayout;

    private UserApi userRequest;
    private TextView tvClearCache;
    /**
     * onRightClick reads this map under the key "downloadSrc", so it must be non-null by the time
     * that button is pressed.
     */
    Map downloadInfo;
    private FileSizeUtils fileSizeHelper;

    private Handler handler = new VersionHandler(this);

    @Override
    public void initData() {
        // Both helpers are created here because initListener reads fileSizeHelper to show the
        // cache size.
        fileSizeHelper = new FileSizeUtils();
        userRequest = new UserApi(handler);
    }

    @Override
    public void initLayout() {

        setContentView(R.layout.me_setting);
    }

    @Override
    public void initView() {

        this.btnBack = (Button) findViewById(R.id.btn_back);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.tvSuggestion = (TextView) findViewById(R.id.me_setting_suggestion);
        this.tvAbout = (TextView) findViewById(R.id.me_setting_about);
        this.tvVersion = (TextView) findViewById(R.id.me_setting_version);
        this.tvClearCache = (TextView) findViewById(R.id.me_setting_clear_cache);
        this.upVersionLayout = (LinearLayout) findViewById(R.id.me_up_version);

        this.btnBack.setOnClickListener(this);
        this.tvSuggestion.setOnClickListener(this);
        this.tvAbout.setOnClickListener(this);
        this.tvClearCache.setOnClickListener(this);
        this.upVersionLayout.setOnClickListener(this);
    }

    @Override
    public void initListener() {

        this.titleView.setText("设置");
        this.tvVersion.setText("当前版本" + KeyboardUtils.getVersionName(this));
        // The size is measured from the disk cache directory of ImageLoaderHelper's shared loader
        // each time the screen is set up.
        this.tvClearCache.setText("清除缓存 " + fileSizeHelper.getFormattedFolderSize(ImageLoaderHelper.imageLoader.getDiskCache().getDirectory()));
    }

    /**
     * The left dialog button needs no action.
     */
    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {

        // A null or empty address does nothing; otherwise the URL is handed to whichever app
        // handles ACTION_VIEW.
        if (!TextUtils.isEmpty((CharSequence) downloadInfo.get("downloadSrc"))) {

            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse((String) downloadInfo.get("downloadSrc"))));
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_back:

                closeActivity();
                break;
            case R.id.me_setting_suggestion:

                startActivity(new Intent(this, MeSuggestionActivity.class));
                applyEnterAnimation();
                break;
            case R.id.me_setting_about:

                startActivity(new Intent(this, PaoDeKuaiAbout.class));
                applyEnterAnimation();
                break;
            case R.id.me_up_version:

                // Sends the installed version name; no loading indicator is shown for this
                // request.
                userRequest.checkVersion(KeyboardUtils.getVersionName(this));
                break;
            case R.id.me_setting_clear_cache:

                ImageLoaderHelper.clearCache();
                showToast("清除成功");
                // The label is set to 0M directly instead of measuring the folder again after
                // clearing.
                this.tvClearCache.setText("清除缓存 " + "0M");

                break;
        }
    }
}
