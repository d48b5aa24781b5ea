/*
 * Receives page events from TypeFilterView's pager and takes no action on scroll state, scrolling
 * or page selection.
 */
package com.selrimex.views;

import android.support.v4.view.ViewPager;

class TypeFilterPageChangeListener implements ViewPager.OnPageChangeListener {
	final TypeFilterView owner;
	
	TypeFilterPageChangeListener(TypeFilterView owner) {
		this.owner = owner;
	}
	
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }
};
