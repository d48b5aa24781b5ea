// Stand-in for the AMap location SDK (v1): a fix with its address, city and city code.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.services.core.AMapException;

public class AMapLocation extends Location {
    private final String address;
    private final String city;
    private final String cityCode;
    private final AMapException exception = new AMapException(0);

    public AMapLocation(String provider, double latitude, double longitude, String address, String city, String cityCode) {
        super(provider);
        setLatitude(latitude);
        setLongitude(longitude);
        this.address = address;
        this.city = city;
        this.cityCode = cityCode;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    /** The error of this fix; code 0 means none. */
    public AMapException getAMapException() {
        // Always code 0 here; the real SDK reports the code of a failed fix.
        return exception;
    }
}
