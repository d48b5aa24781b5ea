/*
 * Retries the city load when the placeholder is tapped: it shows the loading text and asks the
 * activity's CityDistrictRequest to fetch districts again.
 */
package com.alvelix.runquick.activity;

import android.view.View;

class RetryClickListener implements ViewClickListener{
	
	final SelectCityActivity activity;
	
	RetryClickListener(SelectCityActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showLoadingWithMessage("城市获取中");
		activity.cityLocator.loadCityDistricts();
	}

}
