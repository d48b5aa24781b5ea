// Stand-in for the AMap 2D map SDK's MyLocationStyle: the icon of the my-location layer.
package com.amap.api.maps2d.model;

public class MyLocationStyle {
    public BitmapDescriptor icon;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
