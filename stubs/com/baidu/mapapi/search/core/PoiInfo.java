// Stand-in for the Baidu map SDK's PoiInfo: a named place near a searched point.
package com.baidu.mapapi.search.core;

public class PoiInfo {
    public String name;
}
