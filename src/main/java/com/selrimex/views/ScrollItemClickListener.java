package com.selrimex.views;

import android.view.View;

import com.alvelix.runquick.app.MyApplication;
import com.alvelix.runquick.model.NavItem;

class ScrollItemClickListener implements View.OnClickListener {
	final PublicHoriScrollView owner;
	
	ScrollItemClickListener(PublicHoriScrollView owner) {
		this.owner = owner;
	}
	
    @Override
    public void onClick(View v) {
        if (owner.chooseListener != null) {// scrollview's listener
            owner.chooseListener.onSelected((NavItem) v.getTag());
            // l[0] is the item's left edge in window pixels, so right is its right edge.
            int[] l = new int[2];
            v.getLocationInWindow(l);// get the x position of the item
            int right = l[0] + v.getWidth();
            if (right >= MyApplication.screenWidth) {// if the selected option is on the right of the screen
                // Scrolls by the overflow plus a third of the screen: on a 1080px screen with
                // right at 1200, that is 120 + 360 = 480px.
                owner.smoothScrollBy(right - MyApplication.screenWidth + MyApplication.screenWidth / 3, 0);
            }
            // True when the left edge is within half the item width of the window's left edge.
            // Then the list scrolls back a third of the screen.
            if (right - v.getWidth()*1.5 <= 0) {// if the selected option is on the left of the screen
                owner.smoothScrollBy(-MyApplication.screenWidth / 3,  0);
            }
        }
    }
};
