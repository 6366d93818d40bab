package com.garrora.universalthingssystem.utils.BaiduMarkerUtil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/**
 * 可参与聚合的地图标注点
 */
public interface ClusterItem {

    /**
     * 标注点位置
     */
    LatLng getPosition();

    /**
     * 标注点图标
     */
    BitmapDescriptor getBitmapDescriptor();
}
