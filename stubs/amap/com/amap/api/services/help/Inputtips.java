// Stand-in for the AMap search SDK's Inputtips: suggests the names of the made-up places in
// communities.txt (see PoiSearch) that hold the typed text, in the given city (name or code) or
// any city when it is null. The list reaches the listener on the main thread with code 0.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private final InputtipsListener listener;

    public Inputtips(Context context, InputtipsListener listener) {
        this.listener = listener;
    }

    /**
     * The SDK asks the AMap service in the background, but this filters on the caller's thread,
     * and only the reply is posted.
     */
    public void requestInputtips(String keyword, String city) throws AMapException {
        final List<Tip> tips = new ArrayList<Tip>();
        if (keyword != null && !keyword.isEmpty()) {
            for (String[] row : PoiSearch.places()) {
                if (row[0].contains(keyword) && (city == null || city.equals(row[2]) || city.equals(row[3]))) {
                    tips.add(new Tip(row[0]));
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetInputtips(tips, 0);
            }
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
