/*
 * Toggles a medicine row's check box: it reads the row position from the box's Integer tag, adds
 * it to or removes it from the adapter's selectedPositions, and sets the box's selected state to
 * match.
 */
package com.alvelix.runquick.adapter;

import android.view.View;

/**
 * 选择框点击监听器
 */
class MedicineCheckClickListener implements View.OnClickListener {
    final MedicineListAdapter adapter;

    MedicineCheckClickListener(MedicineListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Integer tag = (Integer) v.getTag();
        if (adapter.selectedPositions.contains(tag)) {
            v.setSelected(false);
            adapter.selectedPositions.remove(tag);
        } else {
            adapter.selectedPositions.add(tag);
            v.setSelected(true);
        }
    }
}
