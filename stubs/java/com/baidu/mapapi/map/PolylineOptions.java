// Stand-in for the Baidu map SDK's PolylineOptions; not the real library.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {

    private int width = 5;
    private int color = 0xFF000000;
    private List<LatLng> points;

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    @Override
    Overlay newOverlay() {
        // A missing or one-point list is accepted here, while the Baidu SDK rejects a polyline
        // with fewer than two points.
        return new Polyline(points != null ? points : new ArrayList<LatLng>(), width, color);
    }
}
