// Stand-in for the AMap location SDK (v1): the listener that LocationManagerProxy reports fixes to.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
