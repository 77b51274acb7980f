// Stand-in for the Baidu map SDK's MyLocationConfiguration: how the user's position is drawn. The map
// reads only the accuracy circle's fill colour (0 draws no circle).
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode { NORMAL }

    public final int accuracyCircleFillColor;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker,
                                   int accuracyCircleFillColor, int accuracyCircleStrokeColor) {
        this.accuracyCircleFillColor = accuracyCircleFillColor;
    }
}
