package com.alvelix.runquick.activity.medicine;

import com.selrimex.views.OnPlayStateListener;

final class ProductTabListener implements OnPlayStateListener {

    final MedicineDetailActivity activity;
    ProductTabListener(MedicineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayStateChanged(boolean isRight) {
        // When isRight is true, shows name and address as one sentence. Otherwise shows the
        // category text.
        if (isRight) {
            activity.contentText.setText("商品名称：" + activity.medicine.getName() + "。" + activity.medicine.getAddress());
        }
        else {
            activity.contentText.setText(activity.medicine.getCategory());
        }
    }
}
