/*
 * Wraps a Baidu MapView and two Baidu location clients so that a screen can show the device's
 * position, place markers, and hand navigation off to the Baidu Maps app. initMap must run before
 * any map call, because it stores the MapView and BaiduMap that the camera, marker and listener
 * methods use directly. One location client makes a single fix (interval 0) and the other repeats
 * every 5000 ms. Each client is created by its init method and driven by its start, stop and
 * restart wrappers. Its listener moves the map to the fix when a map exists, then forwards the
 * result to the caller's OnLocationListener. Markers are added either as plain overlays, where
 * zIndex doubles as the list index, or through a ClusterManager that is rebuilt on each clustered
 * call. The host must forward onCreate, onResume, onPause and onDestroy so the MapView and the
 * running clients follow its lifecycle.
 */
package com.garrora.universalthingssystem.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.garrora.universalthingssystem.utils.BaiduMarkerUtil.MyMarker;
import com.garrora.universalthingssystem.utils.BaiduMarkerUtil.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.List;

public class BaiduMapHelper {

    /**
     * Zoom used by getMapStatus and moveToCurrentMarker; moveToLatlng takes its own level instead.
     */
    public final static float MAP_ZOOM = 18;
    //巡检定位说明，每隔5秒会触发一次位置定位
    public final static int INSPECTION_LOCATION_INTERVAL = 5 * 1000;
    //定位间隔为0，只定位一次
    public final static int LOCATION_INTERVAL = 0;
    private static final String TAG = "BaiduMapHelper";
    /**
     * Held per instance, so it is freed together with this helper. Dialogs are built from
     * it, so it must be an Activity when startNavi or showInstallApkDialog runs.
     */
    private Context mContext;
    private MapView mMapView;
    /**
     * Set only by initMap; the location listeners check it so that fixes skip map updates when no
     * map was set up.
     */
    private boolean hasMap;
    private BaiduMap mBaiduMap;
    /**
     * Last point the camera was sent to; refreshMap does nothing while this is null.
     */
    private LatLng mCurrentLatlng;
    /**
     * Both clients stay null until initLocationClient or initAutoLocationClient runs, and the
     * start, stop, restart and isStarted wrappers dereference them directly.
     */
    private LocationClient locationClient;
    private LocationClient autoLocationClient;
    /**
     * Built lazily by their getters and cached for the life of this helper.
     */
    private LocationClientOption option;
    private LocationClientOption autoOption;
    private OnLocationListener mOnLocationListener;
    private OnLocationListener mOnAutoLocationListener;
    private InfoWindow infoWindow;
    /**
     * Created by initClusterManager; it stays null until clustered mode or an explicit init runs,
     * which clearAllMarkers checks for.
     */
    private ClusterManager clusterManager;
    /**
     * Reused buffer of plain-marker options; addMarkers clears it before each fill.
     */
    private List<OverlayOptions> overlayOptions = new ArrayList<>();
    /**
     * Caller's tap handler; clustered addMarkers installs it in place of initClusterManager's
     * default, and the plain-mode overlay listener calls it with the tapped MyMarker.
     */
    private ClusterManager.OnClusterItemClickListener mOnMarkerClickListener;

    public BaiduMapHelper(Context context) {
        mContext = context;
    }

    /**
     * Builds a camera update centred on latLng at MAP_ZOOM; moveToCurrentLocation uses it to
     * follow each fix.
     */
    public MapStatusUpdate getMapStatus(LatLng latLng) {
        MapStatus mapStatus = new MapStatus.Builder()
                .target(latLng)
                .zoom(MAP_ZOOM)
                .build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        return mapStatusUpdate;
    }

    /**
     * 初始化地图
     *
     * @param mapView
     */
    public void initMap(MapView mapView) {
        mMapView = mapView;
        // Marks that a map exists; without this call the location listeners only forward results.
        hasMap = true;
        mMapView.showScaleControl(false);
        mBaiduMap = mapView.getMap();
        // Disables the tilt gesture so the map stays viewed from straight above.
        mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // The true flag enables direction display, and null keeps the SDK's default my-location
        // icon.
        MyLocationConfiguration myLocationConfiguration = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL,
                true,
                null);
        mBaiduMap.setMyLocationConfigeration(myLocationConfiguration);
        // Must be on for the data passed to setMyLocationData in moveToCurrentLocation to be
        // drawn.
        mBaiduMap.setMyLocationEnabled(true);
    }

    public BaiduMap getBaiduMap() {
        return mBaiduMap;
    }

    /**
     * 地图被点击时的监听事件
     *
     * @param listener
     */
    public void setOnMapClick(BaiduMap.OnMapClickListener listener) {
        if (mBaiduMap == null) {
            new Exception("invoke initMap() method to init map first");
        }
        mBaiduMap.setOnMapClickListener(listener);
    }

    /**
     * 设置地图生命周期
     *
     * @param context
     * @param bundle
     */
    public void onCreate(Context context, Bundle bundle) {
        // Each lifecycle call does nothing until initMap has stored a MapView, so a helper used
        // only for location can still forward them.
        if (mMapView != null)
            mMapView.onCreate(context, bundle);
    }

    public void onPause() {
        if (mMapView != null)
            mMapView.onPause();
    }

    public void onResume() {
        if (mMapView != null)
            mMapView.onResume();
    }

    /**
     * 停止定位并销毁地图
     */
    public void onDestroy() {
        // Stops whichever clients exist and are running before the map is torn down; the null
        // checks cover clients that were never initialized.
        if (locationClient != null && locationClient.isStarted())
            locationClient.stop();
        if (autoLocationClient != null && autoLocationClient.isStarted())
            autoLocationClient.stop();
        if (mMapView != null)
            mMapView.onDestroy();
    }

    /**
     * 得到百度定位客户端的超参
     *
     * @return
     */
    public LocationClientOption getLocationClientOption() {
        // Built on first call and reused, so every later call returns the same option object.
        if (option == null) {
            option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
            option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，默认gcj02,
            option.setScanSpan(LOCATION_INTERVAL);//可选，设置发起定位请求的间隔，int类型，单位ms
            option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
            option.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
            option.setNeedDeviceDirect(true);//可选，设置是否需要设备方向结果
            option.setLocationNotify(false);//可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
            option.setIgnoreKillProcess(true);//可选，默认true，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认杀死
            option.setIsNeedLocationDescribe(true);//可选，默认false,设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
            option.setIsNeedLocationPoiList(true);//可选，默认false,设置是否需要POI结果，可以在BDLocation.getPoiList里得到
            option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
            option.setIsNeedAltitude(false);//可选，默认false，设置定位时是否需要海拔信息，默认不需要，除基础定位版本都可用
        }
        return option;
    }

    /**
     * 得到百度定位客户端的超参(自动定位专用)
     *
     * @return
     */
    public LocationClientOption getAutoLocationClientOption() {
        // Same settings as getLocationClientOption except the scan span, which here makes the
        // client report every INSPECTION_LOCATION_INTERVAL ms (5000).
        if (autoOption == null) {
            autoOption = new LocationClientOption();
            autoOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
            autoOption.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，默认gcj02,
            autoOption.setScanSpan(INSPECTION_LOCATION_INTERVAL);//可选，设置发起定位请求的间隔，int类型，单位ms
            autoOption.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
            autoOption.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
            autoOption.setNeedDeviceDirect(true);//可选，设置是否需要设备方向结果
            autoOption.setLocationNotify(false);//可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
            autoOption.setIgnoreKillProcess(true);//可选，默认true，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认杀死
            autoOption.setIsNeedLocationDescribe(true);//可选，默认false,设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
            autoOption.setIsNeedLocationPoiList(true);//可选，默认false,设置是否需要POI结果，可以在BDLocation.getPoiList里得到
            autoOption.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
            autoOption.setIsNeedAltitude(false);
        }
        return autoOption;
    }

    /**
     * 将定位结果设置为“我的位置”，并把地图中心移动到该位置
     *
     * @param location
     */
    public void moveToCurrentLocation(BDLocation location) {
        // Copies the accuracy radius, heading and coordinates of the fix into the my-location
        // overlay; the coordinates are already in the bd09ll type the options request.
        MyLocationData myLocationData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(location.getDirection())
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();
        mBaiduMap.setMyLocationData(myLocationData);
        // Remembered so that refreshMap can re-centre on this point.
        mCurrentLatlng = new LatLng(location.getLatitude(), location.getLongitude());
        mBaiduMap.animateMapStatus(getMapStatus(mCurrentLatlng));
        // Runs on every fix and resets the zoom-control position each time: x is ScreenUtil.dip2px
        // of 10, and y is the screen height minus dip2px of 300.
        mMapView.setZoomControlsPosition(new Point(ScreenUtil.dip2px(mContext, 10), ScreenUtil.getScreenHeight(mContext) - ScreenUtil.dip2px(mContext, 300)));
    }

    /**
     * 手动移动地图至位置
     *
     * @param latLng
     */
    public void moveToLatlng(LatLng latLng, float zoomLevel) {
        // Updating mCurrentLatlng makes a later refreshMap re-centre here rather than at the last
        // location fix.
        mCurrentLatlng = latLng;
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder()
                        .target(latLng)
                        .zoom(zoomLevel)
                        .build()
        ));
    }

    /**
     * 微调缩放级别再还原，促使地图重绘
     */
    public void refreshMap() {
        if (mCurrentLatlng != null) {
            // Raises the zoom by 0.01, then 500 ms later lowers it by 0.01 from whatever zoom is
            // current then; from 18.0 it goes to 18.01 and back to 18.0 if nothing else changed
            // the zoom meanwhile.
            mBaiduMap.animateMapStatus(
                    MapStatusUpdateFactory.newMapStatus(
                            new MapStatus.Builder()
                                    .target(mCurrentLatlng)
                                    .zoom(mBaiduMap.getMapStatus().zoom + 0.01f)
                                    .build()
                    )
            );
            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // thread that has one, such as the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBaiduMap.animateMapStatus(
                            MapStatusUpdateFactory.newMapStatus(
                                    new MapStatus.Builder()
                                            .target(mCurrentLatlng)
                                            .zoom(mBaiduMap.getMapStatus().zoom - 0.01f)
                                            .build()
                            )
                    );
                }
            }, 500);
        }
    }

    /**
     * 初始化LocationClient对象
     */
    public void initLocationClient() {
        // Each call puts a new client in the field, and onDestroy only stops the client held
        // there, so stop a running client before calling this again.
        locationClient = new LocationClient(mContext);
        locationClient.setLocOption(getLocationClientOption());
        locationClient.registerLocationListener(new LocationListener());
    }

    /**
     * 初始化autoLocationClient对象（用于巡检服务）
     */
    public void initAutoLocationClient() {
        // Same pattern for the periodic client, with its own options and listener.
        autoLocationClient = new LocationClient(mContext);
        autoLocationClient.setLocOption(getAutoLocationClientOption());
        autoLocationClient.registerLocationListener(new AutoLocationListener());
    }

    /**
     * autoLocationClient是否开始定位
     *
     * @return
     */
    public boolean isAutoLocationStart() {
        // Throws NullPointerException if initAutoLocationClient has not run.
        return autoLocationClient.isStarted();
    }

    /**
     * 重新开始自动定位
     */
    public void restartAutoLocate() {
        autoLocationClient.restart();
    }

    /**
     * 开启自动定位
     */
    public void startAutoLocate() {
        autoLocationClient.start();
    }

    /**
     * 停止自动定位
     */
    public void stopAutoLocate() {
        autoLocationClient.stop();
    }

    /**
     * locationClient是否开始定位
     *
     * @return
     */
    public boolean isLocationStart() {
        // Throws NullPointerException if initLocationClient has not run.
        return locationClient.isStarted();
    }

    /**
     * 重新开始定位
     */
    public void reStartLocate() {
        locationClient.restart();
    }

    /**
     * 开启定位
     */
    public void startLocate() {
        locationClient.start();
    }

    /**
     * 停止定位
     */
    public void stopLocate() {
        locationClient.stop();
    }


    /**
     * 请求一次新的位置
     */
    public void requestLocation() {
        // Asks the single-fix client for another result, which arrives through LocationListener.
        locationClient.requestLocation();
    }

    public void setOnLocationListener(OnLocationListener listener) {
        mOnLocationListener = listener;
    }

    public void setOnAutoLocationListener(OnLocationListener listener) {
        mOnAutoLocationListener = listener;
    }

    public void setOnClusterItemClickListener(ClusterManager.OnClusterItemClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    /**
     * 我的位置监听
     */
    public class LocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Logged at error level for every fix, together with the city taken from the address
            // data the options request.
            Log.e(TAG, "onReceiveLocation: "+ bdLocation.getCity());
            // The map moves first, then the caller is told; mOnLocationListener is called without
            // a check, so it must be set before the client starts.
            if (hasMap)
                moveToCurrentLocation(bdLocation);
            mOnLocationListener.onReceiveLocation(bdLocation);
        }
    }

    /**
     * 自动定位监听
     */
    public class AutoLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Same flow for the periodic client; mOnAutoLocationListener must be set before
            // startAutoLocate.
            if (hasMap)
                moveToCurrentLocation(bdLocation);
            mOnAutoLocationListener.onReceiveLocation(bdLocation);
        }
    }

    /**
     * 移动到当前的聚合点
     *
     * @param marker
     */
    public void moveToCurrentMarker(MyMarker marker, InfoWindow.OnInfoWindowClickListener listener) {
        // Centres on the marker at MAP_ZOOM, then shows its deep bitmap as an InfoWindow at the
        // same point with offset 0; listener may be null, as it is when initClusterManager's
        // default handler calls this.
        mBaiduMap.animateMapStatus(
                MapStatusUpdateFactory.newMapStatus(
                        new MapStatus.Builder()
                                .target(marker.getPosition())
                                .zoom(MAP_ZOOM)
                                .build()
                )
        );
        //漂浮在聚合点坐标上方的弹窗
        infoWindow = new InfoWindow(
                marker.getBitmapDeep(),
                marker.getPosition(),
                0,//调整聚合点弹窗整体的移动距离
                listener);
        mBaiduMap.showInfoWindow(infoWindow);
    }


    /**
     * 添加聚合覆盖物属性
     */
    public void initClusterManager() {
        // Throws when initMap has not run, since the manager is built on the BaiduMap.
        if (mBaiduMap == null)
            throw new RuntimeException("invoke initMap() method to init map first");
        // A new manager is built on each call, and items held by an earlier one are not moved to
        // it.
        clusterManager = new ClusterManager<>(mContext, mBaiduMap);
        // Default tap handler: zoom to the tapped item and show its info window.
        clusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MyMarker>() {
            @Override
            public boolean onClusterItemClick(MyMarker marker) {
                moveToCurrentMarker(marker, null);
                return false;
            }
        });
        // The manager is registered for both camera changes and marker taps on the map.
        mBaiduMap.setOnMapStatusChangeListener(clusterManager);
        mBaiduMap.setOnMarkerClickListener(clusterManager);
    }


    /**
     * 添加一组聚合覆盖物
     *
     * @param markers
     */
    public void addClusteredMarker(ArrayList<?> markers) {
        // Needs initClusterManager first; the list is handed straight to the manager.
        clusterManager.addItems(markers);
    }

    public void addMarkers(ArrayList<MyMarker> markers, boolean isClustered) {
        // Both modes start from a map with no overlays, info window or clustered items.
        clearAllMarkers();
        // Final reference so that the anonymous click listener can look up markers by index.
        final ArrayList<MyMarker> s_markers = markers;
        overlayOptions.clear();
        if (!isClustered) {
            for (int i = 0; i < markers.size(); i++) {
                MarkerOptions options = new MarkerOptions()
                        .position(markers.get(i).getPosition())
                        .icon(markers.get(i).getBitmapDescriptor())
                        .zIndex(markers.get(i).getIndex());
                overlayOptions.add(options);
            }
            mBaiduMap.addOverlays(overlayOptions);
            //覆盖物点击，zIndex即该点在列表中的下标
            mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    mOnMarkerClickListener.onClusterItemClick(s_markers.get(marker.getZIndex()));
                    return false;
                }
            });
        } else {
            // Clustered mode rebuilds the manager, swaps its default tap handler for the caller's,
            // adds all markers, then nudges the zoom so that the clusters are drawn.
            initClusterManager();
            clusterManager.setOnClusterItemClickListener(mOnMarkerClickListener);
            addClusteredMarker(markers);
            refreshMap();
        }

    }

    /**
     * 清除所有Marker点
     */
    public void clearAllMarkers() {
        // Both the manager's items and the markers it has drawn are cleared.
        if (clusterManager != null) {
            clusterManager.clearItems();
            clusterManager.getMarkerCollection().clear();
        }
        // Removes every overlay on the map, plain markers included.
        mBaiduMap.clear();
        mBaiduMap.hideInfoWindow();
    }

    /**
     * 跳转第三方显示导航
     *
     * @param start
     * @param end
     */
    public void startNavi(final LatLng start, final LatLng end) {
        //弹出提示窗口
        new AlertDialog.Builder(mContext)
                .setMessage("此操作须调用手机端的百度地图APP，是否继续？")
                .setTitle("跳转提示")
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    // Runs on the button labelled confirm, which is registered as the negative
                    // button; the cancel label sits on the positive one.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //构建导航参数
                        NaviParaOption para = new NaviParaOption()
                                .startPoint(start)
                                .endPoint(end)
                                .startName("我的位置")
                                .endName("目标消防栓");
                        // With web navigation off, a missing Baidu Maps app or one that cannot
                        // navigate ends in the exception, which offers the install dialog instead.
                        try {
                            BaiduMapNavigation.setSupportWebNavi(false);
                            BaiduMapNavigation.openBaiduMapNavi(para, mContext);
                        } catch (BaiduMapAppNotSupportNaviException e) {
                            e.printStackTrace();
                            showInstallApkDialog();
                        }
                        // The prompt is dismissed after either outcome; the install dialog is a
                        // separate window.
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    /**
     * 弹出提示未安装手机APP地图的窗口
     */
    public void showInstallApkDialog() {
        // Uses the same button layout as startNavi: confirm is the negative button and opens the
        // latest-app download through OpenClientUtil, while cancel only dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
        builder.setTitle("提示");
        builder.setNegativeButton("确认",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        OpenClientUtil.getLatestBaiduMapApp(mContext);
                    }
                });

        builder.setPositiveButton("取消",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }


    public void hideInfoWindow() {
        mBaiduMap.hideInfoWindow();
    }

    /**
     * Callback type shared by both clients, set separately through setOnLocationListener and
     * setOnAutoLocationListener.
     */
    public interface OnLocationListener {
        void onReceiveLocation(BDLocation location);
    }

    public interface OnMarkClickListener {
        void onMarkerClick(MyMarker marker);
    }

}
