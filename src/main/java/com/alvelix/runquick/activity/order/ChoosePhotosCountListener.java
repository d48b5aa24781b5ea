/*
 * Keeps the count label in step with the selection, for example 已选择3张 for three images; it reads
 * activity.selectedImages and ignores the list it is given.
 */
package com.alvelix.runquick.activity.order;

import com.alvelix.runquick.adapter.SelectionListener;

import java.util.List;

final class ChoosePhotosCountListener implements SelectionListener {
    final ChoosePhonePhotosActivity activity;

    ChoosePhotosCountListener(ChoosePhonePhotosActivity a) {
        activity = a;
    }

    @Override
    public void onSelectionChanged(List selectedImages) {
        activity.countText.setText("已选择" + activity.selectedImages.size() + "张");
    }
}
