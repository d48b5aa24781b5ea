/*
 * Inflates a fixed price-list layout as the fragment's content; it loads no data and keeps no
 * state of its own.
 */
package com.alvelix.runquick.fragment.appointment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvelix.runquick.R;
import com.alvelix.runquick.fragment.base.BaseFragment;

public class CleanPriceListFragment extends BaseFragment {

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_clean_price_list, container, false);
		return rootView;
	}

	/**
	 * Left empty because everything shown comes from the inflated layout.
	 */
	@Override
	public void initData(Bundle bundle) {

	}
}
