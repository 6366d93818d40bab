/*
 * Lets the user pick a place on a Baidu map and returns that point, an address string and the last
 * device fix as the activity result. The map first centres on the device fix; after that, each
 * time the user finishes panning, the new map centre is reverse-geocoded and its address is shown.
 * Fixes arrive through the listener set on BaiduMapHelper in initMap. Each fix and each finished
 * pan sends a reverse-geocode request, and only the answer sets canChoose, which gates commit.
 * nowPoint, locationPoint, nowAddress and poiInfos are shared between these callbacks.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.utils.BaiduMapHelper;
import com.garrora.universalthingssystem.utils.T;

import java.util.List;

public class ChooseLocationActivity extends BaseActivity implements BDLocationListener, OnGetGeoCoderResultListener, BaiduMap.OnMapStatusChangeListener
{
    private MyLocationConfiguration.LocationMode mCurrentMode;
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    BaiduMap mBaiduMap;
    LocationClient mLocClient;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.mapView_choose)
    MapView mapViewChoose;
    /**
     * This is the target before any fix. commit cannot return it while canChoose is still false.
     */
    private LatLng nowPoint=new LatLng(27.5,120.9);
    /**
     * Stays true until the first fix. After that, fixes no longer move nowPoint or the camera, and
     * onMapStatusChangeFinish may use geoCoder.
     */
    boolean isFirstLoc = true;
    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;
    private BaiduMapHelper baiduMapHelper;
    MapStatusUpdate mapStatusUpdate;
    MapStatus mapStatus;
    @BindView(R.id.txt_confirm)
    TextView txtConfirm;
    /**
     * Set true only when a reverse-geocode result arrives, and set false again at the end of each
     * pan, so commit waits for the address of the current centre.
     */
    boolean canChoose=false;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    GeoCoder geoCoder;
    String nowAddress;
    List<PoiInfo> poiInfos;
    /**
     * This is the latest device fix, returned as GPS_POINT. It is kept apart from nowPoint, which
     * follows the map centre.
     */
    private LatLng locationPoint;
    View emptyView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_location);
        ButterKnife.bind(this);
        init();
        initMap();
    }

    private void init()
    {
        textTitle.setText("选择报装地点");
        txtRightMenu.setText("确定");
        // The confirm text and the right menu both go through commit, so both share the same
        // readiness check.
        txtConfirm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                commit();
            }
        });
        txtRightMenu.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                commit();
            }
        });

    }

    private void commit()
    {
        // Blocks the result until an address for the current point has arrived.
        if(!canChoose)
        {
            T.showShort(this,"等待定位数据加载完成，请稍候");
            return;
        }
        Intent intent=new Intent();
        Bundle bundle=new Bundle();
        bundle.putParcelable("NOW_POINT",nowPoint);
        // When nearby POIs exist, the first POI's address plus its name is returned and nowAddress
        // is ignored. Otherwise the geocoded address is used, or a placeholder when it is null or
        // empty.
        if(poiInfos!=null&&poiInfos.size()>0)
        {
            bundle.putString("ADDRESS", poiInfos.get(0).address+poiInfos.get(0).name);
        }
        else
        {
            if(nowAddress==null||nowAddress.equals(""))
            {
                nowAddress="未知地点";
            }
            bundle.putString("ADDRESS",nowAddress);
        }
        // Each geocode request is sent only after a fix has set locationPoint, so once canChoose
        // is true this holds a fix.
        bundle.putParcelable("GPS_POINT",locationPoint);
        intent.putExtras(bundle);
        setResult(RESULT_OK,intent);
        finish();
    }

    private void initMap()
    {
        mBaiduMap = mapViewChoose.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // Uses NORMAL mode with direction shown and the default marker, since the marker argument
        // is null.
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));
        // Starts at zoom 18. The first fix later animates to zoom 19.
        mapStatus = new MapStatus.Builder().zoom(18).build();
        mapStatusUpdate =MapStatusUpdateFactory.newMapStatus(mapStatus);
        mBaiduMap.setMapStatus(mapStatusUpdate);
        mBaiduMap.setOnMapStatusChangeListener(this);
        mBaiduMap.setMyLocationEnabled(true);
        baiduMapHelper=new BaiduMapHelper(this);
        baiduMapHelper.initLocationClient();
        baiduMapHelper.setOnLocationListener(new BaiduMapHelper.OnLocationListener()
        {
            @Override
            public void onReceiveLocation(BDLocation location)
            {
                // Ignores empty fixes and fixes that arrive after onDestroy has cleared
                // mapViewChoose.
                if(location==null||mapViewChoose==null)
                    return;
                // Only the first fix moves the chosen point, so later fixes keep the map centre
                // the user picked.
                if(isFirstLoc)
                    nowPoint = new LatLng(location.getLatitude(), location.getLongitude());
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(location.getDirection()).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);
                if (isFirstLoc)
                {
                    isFirstLoc = false;
                    LatLng ll = new LatLng(location.getLatitude(),
                            location.getLongitude());
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll, 19);
                    mBaiduMap.animateMapStatus(u);
                }
                // Unlike nowPoint, this follows every fix.
                locationPoint=new LatLng(location.getLatitude(),location.getLongitude());
                // One GeoCoder is made on the first fix and reused by later fixes and by
                // onMapStatusChangeFinish.
                if(geoCoder==null)
                {
                    geoCoder = GeoCoder.newInstance();
                    geoCoder.setOnGetGeoCodeResultListener(ChooseLocationActivity.this);
                }
                ReverseGeoCodeOption option=new ReverseGeoCodeOption();
                // The request uses the chosen point, not the fix, and the two differ once the user
                // has panned.
                option.location(nowPoint);
                geoCoder.reverseGeoCode(option);
            }
        });
        baiduMapHelper.startLocate();
    }

    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void onClick(View view)
    {
        finish();
    }
    @Override
    public void onResume()
    {
        mapViewChoose.onResume();
        super.onResume();
    }
    @Override
    public void onPause()
    {
        mapViewChoose.onPause();
        super.onPause();
    }
    @Override
    public void onDestroy()
    {
        // Stops fixes and releases the geocoder before the map view is destroyed. Nulling
        // mapViewChoose makes any late fix callback return early.
        baiduMapHelper.stopLocate();
        if(geoCoder!=null)
            geoCoder.destroy();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap.clear();
        mapViewChoose.onDestroy();
        mapViewChoose=null;
        super.onDestroy();
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus)
    {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i)
    {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus)
    {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus)
    {
        // The camera target becomes the chosen point. Locating restarts, so the next fix also
        // sends a geocode request for this point.
        nowPoint=mapStatus.target;
        canChoose=false;
        baiduMapHelper.startLocate();
        // Before the first fix geoCoder is still null, so the geocode is skipped and only the
        // restarted fix will send one.
        if(!isFirstLoc)
        {
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(nowPoint));
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult)
    {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult)
    {
        // The label joins the overall address with the first POI's name. commit instead returns
        // that POI's own address and name.
        nowAddress=reverseGeoCodeResult.getAddress();
        poiInfos=reverseGeoCodeResult.getPoiList();
        txtAddress.setText(nowAddress+((poiInfos!=null&&poiInfos.size()>0)?poiInfos.get(0).name:""));
        canChoose=true;
    }

    /**
     * Unlike the helper's listener, this moves nowPoint on every fix, makes a new GeoCoder on each
     * call, and then stops locating.
     */
    @Override
    public void onReceiveLocation(BDLocation location)
    {
        if(location==null||mapViewChoose==null)
            return;
            nowPoint = new LatLng(location.getLatitude(), location.getLongitude());
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(location.getDirection()).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc)
            {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll, 19);
                mBaiduMap.animateMapStatus(u);
            }
            locationPoint=new LatLng(location.getLatitude(),location.getLongitude());
        geoCoder = GeoCoder.newInstance();
        ReverseGeoCodeOption option=new ReverseGeoCodeOption();
        option.location(nowPoint);
        geoCoder.reverseGeoCode(option);
        geoCoder.setOnGetGeoCodeResultListener(ChooseLocationActivity.this);
        baiduMapHelper.stopLocate();
    }
}
