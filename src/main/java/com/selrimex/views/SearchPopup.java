/*
 * Builds a full-height search popup from one layout and wires its back area to dismiss it and its
 * clear icon to empty the input. Callers get the PopupWindow through getPopupWindow and show it
 * themselves.
 */
package com.selrimex.views;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.alvelix.runquick.R;
import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.utils.ScreenUtils;

public class SearchPopup {
    private View contentView;
    PopupWindow popupWindow;
    private RelativeLayout backLayout;
    EditText searchInput;
    private ImageView clearButton;

    public SearchPopup(Activity activity) {
        contentView = activity.getLayoutInflater().inflate(R.layout.pop_search, null);
        // Full width, with a height of the screen minus the status bar, so the popup covers the
        // area under it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, MyApplication.screenHeight - ScreenUtils.getStatusBarHeight(activity));
        // 设置动画效果
        popupWindow.setAnimationStyle(R.style.order_pop_anim);
        // Focusable so the EditText can take keyboard input while the popup is showing.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable; PopupWindow on older
        // platform versions needs one for outside touches and back presses to dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        backLayout = (RelativeLayout) contentView.findViewById(R.id.rl_back);
        searchInput = (EditText) contentView.findViewById(R.id.pop_search_ed_content);
        clearButton = (ImageView) contentView.findViewById(R.id.pop_search_iv_delete);

        // set listeners
        backLayout.setOnClickListener(new SearchPopupDismissListener(this));
        clearButton.setOnClickListener(new SearchClearListener(this));
    }

    public PopupWindow getPopupWindow() {
        return this.popupWindow;
    }

}
