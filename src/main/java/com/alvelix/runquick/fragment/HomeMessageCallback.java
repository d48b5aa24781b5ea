/*
 * Turns banner messages into banner updates on HomeFragment. A 10086 message with arg1 202 fills
 * the banner from msg.obj, then continues into the 1008611 case. That case replaces the list with
 * the images saved in PrefsStore whenever that string is non-empty.
 */
package com.alvelix.runquick.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alvelix.runquick.utils.PrefsStore;

import java.util.List;

class HomeMessageCallback implements Handler.Callback {
    final HomeFragment owner;

    HomeMessageCallback(HomeFragment homeFragment) {
        owner = homeFragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 10086:
                switch (msg.arg1) {
                    case 202:
                        owner.bannerItems.clear();
                        owner.bannerItems.addAll((List) msg.obj);
                        owner.adBanner.setData(owner.bannerItems, owner.getActivity(), false);
                        break;
                }
                // falls through: the saved images are applied as well
            case 1008611:
                // The saved string is split on ";", so "a.jpg;b.jpg" gives two banner items and
                // replaces whatever msg.obj supplied.
                if (!TextUtils.isEmpty(PrefsStore.getSavedImage(owner.getActivity()))) {
                    owner.bannerItems.clear();
                    for (String s : PrefsStore.getSavedImage(owner.getActivity()).split(";")) {
                        owner.bannerItems.add(s);
                    }
                    owner.adBanner.setData(owner.bannerItems, owner.getActivity(), false);
                }
                break;
        }
        // Returns true for every message, marking each one as handled.
        return true;
    }
}
