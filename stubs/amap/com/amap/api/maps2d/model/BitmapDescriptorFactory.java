// Stand-in for the AMap 2D map SDK's BitmapDescriptorFactory.
package com.amap.api.maps2d.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    public static final float HUE_RED = 0;

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap, 0);
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        // Only the hue is kept and the bitmap stays null in this stub, unlike AMap, which gives
        // its default marker image tinted by the hue.
        return new BitmapDescriptor(null, hue);
    }
}
