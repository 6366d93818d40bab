/*
 * Shows one unit's recorded route on a Baidu map. onCreate reads the unit id from the intent, sets
 * up the map and its cluster manager, then asks a HeartHistoryPresenter for the path. The
 * presenter answers through getBatterDevicePathSuccess or getBatterDevicePathFailed. On success
 * the coordinates are joined into a polyline with start and end markers, and the first and last
 * timestamps are shown as text. The other HeartHistoryView callbacks are left empty, and the map
 * helper and presenter follow the activity's lifecycle.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.http.entity.BatteryDevicePathEntity;
import com.garrora.universalthingssystem.http.entity.ChannelUnitEntity;
import com.garrora.universalthingssystem.http.entity.CollectionUnitEntity;
import com.garrora.universalthingssystem.http.entity.HeartHistoryChannels;
import com.garrora.universalthingssystem.http.presenter.HeartHistoryPresenter;
import com.garrora.universalthingssystem.http.view.HeartHistoryView;
import com.garrora.universalthingssystem.utils.BaiduMapHelper;
import com.garrora.universalthingssystem.utils.BaiduMarkerUtil.BatteryDevicePathMarker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CheckPathActivity extends BaseActivity implements HeartHistoryView {

    @BindView(R.id.mp_show_path)
    MapView mp_show_path;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;

    private BaiduMapHelper baiduMapHelper;
    /**
     * Rebuilt from each successful response and used for the polyline and for the start and end
     * markers.
     */
    List<LatLng> points = new ArrayList<LatLng>();
    ArrayList<BatteryDevicePathMarker> markers = new ArrayList<>();
    private HeartHistoryPresenter presenter;
    private int unitId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_path);
        ButterKnife.bind(this);
        //获取传递过来的数据
        unitId = getIntent().getIntExtra("unitid", 0);
        tv_title.setText("设备轨迹");
        // initMap runs before initPresenter, so baiduMapHelper already exists when the path
        // response is handled.
        initMap();
        initPresenter();
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initPresenter() {
        presenter = new HeartHistoryPresenter(this);
        presenter.onCreate();
        presenter.attachView(this);
        /**
         * 获取电瓶车轨迹请求
         */
        presenter.getBatteryDevicePath(20, unitId);
    }

    private void initMap() {
        //初始化地图
        baiduMapHelper = new BaiduMapHelper(this);
        baiduMapHelper.initMap(mp_show_path);
        baiduMapHelper.initClusterManager();
        mp_show_path.showZoomControls(false);
    }

    /**
     * 获取电瓶车轨迹成功
     *
     * @param batteryDevicePathEntity 轨迹数据
     */
    @Override
    public void getBatterDevicePathSuccess(BatteryDevicePathEntity batteryDevicePathEntity) {
        // Cleared first so points from an earlier response are not drawn again.
        points.clear();
        // Requires at least one data entry holding at least two series, with a non-null first
        // series. Otherwise a no-data toast is shown.
        if (batteryDevicePathEntity.getData() != null && batteryDevicePathEntity.getData().size() > 0
                && batteryDevicePathEntity.getData().get(0).getSeries() != null && batteryDevicePathEntity.getData().get(0).getSeries().size() > 1
                && batteryDevicePathEntity.getData().get(0).getSeries().get(0).getData() != null) {
            // A line needs two points, so a single sample shows the too-little-data toast instead.
            if (batteryDevicePathEntity.getData().get(0).getSeries().get(0).getData().size() > 1) {
                //轨迹点重新获得一下
                for (int i = 0; i < batteryDevicePathEntity.getData().get(0).getSeries().get(0).getData().size(); i++) {
                    // Series 1 gives each point's latitude and series 0 its longitude, paired by
                    // index. The loop runs to series 0's length, so series 1 must be at least as
                    // long. For example, series 0 [116.3, 116.4] and series 1 [39.9, 40.0] give
                    // points (39.9, 116.3) and (40.0, 116.4).
                    LatLng points_1 = new LatLng(batteryDevicePathEntity.getData().get(0).getSeries().get(1).getData().get(i), batteryDevicePathEntity.getData().get(0).getSeries().get(0).getData().get(i));
                    points.add(points_1);
                }
                // Draws a 15-wide line in semi-transparent blue (alpha 0xAA in ARGB) through every
                // point in order.
                PolylineOptions ooPolyline = new PolylineOptions().width(15).color(0xAA0000FF).points(points);
                baiduMapHelper.getBaiduMap().addOverlay(ooPolyline);
                // Centers the map on the first point at zoom level 18.
                baiduMapHelper.moveToLatlng(points.get(0), 18f);
                // The second argument is 0 for the start marker and 1 for the end marker.
                BatteryDevicePathMarker startMarker = new BatteryDevicePathMarker(points.get(0), 0);
                BatteryDevicePathMarker endMarker = new BatteryDevicePathMarker(points.get(points.size() - 1), 1);
                markers.add(startMarker);
                markers.add(endMarker);
                // Both markers go to the cluster manager that initMap set up.
                baiduMapHelper.addClusteredMarker(markers);
                // Appending "000" to a timestamp's text turns seconds into milliseconds; for
                // example, 1234 becomes 1234000 ms. The times list must hold at least one entry,
                // since its first and last entries bound the route.
                Date startDate = new Date(Long.parseLong(batteryDevicePathEntity.getData().get(0).getTimes().get(0) + "000"));
                Date endDate = new Date(Long.parseLong(batteryDevicePathEntity.getData().get(0).getTimes().get((batteryDevicePathEntity.getData().get(0).getTimes().size() - 1)) + "000"));
                // Formats both times in the device's default time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String startTime = sdf.format(startDate);
                String endTime = sdf.format(endDate);
                tv_start_time.setText("起始心跳时间：" + startTime);
                tv_end_time.setText("最终心跳时间：" + endTime);
            } else {
                Toast.makeText(this, "轨迹数据过少无法绘制", Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.d("###", "series is null");
            Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取电瓶车轨迹失败
     */
    @Override
    public void getBatterDevicePathFailed(String errorMsg) {
        Toast.makeText(this, "获取数据失败：" + errorMsg, Toast.LENGTH_SHORT).show();
    }

    //这以下为屏蔽用接口
    @Override
    public void dataFailed(String msg) {

    }

    @Override
    public void historyDataSuccess(HeartHistoryChannels heartHistoryChannels) {

    }

    @Override
    public void onChannelList(int status, ChannelUnitEntity entity) {

    }

    @Override
    public void onCollectionUnit(CollectionUnitEntity unitEntity) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Baidu map must get the activity's resume, pause and destroy calls forwarded to it to
        // manage its rendering.
        baiduMapHelper.onResume();
    }

    @Override
    protected void onPause() {
        baiduMapHelper.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The presenter and the map are released before super.onDestroy.
        presenter.onStop();
        baiduMapHelper.onDestroy();
        super.onDestroy();
    }
}
