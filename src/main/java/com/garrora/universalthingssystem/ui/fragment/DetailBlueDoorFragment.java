/*
 * Shows the details of one device with a door alarm and a Bluetooth number. It fetches them by the
 * id in the hosting activity's intent through DeviceDetailPresenter, and fills the labelled rows
 * when onBlueDoorDetailSuccess arrives. The latest response is kept in data and reused by
 * reinstall, heart history and getDeviceNum. videoID and unitId are taken from that response for
 * the monitor and check-path clicks. The presenter lives from onCreate to onDestroy, while the
 * views live from bind in onCreateView to unbind in onDestroyView. A success also publishes the
 * collection units to DeviceDetailsActivity.units and passes the device state to an optional
 * DeviceStateCallBack.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.DeviceDetailBlueDoor;
import com.garrora.universalthingssystem.http.entity.DeviceDetailNormal;
import com.garrora.universalthingssystem.http.presenter.DeviceDetailPresenter;
import com.garrora.universalthingssystem.http.view.BlueDoorDetailView;
import com.garrora.universalthingssystem.http.view.OnOperateCallback;
import com.garrora.universalthingssystem.ui.activity.CheckPathActivity;
import com.garrora.universalthingssystem.ui.activity.DeviceDetailsActivity;
import com.garrora.universalthingssystem.ui.activity.DeviceHeartHistoryActivity;
import com.garrora.universalthingssystem.ui.activity.MonitorPlayActivity;
import com.garrora.universalthingssystem.ui.activity.ReInstallBlueDoorActivity;
import com.garrora.universalthingssystem.ui.activity.ReInstallNormalActivity;
import com.garrora.universalthingssystem.ui.adapter.NormalChannelListAdapter;
import com.garrora.universalthingssystem.ui.widgets.DetailLinearView;
import com.garrora.universalthingssystem.utils.DeviceKindUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailBlueDoorFragment extends Fragment implements BlueDoorDetailView, OnOperateCallback, DeviceDetailsActivity.IGetAssetNo {
    private static final String TAG = "DetailNormalFragment";

    /**
     * The same key is used for the arguments bundle in newInstance and for the intent extra read
     * in onCreateView and flashDeviceDetail.
     */
    private static final String DEVICE_ID = "deviceID";

    @BindView(R.id.item_device_name)
    DetailLinearView itemDeviceName;
    @BindView(R.id.item_device_state)
    DetailLinearView itemDetailState;
    @BindView(R.id.item_detail_asset)
    DetailLinearView itemDetailAsset;
    @BindView(R.id.item_detail_person)
    DetailLinearView itemDetailPerson;
    @BindView(R.id.item_detail_area)
    DetailLinearView itemDetailArea;
    @BindView(R.id.item_detail_longitude)
    DetailLinearView itemDetailLongitude;
    @BindView(R.id.item_detail_latitude)
    DetailLinearView itemDetailLatitude;
    @BindView(R.id.item_detail_location)
    DetailLinearView itemDetailLocation;
    @BindView(R.id.item_detail_manager)
    DetailLinearView itemDetailManager;
    @BindView(R.id.item_detail_create_time)
    DetailLinearView itemCreateTime;
    @BindView(R.id.item_detail_remark)
    DetailLinearView itemDetailRemark;
    @BindView(R.id.txt_heart_history)
    TextView txtHeartHistory;
    @BindView(R.id.item_environment_state)
    DetailLinearView itemEnvironmentState;
    @BindView(R.id.item_detail_alarm_no)
    DetailLinearView itemDetailAlarmNo;
    @BindView(R.id.item_detail_blue_no)
    DetailLinearView itemDetailBlueNo;
    @BindView(R.id.ll_check_path)
    LinearLayout llCheckPath;
    @BindView(R.id.item_monitor)
    DetailLinearView mItemMonitor;
    @BindView(R.id.item_detail_phone)
    DetailLinearView item_detail_phone;
    @BindView(R.id.item_camera)
    DetailLinearView itemCamera;
    private List<DeviceDetailNormal.DataBean.ChannelDatasBean.ChannelsBean> channels;
    private NormalChannelListAdapter adapter;
    private DeviceDetailPresenter mPresenter;
    private int deviceID;
    Unbinder unbinder;
    /**
     * Set by each successful response: videoID drives the monitor click and unitId the check-path
     * click. Both stay 0 until then.
     */
    private int videoID;
    private int unitId;
    /**
     * Optional listener; a null value is skipped when the device state would be reported.
     */
    DeviceStateCallBack mCallBack;

    /**
     * Packs the device id into the fragment's arguments under "deviceID".
     */
    public static DetailBlueDoorFragment newInstance(int deviceID){
        DetailBlueDoorFragment fragment = new DetailBlueDoorFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(DEVICE_ID, deviceID);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setmCallBack(DeviceStateCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, so it outlives each view recreation until onDestroy
        // stops it.
        mPresenter = new DeviceDetailPresenter(getActivity());
        mPresenter.attachBlueDooorView(this);
        mPresenter.onCreate();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_blue_door, container, false);
        // The request is sent before the views are bound; its result is applied once it arrives,
        // and only if getView() is not null.
        if (getActivity() != null){
            deviceID = getActivity().getIntent().getIntExtra(DEVICE_ID, 0);
            mPresenter.getDeviceDetailBlueDoor(deviceID);
        }

        unbinder = ButterKnife.bind(this,view);
        channels = new ArrayList<>();
        adapter = new NormalChannelListAdapter(channels);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onStop();
    }

    /**
     * Sends the current data, which is still the empty initial object when no response has arrived
     * yet.
     */
    public void gotoReInstall() {
        Intent intent = new Intent(getActivity(), ReInstallNormalActivity.class);
        intent.putExtra("deviceDetail", data);
        intent.putExtra("deviceName", getActivity().getIntent().getStringExtra("deviceName"));
    startActivity(intent);
    }

    @Override
    public String getAssetNo() {
        // Reads the asset row's displayed value, so it needs the views to be bound.
        return itemDetailAsset.getItemValue();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Returns "" when any level of the response is missing, so callers never receive null from the
     * checks here.
     */
    public String getDeviceNum(){
        if (data == null || data.data == null || data.data.device ==null)
            return "";
        return data.data.device.doorAlarmNo;
    }

    /**
     * Starts as an empty object so that it is non-null before the first response; each success
     * replaces it.
     */
    DeviceDetailBlueDoor data = new DeviceDetailBlueDoor();

    @OnClick({R.id.txt_heart_history, R.id.ll_check_path, R.id.item_monitor})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.txt_heart_history:
                // Heart history opens only after a response containing a device has arrived.
                if (data == null || data.data == null || data.data.device == null)
                    break;
                intent = new Intent(getContext(), DeviceHeartHistoryActivity.class);
                // Passes the collection-unit ids, which are the keys of the collectionUnitID map,
                // as an Integer list.
                intent.putIntegerArrayListExtra("deviceDetail", new ArrayList<>(data.data.device.collectionUnitID.keySet()));
                startActivity(intent);
                break;
            case R.id.ll_check_path:
                intent = new Intent(getActivity(), CheckPathActivity.class);
                // unitId is the last key seen by the most recent success, or 0 before any success.
                intent.putExtra("unitid", unitId);
                startActivity(intent);
                break;
            case R.id.item_monitor:
                intent = new Intent(getActivity(), MonitorPlayActivity.class);
                // videoID is 0 unless the latest response carried a positive id.
                intent.putExtra("videoID", videoID);
                startActivity(intent);
                break;
        }
    }

    /**
     * Re-reads the id from the intent rather than using the cached deviceID; a
     * NullPointerException, such as one from a detached fragment with no activity, is caught and
     * only printed.
     */
    public void flashDeviceDetail(){
        try {
            mPresenter.getDeviceDetailBlueDoor(getActivity().getIntent().getIntExtra(DEVICE_ID, 0));
        } catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    @Override
    public void updateDetail() {
        // Reloads using the deviceID cached in onCreateView.
        mPresenter.getDeviceDetailBlueDoor(deviceID);
    }

    @Override
    public void reInstall() {
        if (getActivity() == null)
            return;
        Intent intent = new Intent(getActivity(), ReInstallBlueDoorActivity.class);
        intent.putExtra("deviceDetail", data);
        intent.putExtra("deviceName", "blueDoor");
        // The result returns to the activity under request code 1, not to this fragment.
        getActivity().startActivityForResult(intent, 1);
    }

    @Override
    public void onBlueDoorDetailSuccess(DeviceDetailBlueDoor blueDoorEntity) {
        Log.d("###", "get deviceDetailBlueDoor success");
        // Stored before the view check, so reinstall and the other data readers see the newest
        // response even when the view is gone.
        data = blueDoorEntity;
        if (getView() == null)
            return;
        if (blueDoorEntity.data != null && blueDoorEntity.data.device != null) {
            // Putting the literal first keeps a null type value from throwing; only "battery"
            // shows the check-path row.
            if ("battery".equals(blueDoorEntity.data.device.deviceType.value)) {
                llCheckPath.setVisibility(View.VISIBLE);
            } else {
                llCheckPath.setVisibility(View.GONE);
            }
            itemDeviceName.setText(blueDoorEntity.data.device.deviceName);
            itemDetailAsset.setText(blueDoorEntity.data.device.assetNo);
            itemDetailPerson.setText(blueDoorEntity.data.device.createUserName);
            itemDetailArea.setText(blueDoorEntity.data.device.area.areaName);
            // The longitude row shows pointY and the latitude row shows pointX.
            itemDetailLongitude.setText(blueDoorEntity.data.device.pointY + "");
            itemDetailLatitude.setText(blueDoorEntity.data.device.pointX + "");
            itemDetailLocation.setText(blueDoorEntity.data.device.addr);
            itemDetailManager.setText(blueDoorEntity.data.device.coName);
            itemDetailState.setText(DeviceKindUtils.getStatusStringByBlueDoor(blueDoorEntity.data.device));
            itemDetailState.setTextColor(DeviceKindUtils.getStatusColorByBlueDoor(blueDoorEntity.data.device));
            itemCreateTime.setText(blueDoorEntity.data.device.createTime);
            itemDetailRemark.setText(blueDoorEntity.data.device.remark);
            itemDetailAlarmNo.setText(blueDoorEntity.data.device.doorAlarmNo);
            itemDetailBlueNo.setText(blueDoorEntity.data.device.bluetoothNo);
            item_detail_phone.setText(blueDoorEntity.data.device.devicePhones);
            itemCamera.setText(blueDoorEntity.data.device.videoAssetNo);
            itemEnvironmentState.setText(DeviceKindUtils.getEnvironment(blueDoorEntity.data.device.environmentalState));
            channels = new ArrayList<>();
            // The monitor item follows the latest response: videoID 0 or less hides it and clears
            // videoID.
            if (blueDoorEntity.data.device.videoID > 0) {
                mItemMonitor.setVisibility(View.VISIBLE);
                videoID = blueDoorEntity.data.device.videoID;
            } else {
                mItemMonitor.setVisibility(View.GONE);
                videoID = 0;
            }
            // the last collection unit id wins
            for (Integer num : blueDoorEntity.data.device.collectionUnitID.keySet()) {
                unitId = num;
            }
            DeviceDetailsActivity activity = ((DeviceDetailsActivity) getActivity());
            // Overwrites a static field on DeviceDetailsActivity with this response's units map.
            DeviceDetailsActivity.units = blueDoorEntity.data.device.collectionUnitID;
            // The state is reported after every row has been filled.
            if (mCallBack != null)
                mCallBack.onDeviceStateChange(blueDoorEntity.data.device.deviceState);
        } else {
            // Shown when the response has no data or no device; the rows keep their previous
            // values.
            Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
        }

    }




    @Override
    public void onBlueDoorDetailFailed(String error) {
        // The presenter's error text is appended to the toast message.
        Toast.makeText(getActivity(), "获取详情失败：" + error, Toast.LENGTH_SHORT).show();
    }
}
