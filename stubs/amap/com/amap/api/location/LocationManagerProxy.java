// Stand-in for the AMap location SDK (v1): a device whose position is a setting. It reports the
// system properties runquick.lat, runquick.lng, runquick.address, runquick.city and
// runquick.cityCode (defaults: a point in Chengdu, the city name, "成都", "028") to each listener
// on the main thread, at once and again every minTime while the listener is registered.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    /**
     * minDistance is ignored in this stub, whereas the real SDK withholds fixes until the device
     * has moved that far; positions come from system properties, not from any sensor or network.
     */
    public void requestLocationData(final String provider, final long minTime, float minDistance, final AMapLocationListener listener) {
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onLocationChanged(currentLocation(provider));
                    handler.postDelayed(this, minTime);
                }
            }
        });
    }

    public void removeUpdates(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void destroy() {
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    private static AMapLocation currentLocation(String provider) {
        String city = System.getProperty("runquick.city", "成都");
        return new AMapLocation(provider,
                Double.parseDouble(System.getProperty("runquick.lat", "30.679879")),
                Double.parseDouble(System.getProperty("runquick.lng", "104.064855")),
                System.getProperty("runquick.address", city),
                city,
                System.getProperty("runquick.cityCode", "028"));
    }
}
