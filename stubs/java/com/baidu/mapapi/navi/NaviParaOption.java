// Stand-in for the Baidu map SDK's NaviParaOption: start and end of a route to hand to the Baidu
// map app; not the real library.
package com.baidu.mapapi.navi;

import com.baidu.mapapi.model.LatLng;

public final class NaviParaOption {

    LatLng startPoint;
    LatLng endPoint;
    String startName;
    String endName;

    public NaviParaOption startPoint(LatLng point) {
        startPoint = point;
        return this;
    }

    public NaviParaOption endPoint(LatLng point) {
        endPoint = point;
        return this;
    }

    public NaviParaOption startName(String name) {
        startName = name;
        return this;
    }

    public LatLng getEndPoint() {
        return endPoint;
    }

    public NaviParaOption endName(String name) {
        endName = name;
        return this;
    }
}
