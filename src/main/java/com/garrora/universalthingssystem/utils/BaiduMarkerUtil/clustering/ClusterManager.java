/*
 * Items are only stored by addItems and clearItems. Nothing is drawn until cluster runs from
 * onMapStatusChangeFinish, so this object must be registered with the map as its status-change and
 * marker-click listener, and item changes show only after the next map move. Each run wipes the
 * markers it drew before, then rebuilds both marker-to-item maps that onMarkerClick reads.
 */
package com.garrora.universalthingssystem.utils.BaiduMarkerUtil.clustering;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 标注点聚合管理。
 * addItems 只保存标注点，地图状态变化结束（onMapStatusChangeFinish）时按当前缩放级别重新聚合并绘制：
 * 按网格把相距较近的点合成一个显示数量的聚合点，网格边长约为屏幕上 {@link #GRID_SIZE_PX} 像素。
 * 点击单个标注点回调 OnClusterItemClickListener，点击聚合点则放大地图。
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {

    /**
     * 聚合网格边长（屏幕像素）
     */
    private static final int GRID_SIZE_PX = 100;

    private Context mContext;
    private BaiduMap mBaiduMap;
    private final List<T> mItems = new ArrayList<>();
    private final MarkerCollection mMarkerCollection = new MarkerCollection();
    /**
     * 已绘制的单点标注对应的标注点
     */
    private final Map<Marker, T> mItemMarkers = new HashMap<>();
    /**
     * 已绘制的聚合点对应的标注点
     */
    private final Map<Marker, List<T>> mClusterMarkers = new HashMap<>();
    private OnClusterItemClickListener<T> mOnClusterItemClickListener;

    public ClusterManager(Context context, BaiduMap map) {
        mContext = context;
        mBaiduMap = map;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        mOnClusterItemClickListener = listener;
    }

    /**
     * Items are appended without a duplicate check, so an item added twice counts twice in its
     * cell.
     */
    public void addItems(Collection<T> items) {
        mItems.addAll(items);
    }

    public void clearItems() {
        mItems.clear();
    }

    public MarkerCollection getMarkerCollection() {
        return mMarkerCollection;
    }

    /**
     * 按缩放级别重新聚合并绘制
     */
    private void cluster(float zoom) {
        // Also empties both lookup maps, so clicks on markers from an earlier run are no longer
        // recognised.
        mMarkerCollection.clear();
        // 百度地图与墨卡托瓦片相同：缩放级别 z 时 360 度经度对应 256 * 2^z 像素
        double gridDegrees = GRID_SIZE_PX * 360.0 / (256.0 * Math.pow(2, zoom));
        // LinkedHashMap keeps cells in the order their first item appeared, so markers are added
        // in the order items were supplied.
        Map<String, List<T>> cells = new LinkedHashMap<>();
        for (T item : mItems) {
            LatLng position = item.getPosition();
            // floor keeps negative coordinates in their own cells: -0.002 with a 0.0043 cell maps
            // to -1, not 0.
            String key = (long) Math.floor(position.latitude / gridDegrees) + "_" + (long) Math.floor(position.longitude / gridDegrees);
            List<T> cell = cells.get(key);
            if (cell == null) {
                cell = new ArrayList<>();
                cells.put(key, cell);
            }
            cell.add(item);
        }
        for (List<T> cell : cells.values()) {
            if (cell.size() == 1) {
                T item = cell.get(0);
                Marker marker = (Marker) mBaiduMap.addOverlay(new MarkerOptions()
                        .position(item.getPosition())
                        .icon(item.getBitmapDescriptor()));
                mMarkerCollection.markers.add(marker);
                mItemMarkers.put(marker, item);
            } else {
                // The cluster marker sits at the plain average: items at latitudes 30.10 and 30.12
                // put it at 30.11.
                double lat = 0;
                double lng = 0;
                for (T item : cell) {
                    lat += item.getPosition().latitude;
                    lng += item.getPosition().longitude;
                }
                Marker marker = (Marker) mBaiduMap.addOverlay(new MarkerOptions()
                        .position(new LatLng(lat / cell.size(), lng / cell.size()))
                        .icon(getClusterIcon(cell.size())));
                mMarkerCollection.markers.add(marker);
                mClusterMarkers.put(marker, cell);
            }
        }
    }

    /**
     * 聚合点图标：蓝色圆形上显示数量
     */
    private BitmapDescriptor getClusterIcon(int count) {
        // 40 dp converted to pixels, for example 120 px at density 3.0.
        int size = (int) (40 * mContext.getResources().getDisplayMetrics().density);
        TextView textView = new TextView(mContext);
        textView.setText(String.valueOf(count));
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setWidth(size);
        textView.setHeight(size);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.parseColor("#CC3F8CFF"));
        textView.setBackgroundDrawable(background);
        // fromView renders the TextView into a bitmap, and a new icon is built for every cluster
        // on every run.
        return BitmapDescriptorFactory.fromView(textView);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status, int reason) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // The only trigger for redrawing; the start and in-progress callbacks above do nothing.
        cluster(status.zoom);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        T item = mItemMarkers.get(marker);
        if (item != null) {
            // With no listener set, the click is reported as not handled.
            return mOnClusterItemClickListener != null && mOnClusterItemClickListener.onClusterItemClick(item);
        }
        List<T> cell = mClusterMarkers.get(marker);
        if (cell != null) {
            // 点击聚合点放大两级
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(marker.getPosition(),
                    mBaiduMap.getMapStatus().zoom + 2));
            return true;
        }
        // Markers this manager did not draw are left unhandled.
        return false;
    }

    /**
     * 本管理器绘制在地图上的标注
     */
    public class MarkerCollection {
        private final List<Marker> markers = new ArrayList<>();

        /**
         * 从地图上移除所有已绘制的标注
         */
        public void clear() {
            // Removes each marker from the map before forgetting it; otherwise old markers would
            // stay drawn after reclustering.
            for (Marker marker : markers) {
                marker.remove();
            }
            markers.clear();
            mItemMarkers.clear();
            mClusterMarkers.clear();
        }
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }
}
