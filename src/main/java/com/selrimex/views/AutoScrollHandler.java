/*
 * Runs on the handler's thread: message code 0 moves the pager forward one page, any other code is
 * ignored, and every message is reported as handled.
 */
package com.selrimex.views;

import android.os.Handler;
import android.os.Message;

// handler for the autoplay of the ad

class AutoScrollHandler implements Handler.Callback {
	final AutoViewPagerPointRelative owner;
	
	AutoScrollHandler(AutoViewPagerPointRelative owner) {
		this.owner = owner;
	}
	
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                owner.pager.setCurrentItem(owner.pager.getCurrentItem() + 1);
            default:
                break;
        }
        return true;
    }
}
