/*
 * Passes the tapped position and the activity's allPhotos to KeyboardUtils.previewPhotos, so the
 * position must index that same list; the cast requires allPhotos to be an ArrayList.
 */
package com.alvelix.runquick.activity.order;

import android.view.View;
import android.widget.AdapterView;

import com.alvelix.runquick.utils.KeyboardUtils;

import java.util.ArrayList;

final class ChoosePhotosItemClickListener implements AdapterView.OnItemClickListener {
    final ChoosePhonePhotosActivity activity;

    ChoosePhotosItemClickListener(ChoosePhonePhotosActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        KeyboardUtils.previewPhotos(activity, position, (ArrayList) activity.allPhotos);
    }
}
