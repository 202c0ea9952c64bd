// Stand-in for AMap's LocationSource: the app's own provider of "my location" for the map.
// AMap.setMyLocationEnabled(true) calls activate(...), false calls deactivate().
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
