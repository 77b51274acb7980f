// Stand-in for the Baidu map SDK's Marker: a picture pinned to a point of the map. Markers here are not animated.
package com.baidu.mapapi.map;

public class Marker extends Overlay {

    Marker(BaiduMap map, MarkerOptions options) {
        super(map, options);
    }

    public void cancelAnimation() {
    }
}
