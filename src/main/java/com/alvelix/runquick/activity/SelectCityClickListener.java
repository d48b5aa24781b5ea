/*
 * Handles clicks on the city picker screen. The back button closes the screen only once a city is
 * saved in PrefsStore. The GPS city entry returns the located city to the caller with result code
 * 100, then closes.
 */
package com.alvelix.runquick.activity;

import android.content.Intent;
import android.view.View;

import com.alvelix.runquick.R;
import com.alvelix.runquick.utils.PrefsStore;
import com.selrimex.views.MessageDialog;

class SelectCityClickListener implements View.OnClickListener {
    final SelectCityActivity activity;

    SelectCityClickListener(SelectCityActivity activity) {
         this.activity = activity;
    }

     @Override
     public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                // With no saved city, back shows a dialog and stays, so the user cannot leave
                // without a city.
                if (PrefsStore.getCity(activity) == null){
                    new MessageDialog(activity, "你还没有选择城市！", "返回", "确定").show();
                }else{
                    activity.closeActivity();
                }
                break;
            case R.id.city_gps:
                // Both a missing located city and one without a city id are refused, so the caller
                // never receives a city lacking an id.
                if (activity.selectedCity == null || activity.selectedCity.getCityId() == null){
                    activity.showToast("当前城市还未定位成功，或者还未开放，请选择开放城市");
                }else{
                    Intent data = new Intent();
                    data.putExtra("city", activity.selectedCity);
                    activity.setResult(100, data);
                    activity.closeActivity();
                }
                break;
        }
    }
}
