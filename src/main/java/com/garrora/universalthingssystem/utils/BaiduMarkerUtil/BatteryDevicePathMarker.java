/*
 * Cluster item for one end of a device path on a Baidu map; it carries a position and either the
 * start or the end icon, chosen once in the constructor.
 */
package com.garrora.universalthingssystem.utils.BaiduMarkerUtil;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.utils.BaiduMarkerUtil.clustering.ClusterItem;

public class BatteryDevicePathMarker implements ClusterItem {
    private final LatLng mPosition;
    private final BitmapDescriptor mBitmap;
    private BitmapDescriptor mBitmapDeep;
    private int index;

    /**
     * Built once when the class loads and shared by every instance, so creating a marker never
     * decodes the icons again.
     */
    static BitmapDescriptor startPoint = BitmapDescriptorFactory.fromResource(R.mipmap.icon_device_path_start);
    static BitmapDescriptor endPoint = BitmapDescriptorFactory.fromResource(R.mipmap.icon_device_path_end);

    public int kind;

    public BatteryDevicePathMarker(LatLng latLng, int kind) {
        // Only kind 0 gets the start icon; every other value gets the end icon.
        if (kind == 0) {
            mBitmap = startPoint;
        } else {
            mBitmap = endPoint;
        }
        mPosition = latLng;
    }

    public BitmapDescriptor getBitmapDeep() {
        return mBitmapDeep;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        return mBitmap;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
