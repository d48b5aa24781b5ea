/*
 * Handles the back button of a DispatchTypeFragment. While the screening panel is showing, a press
 * clears its checked choice instead of leaving. Otherwise it calls showHome with 0 on the
 * DispatchActivity.
 */
package com.alvelix.runquick.fragment.dispatch;

import android.view.View;

class DispatchTypeClickListener implements View.OnClickListener {

    final DispatchTypeFragment fragment;

    DispatchTypeClickListener(DispatchTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view do nothing.
        if (v == fragment.backButton) {
            if (fragment.screeningLayout.isShowing()) {
                fragment.screeningLayout.clearChecked();
            } else {
                fragment.dispatchActivity.showHome(0, new boolean[]{
                        false});
            }
        }
    }
}
