package com.selrimex.views;

import android.support.v4.view.bq;

class TypeFilterPageChangeListener implements bq {
	final TypeFilterView owner;
	
	TypeFilterPageChangeListener(TypeFilterView owner) {
		this.owner = owner;
	}
	
    @Override
    public void b(int state) {

    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void a(int position) {
    }
};
