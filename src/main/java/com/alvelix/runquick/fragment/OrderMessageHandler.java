/*
 * Turns the replies to order requests into changes on an OrderFragment's screen. A message with
 * what 10086 carries a result, and its arg1 picks the branch: arg1 0 replaces the fragment's order
 * list, while arg1 1, 2 and 6 show a toast and call loadOrders again. A message with what 1008611
 * carries an error text, which is shown as a toast. For arg1 0 that error also empties the list
 * and picks the load-more footer mode. The handler reads and writes the fragment's package-visible
 * fields directly.
 */
package com.alvelix.runquick.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

class OrderMessageHandler implements Handler.Callback {

    final OrderFragment fragment;

    OrderMessageHandler(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 10086: // request result, arg1 tells which request
                switch (msg.arg1) {
                    case 0:
                        // msg.obj must be a List here. An empty list hides no rows from view;
                        // instead it clears the old ones and shows the empty layout with its fixed
                        // text.
                        if (((List) msg.obj).size() != 0) {
                            fragment.orders.clear();
                            fragment.orders.addAll((List) msg.obj);
                            fragment.orderAdapter.notifyDataSetChanged();
                            fragment.emptyLayout.setVisibility(View.GONE);
                            // Only a footer that is currently showing is switched to mode 4 after
                            // a non-empty load.
                            if (fragment.loadMoreView.getShow()) {
                                fragment.loadMoreView.setMode(4);
                            }
                        } else {
                            fragment.orders.clear();
                            fragment.orderAdapter.notifyDataSetChanged();
                            fragment.emptyText.setText("你还没有该类订单！");
                            fragment.emptyLayout.setVisibility(View.VISIBLE);
                        }
                        // Cases 1, 2 and 6 don't hide the loading dialog themselves. They hand on
                        // to loadOrders.
                        fragment.hideLoadingDialog();
                        break;
                    case 1:
                        fragment.showToast("订单删除成功");
                        fragment.loadOrders();
                        break;
                    case 2:
                        fragment.showToast("确认收货成功");
                        fragment.loadOrders();
                        break;
                    case 6:
                        fragment.showToast("订单取消成功");
                        fragment.loadOrders();
                        break;
                    default:
                        fragment.hideLoadingDialog();
                        break;
                }
                break;
            case 1008611: // request failed, obj holds the error message
                // Only arg1 0 (loading the list) clears the list and sets the footer mode. msg.obj
                // must be a non-null String, since switching on it dereferences it.
                if (msg.arg1 == 0) {
                    fragment.orders.clear();
                    fragment.orderAdapter.notifyDataSetChanged();
                    // The error text is matched exactly against two fixed messages. Any other
                    // text, or a slightly different wording, picks mode 1.
                    switch ((String) msg.obj) {
                        case "网络连接失败，请检查你的网络后再试！":
                            fragment.loadMoreView.setMode(2);
                            break;
                        case "链接服务器失败":
                            fragment.loadMoreView.setMode(3);
                            break;
                        default:
                            fragment.loadMoreView.setMode(1);
                            break;
                    }
                }
                // For arg1 values other than 0, a null msg.obj is harmless here because showToast
                // ignores null text.
                fragment.showToast((String) msg.obj);
                fragment.hideLoadingDialog();
                fragment.hideLoadingDialog();
                break;
            default:
                fragment.hideLoadingDialog();
                break;

        }
        // Returning false tells the Handler to go on and run its own handleMessage after this
        // callback.
        return false;
    }
}
