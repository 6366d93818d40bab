/*
 * Lets the user reposition a street light on a Baidu map. It loads every street light in the
 * current device's area, shows each one both as a numbered marker and as a card in a horizontally
 * paged list, and keeps the two in step. onCreate reads the device detail from the intent and asks
 * the presenter for the list. getLightlistSuccess sorts that list by serial number, builds the
 * markers and highlights the device that was passed in. currentChose links the selected card, the
 * green marker and nowData, and the map centre is the position sent when a card's apply button is
 * pressed. After a successful save, reSuccess moves the marker, and isChanged makes exit post a
 * refresh event.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.http.entity.BaseBean;
import com.garrora.universalthingssystem.http.entity.DeviceDetailLight;
import com.garrora.universalthingssystem.http.entity.LightDeviceListBean;
import com.garrora.universalthingssystem.http.entity.ParamsEntity;
import com.garrora.universalthingssystem.http.presenter.ResetAddressPresenter;
import com.garrora.universalthingssystem.http.view.ResetAddressView;
import com.garrora.universalthingssystem.ui.widgets.PagingScrollHelper;
import com.garrora.universalthingssystem.utils.JsonUtil;
import com.garrora.universalthingssystem.utils.ScreenUtil;
import com.garrora.universalthingssystem.utils.T;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ResetPositionActivity extends BaseActivity implements ResetAddressView {

    @BindView(R.id.imgLeftIcon)
    ImageView mImgLeftIcon;
    @BindView(R.id.txt_lastMenu)
    TextView mTxtLastMenu;
    @BindView(R.id.textTitle)
    TextView mTextTitle;
    @BindView(R.id.txt_rightMenu)
    TextView mTxtRightMenu;
    @BindView(R.id.mapView_choose)
    MapView mMapViewChoose;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;
    /**
     * Street lights of the area, sorted by serial number once loaded. An index into this list also
     * indexes the card list and markers.
     */
    List<LightDeviceListBean.DataBean.ViewDataBean> mDataBeanList = new ArrayList<>();

    /**
     * Pager for the horizontal card list. Marker clicks set its pixel offset so paging continues
     * from the card that was jumped to.
     */
    PagingScrollHelper helper;

    DeviceRedressAdapter mAdapter;

    BaiduMap mBaiduMap;

    /**
     * markers.get(i) belongs to mDataBeanList.get(i). The list is created in initMap, so it is
     * null until the light list has loaded.
     */
    List<Marker> markers;

    /**
     * Map centre after the last finished map movement. It stays null until the map has moved at
     * least once.
     */
    LatLng nowPoint;

    /**
     * Selection and point captured when the request is sent, so reSuccess updates the item that
     * was actually sent.
     */
    int sentChose;

    LatLng sentPoint;

    LightDeviceListBean.DataBean.ViewDataBean nowData;

    /**
     * Index of the highlighted marker and card. changeNowChose reads it to reset the old marker
     * before overwriting it.
     */
    int currentChose;

    /**
     * Set after a successful save, so that leaving the screen asks listeners to refresh their
     * device data.
     */
    boolean isChanged = false;
    private ResetAddressPresenter mPresenter;
    private DeviceDetailLight mDetailLight = new DeviceDetailLight();
    int lightID;
    LightDeviceListBean.DataBean dataBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_position);
        ButterKnife.bind(this);
        mPresenter = new ResetAddressPresenter(this);
        mPresenter.onCreate();
        mPresenter.attachView(this);
        lightID = getIntent().getIntExtra("deviceID", 0);
        // initData takes the area to query from this detail object.
        mDetailLight = (DeviceDetailLight) getIntent().getSerializableExtra("deviceDetail");
        initTitle();
        initData();
        // initAdapter creates helper and mAdapter, which marker clicks and getLightlistSuccess
        // rely on.
        initAdapter();
    }

    private void initData() {

        // If data, device or area is missing, no request is made, so the map gets no markers and
        // the card list stays empty.
        if (mDetailLight.getData() == null) {
            return;
        }
        if (mDetailLight.getData().getDevice() == null) {
            return;
        }
        if (mDetailLight.getData().getDevice().getArea() == null) {
            return;
        }
            HashMap<String, Object> hashMap = new HashMap<>();
            // A page size of Integer.MAX_VALUE with page 1 asks for every light in the area in a
            // single page.
            hashMap.put("pageSize", Integer.MAX_VALUE);
            hashMap.put("pageIndex", 1);
            hashMap.put("query[areaID]", mDetailLight.data.device.area.areaID);
            hashMap.put("query[areaName]", mDetailLight.data.device.area.areaName);
            hashMap.put("query[deviceType]", "streetLight");
            hashMap.put("query[areaType]", "street");
            hashMap.put("query[parentID]", mDetailLight.data.device.area.parentID);
            hashMap.put("query[detail]", true);
            mPresenter.getLightList(hashMap);

    }


    private void initTitle() {
        mTextTitle.setText("位置调节");
        mTxtLastMenu.setVisibility(View.GONE);
        mTxtRightMenu.setText("确定");
    }


    private void initMap() {
        mBaiduMap = mMapViewChoose.getMap();
        markers = new ArrayList<>();
        for (int i = 0; i < mDataBeanList.size(); i++) {
            final LightDeviceListBean.DataBean.ViewDataBean dataBean = mDataBeanList.get(i);
            // pointX is used as latitude and pointY as longitude, and upDateNewData writes them
            // back the same way.
            LatLng latLng = new LatLng(dataBean.getPointX(), dataBean.getPointY());
            View view = View.inflate(this, R.layout.item_marker_logo, null);
            TextView txtSerial = view.findViewById(R.id.txt_street_serial);
            ImageView img = view.findViewById(R.id.img_background);
            txtSerial.setText( ""+dataBean.getStreetLightSerialNo());
            img.setImageResource(R.mipmap.bg_map_marker);
            // After the loop, nowData and currentChose point at the last light; for five lights,
            // currentChose is 4. getLightlistSuccess then moves the highlight to the edited
            // device.
            nowData = dataBean;
            currentChose = i;
            // fromView renders the inflated view into a bitmap, so the serial text and background
            // must be set before this call.
            final BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);

            // the marker's list position, read back when it is clicked
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            OverlayOptions markersOpt = new MarkerOptions()
                    .position(latLng)
                    .icon(descriptor)
                    .animateType(MarkerOptions.MarkerAnimateType.grow)
                    .extraInfo(bundle);
            Marker marker = (Marker) mBaiduMap.addOverlay(markersOpt);
            markers.add(marker);
        }
        // Only the finish callback does anything. The centre when a pan, zoom or animation ends
        // becomes the candidate new position.
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {


            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                nowPoint = mapStatus.target;
            }
        });
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Once the map has loaded, the zoom and scale controls are moved to fixed offsets
                // in dp from the map's top-left, replacing the placement set at the end of
                // initMap.
                mMapViewChoose.setZoomControlsPosition(new Point(ScreenUtil.dip2px(ResetPositionActivity.this, 6), ScreenUtil.dip2px(ResetPositionActivity.this, 75)));
                mMapViewChoose.setScaleControlPosition(new Point(ScreenUtil.dip2px(ResetPositionActivity.this, 10), ScreenUtil.dip2px(ResetPositionActivity.this, 60)));
            }
        });

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Reads back the list index stored in the marker's extra info, falling back to 0
                // if it is absent.
                int position = marker.getExtraInfo().getInt("position", 0);
                // The offset is one screen width per card. For example, a 1080 px wide screen and
                // position 3 give 3240 px.
                helper.setOffsetX(ScreenUtil.getScreenWidth(ResetPositionActivity.this) * position);
                mRecycleView.scrollToPosition(position);
                changeNowChose(position);
                return false;
            }
        });
        // Initial zoom control placement, 300 dp above the bottom of the screen. The map-loaded
        // callback replaces it.
        mMapViewChoose.setZoomControlsPosition(new Point(ScreenUtil.dip2px(this, 10), ScreenUtil.getScreenHeight(this) - ScreenUtil.dip2px(this, 300)));
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
        helper = new PagingScrollHelper();
        helper.setUpRecycleView(mRecycleView);
        helper.setOnPageChangeListener(new PagingScrollHelper.onPageChangeListener() {
            @Override
            public void onPageChange(int index) {
                // Swiping to a card highlights its marker and centres the map on it, matching what
                // a marker click does.
                changeNowChose(index);
                mRecycleView.scrollToPosition(index);
            }
        });
        mAdapter = new DeviceRedressAdapter(mDataBeanList);
        mRecycleView.setAdapter(mAdapter);
        // The list is still empty at this point, so this only sets the starting position.
        mRecycleView.scrollToPosition(currentChose);
    }

    /**
     * Resets the previously chosen marker to the plain icon, then reuses the same view with the
     * new serial and the green background for the new marker. currentChose must change only after
     * the old marker is reset, or the wrong icon would be restored.
     */
    private void changeNowChose(int position) {
        View view = View.inflate(this, R.layout.item_marker_logo, null);
        TextView txtSerial = view.findViewById(R.id.txt_street_serial);
        ImageView img = view.findViewById(R.id.img_background);
        txtSerial.setText(""+mDataBeanList.get(currentChose).getStreetLightSerialNo());
        img.setImageResource(R.mipmap.bg_map_marker);
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
        markers.get(currentChose).setIcon(descriptor);

        txtSerial.setText(""+mDataBeanList.get(position).getStreetLightSerialNo());
        img.setImageResource(R.mipmap.bg_map_marker_green);
        BitmapDescriptor descriptor2 = BitmapDescriptorFactory.fromView(view);
        markers.get(position).setIcon(descriptor2);

        currentChose = position;
        nowData = mDataBeanList.get(position);
        // Centres the map on the chosen marker, so the map centre, which is what gets sent, starts
        // at that light's stored position.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(markers.get(position).getPosition()));
    }


    private void upDateNewData() {
        List<ParamsEntity> param = new ArrayList<>();
        sentChose = currentChose;
        // If the map has never finished moving, the current map centre is used instead.
        sentPoint = nowPoint != null ? nowPoint : mBaiduMap.getMapStatus().target;
        if (mDataBeanList != null && mDataBeanList.size() > 0) {
            // Every light in the area is sent. Only the chosen one gets the new point; the others
            // keep their stored coordinates.
            for (int i = 0; i < mDataBeanList.size(); i++) {
                ParamsEntity newData = new ParamsEntity();
                if (i == currentChose) {
                    newData.setDeviceID("deviceID",mDataBeanList.get(currentChose).getDeviceID());
                    newData.setPointX("pointX", sentPoint.latitude);
                    newData.setPointY("pointY", sentPoint.longitude);
                    newData.setStreetLightSerialNo("streetLightSerialNo", mDataBeanList.get(currentChose).getStreetLightSerialNo());
                } else {
                    newData.setDeviceID("deviceID",mDataBeanList.get(i).getDeviceID());
                    newData.setPointX("pointX", mDataBeanList.get(i).getPointX());
                    newData.setPointY("pointY", mDataBeanList.get(i).getPointY());
                    newData.setStreetLightSerialNo("streetLightSerialNo", mDataBeanList.get(i).getStreetLightSerialNo());
                }
                param.add(newData);
            }
        }
        // The whole list goes to the presenter as one JSON array in a single request.
        String value = JsonUtil.listToJsonArray(param);
        mPresenter.reLightPosition(value);
    }


    class DeviceRedressAdapter extends BaseQuickAdapter<LightDeviceListBean.DataBean.ViewDataBean, BaseViewHolder> {

        public DeviceRedressAdapter(List<LightDeviceListBean.DataBean.ViewDataBean> data) {
            super(R.layout.item_device_redress, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LightDeviceListBean.DataBean.ViewDataBean item) {
            // Each card shows the light number and serial. Its apply button saves the position of
            // currentChose, not of this card's item, which relies on paging keeping the two
            // aligned.
            helper.setText(R.id.tv11, item.getStreetLightNo())
                    .setText(R.id.tip_stauts, item.getStreetLightSerialNo()+"")
                    .setOnClickListener(R.id.btn_apply, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            upDateNewData();
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter before the map is cleared and destroyed.
        mPresenter.onStop();
        // the map and markers only exist once the light list has loaded
        if (mBaiduMap != null) {
            mBaiduMap.clear();
        }
        if (markers != null) {
            markers.clear();
        }
        // The map view is destroyed last, after its overlays and the marker references are
        // released.
        mMapViewChoose.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapViewChoose.onResume();
    }

    @Override
    public void onPause() {
        // The map view is paused before the activity's own onPause runs.
        mMapViewChoose.onPause();
        super.onPause();
    }

    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void exit(View v) {
        // Posts the refresh event only if a position was saved on this screen.
        if (isChanged) {
            EventBus.getDefault().post("flashDevice");
        }
        finish();
    }

    @OnClick(R.id.txt_rightMenu)
    public void onViewClicked() {
        // The confirm menu always posts the refresh event, whether or not anything was saved.
        EventBus.getDefault().post("flashDevice");
        finish();
    }

    @Override
    public void reSuccess(BaseBean baseBean) {
        T.showShort(this, baseBean.getMsg());
        // Updates both the local copy and the marker at the index captured when sending, so later
        // uploads send the saved coordinates.
        mDataBeanList.get(sentChose).setPointX(sentPoint.latitude);
        mDataBeanList.get(sentChose).setPointY(sentPoint.longitude);
        markers.get(sentChose).setPosition(sentPoint);
        isChanged = true;
    }

    @Override
    public void reFailed(String msg) {
        T.showShort(this, msg);
    }

    @Override
    public void getLightlistSuccess(LightDeviceListBean lightDevic) {
        mDataBeanList.clear();
        mDataBeanList.addAll(lightDevic.getData().getViewData());
        // Sorts in ascending order of serial number, which sets the order of the cards and the
        // marker indexes.
        Collections.sort(mDataBeanList, new Comparator<LightDeviceListBean.DataBean.ViewDataBean>() {
            @Override
            public int compare(LightDeviceListBean.DataBean.ViewDataBean o1, LightDeviceListBean.DataBean.ViewDataBean o2) {
                return o1.getStreetLightSerialNo()-o2.getStreetLightSerialNo();
            }
        });

        mAdapter.notifyDataSetChanged();
        // Markers are built only after the sort, so marker indexes match the sorted card
        // positions.
        initMap();
        for (int i = 0; i < mDataBeanList.size(); i++) {
            // Selects the card and marker of the device this screen was opened for; if several
            // match, the last one wins. If none matches, no marker turns green and currentChose
            // stays at the last index set by initMap.
            if (mDataBeanList.get(i).getDeviceID() == mDetailLight.getData().getDevice().getDeviceID()) {
                changeNowChose(i);
                mRecycleView.scrollToPosition(i);
            }
        }
    }
}
