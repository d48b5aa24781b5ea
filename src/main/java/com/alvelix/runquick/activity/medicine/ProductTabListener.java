package com.alvelix.runquick.activity.medicine;

import com.selrimex.views.OnTabSwitchListener;

final class ProductTabListener implements OnTabSwitchListener {

    final MedicineDetailActivity activity;
    ProductTabListener(MedicineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSwitched(boolean leftTab) {
        // When leftTab is true, shows name and function as one sentence. Otherwise shows the
        // prospectus text.
        if (leftTab) {
            activity.contentText.setText("商品名称：" + activity.medicine.getName() + "。" + activity.medicine.getFunction());
        }
        else {
            activity.contentText.setText(activity.medicine.getProspectus());
        }
    }
}
