/*
 * Builds a confirmation dialog, 90% of the screen width, with an info text and two buttons. The
 * caller fills the info text with setInfo and the button labels and SureDialogListener with
 * setButtons. Both buttons share SureDeleteUserClickListener, which reports the choice and closes
 * the dialog.
 */
package com.selrimex.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.app.MyApplication;

public class SureDeleteUserDialog extends Dialog {
    private View contentView;
    SureDialogListener listener;
    private TextView infoView;
    TextView cancelView;
    TextView okView;

    public SureDeleteUserDialog(Context context) {
        super(context, R.style.my_dialog);
        initView();
    }

    /**
     * The field initializer runs before the constructor body, so initView can attach this shared
     * listener.
     */
    private View.OnClickListener clickListener = new SureDeleteUserClickListener(this);

    private void initView() {
        contentView = getLayoutInflater().inflate(R.layout.public_sure_deleted_user_dialog, null);
        cancelView = (TextView) contentView.findViewById(R.id.dialog_cancel);
        okView = (TextView) contentView.findViewById(R.id.dialog_ok);
        infoView = (TextView) contentView.findViewById(R.id.dialog_info);

        // 设置监听器
        cancelView.setOnClickListener(clickListener);
        okView.setOnClickListener(clickListener);

        setContentView(contentView);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The width is 90% of the screen width; the height is left to the layout.
        layoutParams.width = (int) (MyApplication.screenWidth * 0.9);
        getWindow().setAttributes(layoutParams);
    }

    public void setInfo(String info) {
        infoView.setText(info);
    }

    /**
     * Must be called before the dialog can take a click, because the click listener calls this
     * listener directly.
     */
    public void setButtons(String cancel, String ok, SureDialogListener listener) {
        cancelView.setText(cancel);
        okView.setText(ok);
        this.listener = listener;
    }
}
