/*
 * Drives the goods list of a DispatchTypeFragment. Message 1000 shows the loading dialog and sends
 * two queries with the fragment's type key: the screening conditions and the current page of
 * goods. A result with arg1 202 puts goods into goodsList, replacing it on page 1 and appending on
 * later pages. arg1 1 installs the screening lists and enables the bar. A failure shows a toast
 * and, on a later page, steps page back by one. Every message returns true, so the Handler's own
 * handleMessage is not run.
 */
package com.alvelix.runquick.fragment.dispatch;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class DispatchTypeHandler implements Handler.Callback {

    final DispatchTypeFragment fragment;

    DispatchTypeHandler(DispatchTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1000: // delayed first load posted from initData
                fragment.showLoading();
                fragment.dataLoader.queryConditional(fragment.type.getKey());
                fragment.dataLoader.queryCommodities(fragment.type.getKey(), fragment.sortParam, fragment.page);
                break;
            case 10086: // request result, arg1 tells which request
                switch (msg.arg1) {
                    case 202:
                        // Replacing on page 1 keeps a pull-down reload or a new sort from showing
                        // old rows. A page 3 reply is appended after pages 1 and 2.
                        if (fragment.page == 1) {
                            fragment.goodsList.clear();
                            fragment.goodsList.addAll((List) msg.obj);
                            fragment.goodsAdapter.notifyDataSetChanged();
                        } else {
                            fragment.goodsList.addAll((List) msg.obj);
                            fragment.goodsAdapter.notifyDataSetChanged();
                        }
                        fragment.gridView.onRefreshComplete();
                        break;
                    case 1:
                        fragment.screeningLists = (List) msg.obj;
                        fragment.screeningLayout.setLists(fragment.screeningLists);
                        // A new listener is set each time conditions arrive, replacing the
                        // previous one.
                        fragment.screeningLayout.setOnItemChangeListener(new ScreeningChangeListener(fragment));
                        fragment.screeningLayout.setClickEnabled(true);
                        break;
                }
                // Runs for any arg1, including unknown ones.
                fragment.hideLoadingDialog();
                break;
            case 1008611: // request failed, obj holds the error message
                // arg1 2 gets fixed toasts: an empty list on page 1, or a no-more notice on later
                // pages. Other arg1 values toast the error text itself.
                if (msg.arg1 == 2) {
                    if (fragment.page == 1) {
                        fragment.goodsList.clear();
                        fragment.goodsAdapter.notifyDataSetChanged();
                        fragment.showToast("没有相关商品");
                    } else {
                        fragment.showToast("没有更多商品了");
                    }
                    // Both branches end the pull-to-refresh state so the grid can take the next
                    // pull.
                    fragment.gridView.onRefreshComplete();
                } else {
                    fragment.showToast((String) msg.obj);
                    fragment.gridView.onRefreshComplete();
                }
                // A later page that didn't come is asked for again by the next pull-up.
                if (fragment.page > 1)
                    fragment.page--;
                // Example: a pull-up that moved page from 2 to 3 and then failed leaves page at 2,
                // while page 1 is never lowered.
                fragment.hideLoadingDialog();
                break;
        }
        return true;
    }
}
