// Stand-in for the Baidu map SDK's MapStatus: where the map looks (its centre) and its zoom level. At zoom z
// one pixel spans 156543.03392 * cos(latitude) / 2^z metres, the usual web-map scale.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
    static final double METRES_PER_PIXEL_AT_ZOOM_0 = 156543.03392;

    public final LatLng target;
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    double metresPerPixel() {
        return METRES_PER_PIXEL_AT_ZOOM_0 * Math.cos(Math.toRadians(target.latitude)) / Math.pow(2, zoom);
    }
}
