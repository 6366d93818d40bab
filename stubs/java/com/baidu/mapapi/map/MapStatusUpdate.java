// Stand-in for the Baidu map SDK's MapStatusUpdate: a pending change of centre and/or zoom;
// not the real library.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {

    final LatLng target;
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /** The status after this change is applied to {@code current}: unset parts keep their value. */
    MapStatus applyTo(MapStatus current) {
        return new MapStatus(target != null ? target : current.target,
                Float.isNaN(zoom) ? current.zoom : zoom);
    }
}
