// Stand-in for the Baidu map SDK's MyLocationConfiguration: accepted by BaiduMap, which always
// draws my location as a plain dot; not the real library.
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL
    }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
    }
}
