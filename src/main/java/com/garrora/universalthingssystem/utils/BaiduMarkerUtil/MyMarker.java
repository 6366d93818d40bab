/*
 * Cluster item for a device or a light on a Baidu map. It holds the position and two icons, a
 * plain one and a selected one, both resolved when the marker is built through the shared
 * BaiduMarkerUtils in Constant. recycleBitmap releases both icons once the marker is no longer
 * shown.
 */
package com.garrora.universalthingssystem.utils.BaiduMarkerUtil;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;
import com.garrora.universalthingssystem.app.Constant;
import com.garrora.universalthingssystem.utils.BaiduMarkerUtil.clustering.ClusterItem;

public class MyMarker implements ClusterItem {
    private final LatLng mPosition;
    private  BitmapDescriptor mBitmap;
    private  BitmapDescriptor mBitmapDeep;
    private int index;

    public int kind;

    public MyMarker(LatLng latLng, String kind, int status) {
        // Constant.mBaiduMarkerUtils must be set before any marker is built, since both
        // constructors call through it.
        BaiduMarkerUtils baiduMarkerUtils = Constant.mBaiduMarkerUtils;
        mBitmap = baiduMarkerUtils.getBitmapByKind(kind, status);
        mBitmapDeep = baiduMarkerUtils.getDeepBitmapByKind(kind, status);
        mPosition = latLng;
        this.kind = status;
    }

    /**
     * Builds a light marker; kind is left at its default of 0.
     */
    public MyMarker(LatLng latLng, boolean open, int status, int type) {
        BaiduMarkerUtils baiduMarkerUtils = Constant.mBaiduMarkerUtils;
        mBitmap = baiduMarkerUtils.getLightBitmap(type, open, status);
        mBitmapDeep = baiduMarkerUtils.getLightBitmapSelect(type, open, status);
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

    // 回收描点图标
    public void recycleBitmap() {
        // Each field is set to null after recycling, so a second call does nothing and both
        // getters then return null.
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }

        if (mBitmapDeep != null) {
            mBitmapDeep.recycle();
            mBitmapDeep = null;
        }
    }
}
