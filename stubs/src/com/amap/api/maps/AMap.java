// Stand-in for AMap's AMap, the controller of a MapView. It keeps the camera (centre, zoom), the
// markers and "my location", and asks the view to redraw. Enabling my-location activates the
// app's LocationSource, as the real map does.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AMap {

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean trafficEnabled;
    private int myLocationType = 1;
    private LatLng cameraTarget = new LatLng(39.90923, 116.397428);
    private float zoom = 10f;
    private Location myLocation;

    private final Runnable redraw = new Runnable() {
        @Override
        public void run() {
            view.postInvalidate();
        }
    };

    private final LocationSource.OnLocationChangedListener myLocationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    myLocation = location;
                    redraw.run();
                }
            };

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        if (myLocationEnabled && locationSource != null) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (myLocationEnabled && locationSource != null) {
            locationSource.activate(myLocationListener);
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(myLocationListener);
            } else {
                locationSource.deactivate();
            }
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public Location getMyLocation() {
        return myLocation;
    }

    /**
     * Only stored: the stub map draws no traffic layer, whereas AMap overlays live traffic when
     * this is on.
     */
    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    /**
     * Stored but never read, so it changes nothing here, unlike AMap, where it sets how the view
     * follows my location.
     */
    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            cameraTarget = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
        redraw.run();
    }

    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    public float getZoom() {
        return zoom;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, redraw);
        markers.add(marker);
        redraw.run();
        return marker;
    }

    /**
     * Returns every added marker, on screen or not, whereas AMap returns only those in the visible
     * area.
     */
    public List<Marker> getMapScreenMarkers() {
        return Collections.unmodifiableList(markers);
    }
}
