// Stand-in for the AMap 2D map SDK's MapView: a plain view, with no tiles, no key check and no
// network, that draws the markers and the my-location icon of its AMap around the camera's target.
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;

public class MapView extends View {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Empty in this stub; the real MapView needs these lifecycle calls forwarded to create, resume
     * and pause its map.
     */
    public final void onCreate(Bundle savedInstanceState) {
    }

    public final void onResume() {
    }

    public final void onPause() {
    }

    /** Turns the my-location layer off, which deactivates the location source. */
    public final void onDestroy() {
        // Nothing else is released here, unlike the real onDestroy, which frees the map's
        // resources.
        map.setMyLocationEnabled(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xf2, 0xef, 0xe9));
        for (MarkerOptions marker : map.markers) {
            draw(canvas, marker.position, marker.icon);
        }
        if (map.myLocation != null) {
            draw(canvas, new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude()),
                    map.myLocationStyle == null ? null : map.myLocationStyle.icon);
        }
    }

    /** Draws the icon (a dot in its hue when it has no bitmap) where the point lies on screen. */
    private void draw(Canvas canvas, LatLng point, BitmapDescriptor icon) {
        LatLng centre = map.getCameraPosition().target;
        double scale = 256 * Math.pow(2, map.getCameraPosition().zoom);
        float x = getWidth() / 2f + (float) ((worldX(point) - worldX(centre)) * scale);
        float y = getHeight() / 2f + (float) ((worldY(point) - worldY(centre)) * scale);
        Bitmap bitmap = icon == null ? null : icon.bitmap;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight() / 2f, paint);
        } else {
            paint.setColor(Color.HSVToColor(new float[]{icon == null ? 210 : icon.hue, 1, 1}));
            canvas.drawCircle(x, y, 12, paint);
        }
    }

    /** Web Mercator position of the point in a world of size 1. */
    private static double worldX(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double worldY(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
