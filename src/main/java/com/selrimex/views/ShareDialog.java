/*
 * Builds a share sheet dialog, 90% of the screen width, with one text button per share target and
 * a cancel button. The dialog handles every click itself, calling the matching ShareHelper method
 * and then closing.
 */
package com.selrimex.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.utils.ShareHelper;

public class ShareDialog extends Dialog implements View.OnClickListener {
    private View contentView;
    private Context context;
    private ShareHelper shareHelper;
    private TextView wechatView;
    private TextView qqView;
    private TextView messageView;
    private TextView cancelView;
    private TextView qzoneView;
    private TextView wechatFriendView;

    public ShareDialog(Context context) {
        super(context, R.style.my_dialog);
        this.context = context;
        // One ShareHelper is built per dialog with the same context and is reused for every share
        // action.
        shareHelper = new ShareHelper(context);
        initView();
    }

    private void initView() {
        contentView = getLayoutInflater().inflate(R.layout.dialog_share, null);
        cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);
        qzoneView = (TextView) contentView.findViewById(R.id.tv_qzone);
        qqView = (TextView) contentView.findViewById(R.id.tv_qq);
        wechatView = (TextView) contentView.findViewById(R.id.tv_wechat);
        wechatFriendView = (TextView) contentView.findViewById(R.id.tv_wechat_friend);
        messageView = (TextView) contentView.findViewById(R.id.tv_message);

        // 设置监听器
        cancelView.setOnClickListener(this);
        qzoneView.setOnClickListener(this);
        qqView.setOnClickListener(this);
        wechatView.setOnClickListener(this);
        wechatFriendView.setOnClickListener(this);
        messageView.setOnClickListener(this);

        setContentView(contentView);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The width is 90% of the screen; for example, a 1080-pixel screen gives 972 pixels.
        layoutParams.width = (int) (MyApplication.screenWidth * 0.9);
        getWindow().setAttributes(layoutParams);
    }

    /**
     * 页面监听器
     */
    @Override
    public void onClick(View v) {
        // The view id picks the share method. The cancel button has no case here, so it only
        // reaches the dismiss below.
        switch (v.getId()) {
            case R.id.tv_qq:
                shareHelper.shareToQQ();
                break;
            case R.id.tv_wechat:
                shareHelper.shareToWechat();
                break;
            case R.id.tv_wechat_friend:
                shareHelper.shareToWechatMoments();
                break;
            case R.id.tv_qzone:
                shareHelper.shareToQZone();
                break;
            case R.id.tv_message:
                // The SMS share is the only one given a message text from this dialog.
                shareHelper.shareBySms("你也来一起使用跑得快吧！http://www.app.example");
                break;
        }
        // Every click closes the dialog, whether or not a share method ran.
        dismiss();
    }
}
