// Stand-in for the AMap 2D map SDK's AMap: the state of a MapView (camera, my-location layer,
// markers) with the callbacks the real map makes: the location source is activated when the
// my-location layer is turned on, and each fix it reports moves the camera there, on the main
// thread as the real map's animation does, telling the camera listener.
package com.amap.api.maps2d;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private OnCameraChangeListener cameraListener;
    MyLocationStyle myLocationStyle;
    Location myLocation;
    final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();

    private final LocationSource.OnLocationChangedListener locationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(final Location location) {
            myLocation = location;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    moveCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom));
                }
            });
        }
    };

    AMap(MapView view) {
        this.view = view;
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    /** Moves the camera at once and tells the camera listener. */
    public final void moveCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target != null ? update.target : camera.target,
                update.zoom >= 0 ? update.zoom : camera.zoom);
        view.invalidate();
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
            cameraListener.onCameraChangeFinish(camera);
        }
    }

    /**
     * Returns nothing in this stub, unlike the real AMap, which hands back a Marker that can later
     * be moved or removed; the options object itself is kept, and MapView draws it.
     */
    public final void addMarker(MarkerOptions options) {
        markers.add(options);
        view.invalidate();
    }

    /** The stand-in has no traffic layer to show. */
    public void setTrafficEnabled(boolean enabled) {
    }

    public final void setMyLocationEnabled(boolean enabled) {
        if (enabled != myLocationEnabled && locationSource != null) {
            if (enabled) {
                locationSource.activate(locationListener);
            } else {
                locationSource.deactivate();
            }
        }
        myLocationEnabled = enabled;
    }

    public final void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public final void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        view.invalidate();
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }
}
