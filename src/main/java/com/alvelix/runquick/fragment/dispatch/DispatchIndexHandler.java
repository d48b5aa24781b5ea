/*
 * Applies ClassRequest replies to a DispatchIndexFragment. arg1 0 builds the type grid's list and
 * adapter anew. arg1 1 builds the ad list and hands it to the ad pager when it has at least one
 * entry. An error reply with what 1008611 is shown as a toast. Each path hides the loading dialog
 * and returns true, so the Handler's own handleMessage is not run afterwards.
 */
package com.alvelix.runquick.fragment.dispatch;

import android.os.Handler;
import android.os.Message;

import com.alvelix.runquick.adapter.DispatchTypeAdapter;

import java.util.ArrayList;
import java.util.List;

class DispatchIndexHandler implements Handler.Callback {
    final DispatchIndexFragment fragment;

    DispatchIndexHandler(DispatchIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 10086: // request result, arg1 tells which request
                switch (msg.arg1) {
                    case 0:
                        // A new list and adapter each time, so a repeated reply replaces the
                        // grid's data instead of adding to it.
                        fragment.typeList = new ArrayList();
                        fragment.typeList.addAll((List) msg.obj);
                        fragment.typeAdapter = new DispatchTypeAdapter(fragment.getActivity(), fragment.typeList);
                        fragment.typeGrid.setAdapter(fragment.typeAdapter);
                        fragment.hideLoadingDialog();
                        return true;
                    case 1:
                        fragment.adList = new ArrayList();
                        fragment.adList.addAll((List) msg.obj);
                        // An empty ad list leaves the pager as it was.
                        if (fragment.adList.size() >= 1) {
                            fragment.adView.setData(fragment.adList, fragment.getActivity(), false);
                        }
                        fragment.hideLoadingDialog();
                        return true;
                    default:
                        fragment.hideLoadingDialog();
                        return true;
                }
            // Unlike the 10086 branches, this case and any unknown what reach the shared hide
            // below.
            case 1008611: // request failed, obj holds the error message
                fragment.showToast((String) msg.obj);
                break;
        }
        fragment.hideLoadingDialog();
        return true;
    }
}
