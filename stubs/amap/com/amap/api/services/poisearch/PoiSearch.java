// Stand-in for the AMap search SDK's PoiSearch: searches the made-up places in communities.txt
// (on the class path beside this package) instead of the AMap service. A place matches when its
// name, address or type holds one of the keyword's "|"-separated words (an empty keyword matches
// all), its type holds one of the category's words (an empty category matches all), it lies in the
// query's city (name or code) and, with a bound, within the bound's radius; bounded results come
// nearest first. The result reaches the listener on the main thread with code 0.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The SDK searches off the calling thread, but here the file is read and filtered on the
     * caller's thread, and only the reply is posted.
     */
    public void searchPOIAsyn() {
        final PoiResult result = new PoiResult(query, search());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPoiSearched(result, 0);
            }
        });
    }

    private ArrayList<PoiItem> search() {
        List<String[]> found = new ArrayList<String[]>();
        for (String[] row : places()) {
            if (matches(query.keyword, row[0] + row[1] + row[6]) && matches(query.category, row[6])
                    && (query.city == null || query.city.isEmpty() || query.city.equals(row[2]) || query.city.equals(row[3]))
                    && (bound == null || distance(row) <= bound.radius)) {
                found.add(row);
            }
        }
        if (bound != null) {
            Collections.sort(found, new Comparator<String[]>() {
                @Override
                public int compare(String[] a, String[] b) {
                    return Double.compare(distance(a), distance(b));
                }
            });
        }
        ArrayList<PoiItem> page = new ArrayList<PoiItem>();
        for (int i = query.pageNum * query.pageSize; i < found.size() && page.size() < query.pageSize; i++) {
            page.add(new PoiItem(found.get(i)[0], found.get(i)[1]));
        }
        return page;
    }

    private static boolean matches(String words, String text) {
        if (words == null || words.isEmpty()) {
            return true;
        }
        for (String word : words.split("\\|")) {
            if (!word.isEmpty() && text.contains(word)) {
                return true;
            }
        }
        return false;
    }

    /** Metres from the bound's centre to the place, on a sphere of the earth's radius. */
    private double distance(String[] row) {
        double lat1 = Math.toRadians(bound.center.getLatitude());
        double lat2 = Math.toRadians(Double.parseDouble(row[4]));
        double dLng = Math.toRadians(Double.parseDouble(row[5]) - bound.center.getLongitude());
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /**
     * The places of communities.txt: name, address, city, city code, latitude, longitude, type.
     */
    public static List<String[]> places() {
        // The SDK's PoiSearch has no such method; here it feeds both PoiSearch and Inputtips, and
        // the file is read again on every call.
        List<String[]> rows = new ArrayList<String[]>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    PoiSearch.class.getResourceAsStream("/com/amap/api/services/communities.txt"), "UTF-8"));
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    rows.add(line.split("\t", -1));
                }
            }
            reader.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
    }

    public static class Query {
        final String keyword;
        final String category;
        final String city;
        int pageSize = 20;
        int pageNum;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }
}
