/*
 * Acts as the IndexView for an IndexPresenter. onCreate builds the list, creates the presenter,
 * attaches this activity and requests the device list once, and the answer arrives in
 * getDeviceListSuccess or getDeviceListError. mCameraList is passed to the adapter's constructor
 * and read by position in the click handler, so replies clear and refill it in place and then call
 * notifyDataSetChanged. The other IndexView callbacks are empty because only getDeviceList is
 * requested here.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.http.entity.DeviceListEntity;
import com.garrora.universalthingssystem.http.entity.DeviceTypeNumEntity;
import com.garrora.universalthingssystem.http.presenter.IndexPresenter;
import com.garrora.universalthingssystem.http.view.IndexView;
import com.garrora.universalthingssystem.ui.adapter.CameraListAdapter;
import com.garrora.universalthingssystem.utils.SPUtils;
import com.garrora.universalthingssystem.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择监控摄像头：列出设备类型为 "video" 的设备，点击一项后返回
 * "videoAssetNo"（资产编号）和 "videoID"（该视频设备的 deviceID）。
 */
public class CameraSelectActivity extends BaseActivity implements IndexView {

    /**
     * 视频设备的设备类型值
     */
    private static final String DEVICE_TYPE_VIDEO = "video";

    private TextView tvEmpty;
    private CameraListAdapter mAdapter;
    private List<DeviceListEntity.DataBean.ViewDataBean> mCameraList = new ArrayList<>();
    private IndexPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_select);

        ((TextView) findViewById(R.id.textTitle)).setText("选择摄像头");
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.imgLeftIcon).setOnClickListener(back);
        findViewById(R.id.txt_lastMenu).setOnClickListener(back);
        tvEmpty = (TextView) findViewById(R.id.tv_camera_empty);

        RecyclerView rvCameraList = (RecyclerView) findViewById(R.id.rv_camera_list);
        rvCameraList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CameraListAdapter(mCameraList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mCameraList directly. This matches the rows only while every
                // change to the list is followed by notifyDataSetChanged.
                DeviceListEntity.DataBean.ViewDataBean camera = mCameraList.get(position);
                Intent intent = new Intent();
                intent.putExtra("videoAssetNo", camera.getAssetNo());
                // deviceID is converted to a String, so callers must read videoID with
                // getStringExtra, not getIntExtra.
                intent.putExtra("videoID", String.valueOf(camera.getDeviceID()));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        rvCameraList.setAdapter(mAdapter);

        mPresenter = new IndexPresenter(this);
        mPresenter.onCreate();
        mPresenter.attachView(this);
        // 页大小 0 表示不分页，一次取回全部视频设备
        mPresenter.getDeviceList(SPUtils.getString("token"), DEVICE_TYPE_VIDEO, null, 1, 0, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onStop();
    }

    @Override
    public void getDeviceListSuccess(DeviceListEntity entity) {
        // Cleared first so that a reply without data empties the list instead of keeping old rows.
        mCameraList.clear();
        if (entity.getData() != null && entity.getData().getViewData() != null) {
            mCameraList.addAll(entity.getData().getViewData());
        } else if (entity.getMsg() != null) {
            T.showShort(this, entity.getMsg());
        }
        mAdapter.notifyDataSetChanged();
        // Visibility follows the list after every reply: 0 rows shows tv_camera_empty, and 3 rows
        // hides it.
        tvEmpty.setVisibility(mCameraList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getDeviceListError(String error) {
        // Shows the empty text and a toast carrying the error, and leaves the list as it was.
        tvEmpty.setVisibility(View.VISIBLE);
        T.showShort(this, "获取摄像头列表失败：" + error);
    }

    @Override
    public void getDeviceTypeNumSuccess(DeviceTypeNumEntity entity) {
    }

    @Override
    public void getDeviceTypeNumError(String error) {
    }

    @Override
    public void searchDeviceSuccess(DeviceListEntity entity) {
    }

    @Override
    public void searchDeviceError(String error) {
    }
}
