/*
 * Receives search replies. 1008611 shows its text as a toast, and 10086 carries a map whose
 * "food", "shop" and "food_shop" lists replace the activity's results and feed a newly built
 * expandable adapter. The loading view is hidden after every message.
 */
package com.alvelix.runquick.activity.food;

import android.os.Handler;
import android.os.Message;

import com.alvelix.runquick.adapter.FoodShopExpandableAdapter;

import java.util.List;
import java.util.Map;

class SearchFoodHandler implements Handler.Callback {
    final SearchFoodActivity activity;

    SearchFoodHandler(SearchFoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 1008611:
                activity.showToast((String) message.obj);

                break;
            case 10086:
                Map data = (Map) message.obj;
                activity.foods = (List) data.get("food");
                activity.shops = (List) data.get("shop");
                activity.results = (List) data.get("food_shop");
                activity.adapter = new FoodShopExpandableAdapter(activity, activity.tabs, activity.shops, activity.foods);
                // The keyword is read from the edit text when the reply arrives, so any text
                // changed after the query was sent is what gets highlighted.
                activity.adapter.setHighlightKeyword(activity.searchEditText.getText().toString());
                activity.resultList.setAdapter(activity.adapter);
                activity.resultList.setGroupIndicator(null);
                // Both groups are expanded, so the adapter built from tabs must have at least two
                // groups.
                activity.resultList.expandGroup(0);
                activity.resultList.expandGroup(1);
                break;
            default:
                break;
        }
        activity.hideLoading();
        return true;
    }
}
