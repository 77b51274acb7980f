// Stand-in for the Baidu map SDK's MapStatusUpdate: a change of the map's centre and zoom, either given or
// worked out to fit a box into a size in pixels.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdate {
    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 21;
    private static final double EARTH_RADIUS_METRES = 6371008.8;

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int width;
    private final int height;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = null;
        this.width = 0;
        this.height = 0;
    }

    MapStatusUpdate(LatLngBounds bounds, int width, int height) {
        this.target = bounds.getCenter();
        this.zoom = 0;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
    }

    MapStatus resolve() {
        if (bounds == null) {
            return new MapStatus(target, zoom);
        }
        double cos = Math.cos(Math.toRadians(target.latitude));
        double spanX = Math.toRadians(bounds.northeast.longitude - bounds.southwest.longitude) * EARTH_RADIUS_METRES * cos;
        double spanY = Math.toRadians(bounds.northeast.latitude - bounds.southwest.latitude) * EARTH_RADIUS_METRES;
        double metresPerPixel = Math.max(spanX / Math.max(width, 1), spanY / Math.max(height, 1));
        float fit = metresPerPixel <= 0 ? MAX_ZOOM
                : (float) (Math.log(MapStatus.METRES_PER_PIXEL_AT_ZOOM_0 * cos / metresPerPixel) / Math.log(2));
        return new MapStatus(target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, fit)));
    }
}
