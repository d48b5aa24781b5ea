/*
 * Opens MedicineDetailActivity for the tapped product, passing that product as the serializable
 * "medicine" extra.
 */
package com.alvelix.runquick.activity.medicine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class MedicineItemClickListener implements AdapterView.OnItemClickListener {

    final MedicineShowActivity activity;
    MedicineItemClickListener(MedicineShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, MedicineDetailActivity.class);
        Bundle bundle = new Bundle();
        // The position is shifted by one to skip the row that the pull-to-refresh list places
        // before the data, so position 1 opens element 0 of medicineList.
        bundle.putSerializable("medicine", (Serializable) activity.medicineList.get(position-1));
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.applyEnterAnimation();
    }
}
