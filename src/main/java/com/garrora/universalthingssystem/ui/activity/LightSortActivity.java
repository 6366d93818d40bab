/*
 * Lets the user reorder the street lights of one street by dragging rows, shows each light as a
 * numbered marker on a Baidu map, and uploads the new order. onCreate reads the street from the
 * intent, and initData asks the presenter for every light in it. getLightlistSuccess fills
 * mDataBeanList sorted by serial number, refreshes the list and calls initMap to draw markers
 * numbered 1 to n. Ending a drag redraws the markers from the adapter's new order through
 * reFlashMarkers. The confirm button sends each light's position as its serial number, and
 * reSuccess reloads the list from the server.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.http.entity.BaseBean;
import com.garrora.universalthingssystem.http.entity.LightDeviceListBean;
import com.garrora.universalthingssystem.http.entity.LightStreetEntity;
import com.garrora.universalthingssystem.http.presenter.ResetAddressPresenter;
import com.garrora.universalthingssystem.http.view.ResetAddressView;
import com.garrora.universalthingssystem.ui.adapter.LightSortAdapter;
import com.garrora.universalthingssystem.ui.entity.LightSortItem;
import com.garrora.universalthingssystem.utils.T;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Implements ResetAddressView so the presenter reports the list load through getLightlistSuccess
 * and the sort upload through reSuccess or reFailed.
 */
public class LightSortActivity extends BaseActivity implements ResetAddressView {

    @BindView(R.id.textTitle)
    TextView mTextTitle;
    @BindView(R.id.txt_rightMenu)
    TextView mTxtRightMenu;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.rv_device_list)
    RecyclerView mRvDeviceList;
    /**
     * Ordered light list; the row at position i is shown, and later uploaded, as serial number i +
     * 1.
     */
    List<LightDeviceListBean.DataBean.ViewDataBean> mDataBeanList = new ArrayList<>();
    private ResetAddressPresenter mPresenter;
    LightSortAdapter mSortAdapter;
    /**
     * Street passed in by the caller under the intent key "data"; it supplies the area ID, area
     * name and parent ID for the list request.
     */
    LightStreetEntity.DataBean.ViewDataBean mData;
    private ItemTouchHelper mItemTouchHelper;
    private ItemDragAndSwipeCallback mItemDragAndSwipeCallback;

    BaiduMap mBaiduMap;
    /**
     * Null until the first initMap; afterwards it holds the markers drawn on the map.
     */
    List<Marker> markers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_sort);
        ButterKnife.bind(this);
        // The presenter is created and attached here, before initData, because initData calls
        // getLightList on it.
        mPresenter = new ResetAddressPresenter(this);
        mPresenter.onCreate();
        mPresenter.attachView(this);
        // getSerializableExtra returns null when the caller put no "data" extra, which is handled
        // just below.
        mData = ((LightStreetEntity.DataBean.ViewDataBean) getIntent().getSerializableExtra("data"));
        if (mData == null) {
            T.showShort(this, "当前街道下没有设备，无法排序");
            // finish() does not return from onCreate, so the setup below still runs; initData then
            // sends no request because mData is null.
            finish();
        }
        initData();
        initAdapter();

        mTextTitle.setText("路灯排序");
        mTxtRightMenu.setText("确认");
        mTxtRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uploads only when at least one light has been loaded; an empty list shows a
                // toast instead.
                if (mDataBeanList.size() > 0) {//重新排序路灯
                    updateData();
                } else {
                    T.showShort(LightSortActivity.this, "暂无路灯可排序");
                }
            }
        });
    }

    private void initData() {
        if (mData != null) {
            HashMap<String, Object> hashMap = new HashMap<>();
            // A page size of Integer.MAX_VALUE on page 1 asks for the whole street in one
            // response, so every light can be sorted together.
            hashMap.put("pageSize", Integer.MAX_VALUE);
            hashMap.put("pageIndex", 1);
            hashMap.put("query[areaID]", mData.getAreaID());
            hashMap.put("query[areaName]", mData.getAreaName());
            hashMap.put("query[deviceType]", "streetLight");
            hashMap.put("query[areaType]", "street");
            hashMap.put("query[parentID]", mData.getParentID());
            hashMap.put("query[detail]", true);
            // The response arrives in getLightlistSuccess, which fills the list and draws the map.
            mPresenter.getLightList(hashMap);
        }
    }


    /**
     * Removes markers left from an earlier load, then adds one marker per light in list order and
     * centres the camera on the first light at zoom 18. It also sets the marker click listener.
     */
    private void initMap() {
        //弹出标记点
        mBaiduMap = mMapView.getMap();
        if (markers != null) {
            for (Marker m : markers) {
                m.remove();
            }
        }
        markers = new ArrayList<>();
        for (int i = 0; i < mDataBeanList.size(); i++) {
            LightDeviceListBean.DataBean.ViewDataBean dataBean = mDataBeanList.get(i);
            // Only the first light moves the camera; with an empty list the camera does not move
            // and no markers are added.
            if (i == 0) {
                // pointX is passed as the latitude and pointY as the longitude of LatLng.
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(new com.baidu.mapapi.model.LatLng(dataBean.getPointX(), dataBean.getPointY()), 18.0f);
                mBaiduMap.animateMapStatus(mapStatusUpdate);
            }
            //将view元素转为BitmapDescriptor
            View view = View.inflate(LightSortActivity.this, R.layout.item_marker_logo, null);
            TextView serial = view.findViewById(R.id.txt_street_serial);
            // The label is the 1-based position, so the third light in the list shows "3".
            serial.setText((i + 1) + "");
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
            //构建Marker图标
            Bundle bundle = new Bundle();
            // Stores the list position in the marker so a click can be mapped back to its row.
            bundle.putInt("position", i);
            MarkerOptions option = new MarkerOptions()
                    .position(new LatLng(dataBean.getPointX(), dataBean.getPointY()))
                    .icon(bitmapDescriptor)
                    .animateType(MarkerOptions.MarkerAnimateType.grow)
                    .extraInfo(bundle);
            //在地图上添加Marker，并显示
            markers.add(((Marker) mBaiduMap.addOverlay(option)));
        }
        //点击marker从地图的操作
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Reads the stored position, with 0 used if the key is missing, and scrolls the
                // list to that row before recentring the map on the marker.
                int position = marker.getExtraInfo().getInt("position", 0);
                mRvDeviceList.scrollToPosition(position);
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(marker.getPosition());
                mBaiduMap.animateMapStatus(mapStatusUpdate);
                return false;
            }
        });
    }


    /**
     * Sets up the list with an empty-state view and a vertical layout. Rows are reordered through
     * an ItemTouchHelper that drives the adapter's drag support.
     */
    private void initAdapter() {
        mSortAdapter = new LightSortAdapter(mDataBeanList);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        mSortAdapter.setEmptyView(emptyView);
        mRvDeviceList.setLayoutManager(new LinearLayoutManager(this));
        OnItemDragListener onItemDragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d("TAG", "drag start");
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                Log.d("TAG", "move from: " + source.getAdapterPosition() + " to: " + target.getAdapterPosition());
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d("TAG", "drag end");
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                // At drag end the rows are rebound from the adapter data in its new order, and the
                // markers are then renumbered to match.
                mSortAdapter.notifyDataSetChanged();
                reFlashMarkers();

            }
        };

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(20);
        paint.setColor(Color.BLACK);

        mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mSortAdapter);
        mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        // The helper must be attached to the RecyclerView before enableDragItem, which hands this
        // same helper to the adapter.
        mItemTouchHelper.attachToRecyclerView(mRvDeviceList);

        mItemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);

        // 开启拖拽
        mSortAdapter.enableDragItem(mItemTouchHelper, R.id.img_drag, false);
        mSortAdapter.setOnItemDragListener(onItemDragListener);
        mRvDeviceList.setAdapter(mSortAdapter);
    }


    /**
     * Removes every marker, then adds one marker per adapter row, numbered from its current
     * position. Unlike initMap, it neither moves the camera nor animates the markers, and it uses
     * the mBaiduMap set by initMap. For example, after the third row is dragged to the top, that
     * light's marker shows "1".
     */
    private void reFlashMarkers() {
        for (Marker m : markers
        ) {
            m.remove();
        }
        List<LightDeviceListBean.DataBean.ViewDataBean> mData = mSortAdapter.getData();
        for (int i = 0; i < mData.size(); i++) {
            LightDeviceListBean.DataBean.ViewDataBean dataBean = mData.get(i);
            //将view元素转为BitmapDescriptor
            View view = View.inflate(LightSortActivity.this, R.layout.item_marker_logo, null);
            TextView serial = view.findViewById(R.id.txt_street_serial);
            serial.setText((i + 1) + "");
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
            //构建Marker图标
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            MarkerOptions option = new MarkerOptions()
                    .position(new LatLng(dataBean.getPointX(), dataBean.getPointY()))
                    .icon(bitmapDescriptor)
                    .extraInfo(bundle);
            //在地图上添加Marker，并显示
            markers.add(((Marker) mBaiduMap.addOverlay(option)));
        }
    }

    /**
     * 更新排序
     */
    public void updateData() {
        List<LightDeviceListBean.DataBean.ViewDataBean> mData = mSortAdapter.getData();
        List<LightSortItem> request_data = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            LightDeviceListBean.DataBean.ViewDataBean dataBean = mData.get(i);
            LightSortItem item = new LightSortItem();
            item.pointX = dataBean.getPointX();
            item.pointY = dataBean.getPointY();
            item.deviceID = dataBean.getDeviceID();
            item.streetLightSerialNo = i + 1;
            request_data.add(item);
        }
        mPresenter.getLightSortResult(request_data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 地图和标记点只在列表加载成功后才创建
        if (mBaiduMap != null) {
            mBaiduMap.clear();
        }
        if (markers != null) {
            markers.clear();
        }
        // The MapView's own lifecycle calls are forwarded here, in onResume and in onPause so the
        // map is released, resumed and paused together with the activity.
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        // The map is paused before super.onPause, the reverse of onResume, where super runs first.
        mMapView.onPause();
        super.onPause();
    }

    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void onViewClicked(View view) {
        // Both the back icon and txt_lastMenu close the screen without uploading.
        switch (view.getId()) {
            case R.id.imgLeftIcon:
            case R.id.txt_lastMenu:
                finish();
                break;
        }
    }


    @Override
    public void reSuccess(BaseBean baseBean) {
        T.showShort(this, "路灯排序成功");
        // Reloads the lights so the list and the markers show the order the server now stores.
        initData();//成功后刷新数据
    }

    @Override
    public void reFailed(String s) {
        T.showShort(this, "路灯排序失败");
    }

    @Override
    public void getLightlistSuccess(LightDeviceListBean dataBean) {
        mDataBeanList.clear();
        // The list is cleared and refilled in place, which keeps the same object that was passed
        // to the adapter in initAdapter.
        mDataBeanList.addAll(dataBean.getData().getViewData());
        //根据串号进行排序
        Collections.sort(mDataBeanList, new Comparator<LightDeviceListBean.DataBean.ViewDataBean>() {
            @Override
            public int compare(LightDeviceListBean.DataBean.ViewDataBean bean1, LightDeviceListBean.DataBean.ViewDataBean bean2) {
                // Sorts by serial number in ascending order; serials 3, 1, 2 come out as 1, 2, 3,
                // so a light's position matches the number on its marker.
                return bean1.getStreetLightSerialNo() - bean2.getStreetLightSerialNo();
            }
        });
        mSortAdapter.notifyDataSetChanged();
        //刷新完adapter数据后刷新地图
        initMap();
    }
}
