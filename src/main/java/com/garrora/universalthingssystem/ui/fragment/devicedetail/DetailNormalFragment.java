/*
 * Shows the detail of one device and turns button taps into device operations. newInstance stores
 * the device ID in the arguments. onCreate builds a DeviceDetailPresenter with this as its
 * NormalDetailView, and onViewCreated asks it for the detail. onNormalDetailSuccess then fills the
 * bound views, the channel grid and the button labels from the reply. The reply kept in data,
 * videoID and the current button labels are the state that onClick reads later, so each tap acts
 * on whatever the last reply set. updateDetail, flashDeviceDetail and reInstall let the hosting
 * activity refresh the page or open the reinstall screen, and operations go out through the
 * DeviceOperateListener the activity sets.
 */
package com.garrora.universalthingssystem.ui.fragment.devicedetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.DeviceDetailNormal;
import com.garrora.universalthingssystem.http.presenter.DeviceDetailPresenter;
import com.garrora.universalthingssystem.http.view.NormalDetailView;
import com.garrora.universalthingssystem.http.view.OnOperateCallback;
import com.garrora.universalthingssystem.ui.activity.DeviceDetailsActivity;
import com.garrora.universalthingssystem.ui.activity.MonitorPlayActivity;
import com.garrora.universalthingssystem.ui.activity.ReInstallNormalActivity;
import com.garrora.universalthingssystem.ui.adapter.NormalChannelListAdapter;
import com.garrora.universalthingssystem.ui.fragment.DeviceStateCallBack;
import com.garrora.universalthingssystem.utils.ColorUtil;
import com.garrora.universalthingssystem.utils.DeviceKindUtils;
import com.garrora.universalthingssystem.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailNormalFragment extends Fragment implements NormalDetailView, OnOperateCallback, DeviceDetailsActivity.IGetAssetNo {

    private static final String TAG = "DetailNormalFragment";
    /**
     * Bundle key under which newInstance stores the device ID and onViewCreated reads it back.
     */
    private static final String DEVICE_ID = "deviceID";

    DeviceStateCallBack mCallBack;

    /**
     * Starts as an empty DeviceDetailNormal and is replaced by every reply in
     * onNormalDetailSuccess; gotoReInstall and reInstall put whichever one is current into their
     * Intent.
     */
    DeviceDetailNormal data = new DeviceDetailNormal();

    @BindView(R.id.item_detail_asset)
    TextView itemDetailAsset;
    @BindView(R.id.item_detail_person)
    TextView itemDetailPerson;
    @BindView(R.id.item_detail_area)
    TextView itemDetailArea;
    @BindView(R.id.item_detail_longitude)
    TextView itemDetailLongitude;
    @BindView(R.id.item_detail_latitude)
    TextView itemDetailLatitude;
    @BindView(R.id.item_detail_location)
    TextView itemDetailLocation;
    @BindView(R.id.item_detail_manager)
    TextView itemDetailManager;
    @BindView(R.id.item_device_state)
    TextView itemDetailState;
    @BindView(R.id.tv_device_state)
    TextView tvDetailState;
    @BindView(R.id.item_detail_create_time)
    TextView itemCreateTime;
    @BindView(R.id.item_detail_remark)
    TextView itemDetailRemark;

    @BindView(R.id.tv_alarm_no)
    TextView tvAlarmNo;
    @BindView(R.id.rv_channel_list)
    RecyclerView rvChannelList;
    @BindView(R.id.item_environment_state)
    TextView itemEnvironmentState;

    @BindView(R.id.item_device_name)
    TextView itemDeviceName;

    @BindView(R.id.cd_monitor)
    CardView mItemMonitor;

    @BindView(R.id.tv_last_time)
    TextView tvLastTime;
    @BindView(R.id.item_detail_phone)
    TextView itemDetailPhone;
    @BindView(R.id.btn_device_withdrawal)   //撤防布防按钮
            Button btnDeviceWithdrawal;
    @BindView(R.id.btn_device_stop)         //设备停用按钮
            Button btnDeviceStop;
    @BindView(R.id.cd_device_withdrawal)
    CardView cdDeviceWithdrawal;           //撤布防按钮的布局(此布局在设备停用时隐藏)

    @BindView(R.id.tv_camera)
    TextView tvCamera;

    @BindView(R.id.tv_install_address)
    TextView tvInstallAddress;
    @BindView(R.id.cd_analog_alarm)
    CardView mCdAnalogAlarm;

    Unbinder unbinder;

    private DeviceDetailPresenter mPresenter;
    /**
     * Read from the arguments in onViewCreated, -1 when the key is missing; updateDetail reloads
     * with this value.
     */
    private int deviceID;
    private List<DeviceDetailNormal.DataBean.ChannelDatasBean.ChannelsBean> channels;
    private NormalChannelListAdapter adapter;
    private int unitId;

    /**
     * Sent to MonitorPlayActivity by the monitor button; it stays 0 until a reply with a positive
     * videoID arrives.
     */
    private int videoID;

    /**
     * Keeps the ID in the arguments Bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static DetailNormalFragment newInstance(int deviceId) {

        DetailNormalFragment fragment = new DetailNormalFragment();
        Bundle args = new Bundle();
        args.putInt(DEVICE_ID, deviceId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setmCallBack(DeviceStateCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * Has to be set before any operation button or the phone view is tapped, because onClick calls
     * the listener directly.
     */
    public void setDeviceOperateListener(DeviceDetailsActivity.DeviceOperateListener mDeviceOperateListener) {
        this.mDeviceOperateListener = mDeviceOperateListener;
    }

    private DeviceDetailsActivity.DeviceOperateListener mDeviceOperateListener;//操作设备接口

    /**
     * The presenter is made here, before any view exists, and stopped in onDestroy, so it lasts
     * the whole fragment life while views are created and destroyed.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new DeviceDetailPresenter(getActivity());
        mPresenter.attachNormalView(this);
        mPresenter.onCreate();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_normal2, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The list and adapter are rebuilt for each new view; the grid below shows three channels
        // per row.
        channels = new ArrayList<>();
        adapter = new NormalChannelListAdapter(channels);
        rvChannelList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvChannelList.setAdapter(adapter);
        // The analog alarm card is made visible only when the stored canAlarm flag is true;
        // otherwise it keeps the visibility the layout gives it.
        if (SPUtils.getBoolean("canAlarm")) {
            mCdAnalogAlarm.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request is sent only when arguments exist, which is always the case for a fragment
        // made by newInstance.
        if (getArguments() != null) {
            deviceID = getArguments().getInt(DEVICE_ID, -1);
            mPresenter.getNormalDetail(deviceID);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onStop();
    }

    /**
     * Opens the reinstall screen with the last detail and the device name from the hosting
     * activity's Intent; unlike reInstall it starts it from the fragment and asks for no result.
     */
    public void gotoReInstall() {
        Intent intent = new Intent(getActivity(), ReInstallNormalActivity.class);
        intent.putExtra("deviceDetail", data);
        intent.putExtra("deviceName", getActivity().getIntent().getStringExtra("deviceName"));
        startActivity(intent);
    }


    /**
     * Checks in this order: any deviceState other than defending, then lost 2, then lost 1, then a
     * positive alarmState, else online. For example defending with lost 0 and alarmState 3 gives
     * (告警), while disarmed gives (其他) whatever lost is. The label is also kept in mDeviceState.
     */
    public String getDeviceStatus(DeviceDetailNormal.DataBean.DeviceBean data) {
        mDeviceState = "";
        if (!"defending".equals(data.deviceState)) {
            mDeviceState = "(其他)";
        } else if (data.lost == 2) {
            mDeviceState = "(失联)";
        } else if (data.lost == 1) {
            mDeviceState = "(离线)";
        } else if (data.alarmState > 0) {
            mDeviceState = "(告警)";
        } else {
            mDeviceState = "(在线)";
        }
        return mDeviceState;
    }

    private int mStateColor;
    private String mDeviceState;


    /**
     * Uses the same order of checks as getDeviceStatus, so the label and its colour always match;
     * the result is also kept in mStateColor.
     */
    public int getDeviceStatusColor(DeviceDetailNormal.DataBean.DeviceBean data) {
        if (!"defending".equals(data.deviceState)) {
            mStateColor = ColorUtil.green;
        } else if (data.lost == 2) {
            mStateColor = ColorUtil.lost;
        } else if (data.lost == 1) {
            mStateColor = ColorUtil.offline;
        } else if (data.alarmState > 0) {
            mStateColor = ColorUtil.warning;
        } else {
            mStateColor = ColorUtil.online;
        }
        return mStateColor;
    }


    @Override
    public void onNormalDetailSuccess(DeviceDetailNormal data) {
        // data is stored before the view check, so a reply that comes after the view is gone still
        // updates what reInstall sends.
        this.data = data;
        if (getView() == null) {
            return;
        }
        // Without data or device a 暂无数据 toast is shown and the views keep what they had.
        if (data.data != null && data.data.device != null) {
            itemDeviceName.setText(data.data.device.deviceName);
            itemDetailAsset.setText(data.data.device.assetNo);
            itemDetailPerson.setText(data.data.device.createUserName);
            itemDetailArea.setText(data.data.device.area.areaName);
            tvLastTime.setText(data.data.device.updateTime);

            tvCamera.setText(data.data.device.videoAssetNo);
            tvInstallAddress.setText(data.data.device.location);
            // Each coordinate is cut to its first 10 characters of text, with pointY shown as
            // longitude and pointX as latitude; for example 113.12345678 (12 characters) shows as
            // 113.123456.
            if (String.valueOf(data.data.device.pointY).length() > 10) {
                itemDetailLongitude.setText("经度: " + String.valueOf(data.data.device.pointY).substring(0, 10));
            } else {
                itemDetailLongitude.setText("经度: " + String.valueOf(data.data.device.pointY));
            }
            if (String.valueOf(data.data.device.pointX).length() > 10) {
                itemDetailLatitude.setText("纬度: " + String.valueOf(data.data.device.pointX).substring(0, 10));
            } else {
                itemDetailLatitude.setText("纬度: " + String.valueOf(data.data.device.pointX));
            }
            // The alarm number is the devNos entry under the key given by the device type's
            // devNosConfig; without devNos it shows --.
            if (data.data.device.devNos != null) {
                tvAlarmNo.setText(data.data.device.devNos.get(data.data.device.deviceType.devNosConfig));
            }else {
                tvAlarmNo.setText("--");
            }
            itemDetailLocation.setText(data.data.device.addr);
            itemDetailManager.setText(data.data.device.coName);
            itemDetailPhone.setText(data.data.device.devicePhones);
            // Two state views are filled: this one from DeviceKindUtils, and tvDetailState below
            // from the local getDeviceStatus and getDeviceStatusColor.
            itemDetailState.setText(DeviceKindUtils.getStatusStringByNormal(data.data.device));
            itemDetailState.setTextColor(DeviceKindUtils.getStatusColorByNormal(data.data.device));

            tvDetailState.setText(getDeviceStatus(data.data.device));
            tvDetailState.setTextColor(getDeviceStatusColor(data.data.device));

            itemCreateTime.setText(data.data.device.createTime);
            itemDetailRemark.setText(data.data.device.remark);
            itemEnvironmentState.setText(DeviceKindUtils.getEnvironment(data.data.device.environmentalState));

            // The monitor card appears only for videoID > 0. Otherwise it is hidden and videoID is
            // cleared, and videoID is what the monitor button sends.
            if (data.data.device.videoID > 0) {
                mItemMonitor.setVisibility(View.VISIBLE);
                videoID = data.data.device.videoID;
            } else {
                mItemMonitor.setVisibility(View.GONE);
                videoID = 0;
            }

            // Flattens the channels of every channelData, skipping null entries. When channelDatas
            // is empty, the adapter gets the empty list and the grid is cleared.
            channels = new ArrayList<>();
            if (data.data.channelDatas != null && data.data.channelDatas.size() > 0) {
                for (DeviceDetailNormal.DataBean.ChannelDatasBean channelData : data.data.channelDatas) {
                    if (channelData != null && channelData.channels != null) {
                        channels.addAll(channelData.channels);
                    }

                }
            }
            adapter.setNewData(channels);
            adapter.notifyDataSetChanged();

            // unitId ends as the last key the map's iteration yields; with an empty map it keeps
            // its previous value.
            for (Integer key : data.data.device.collectionUnitID.keySet()) {
                unitId = key;
            }
            DeviceDetailsActivity activity = (DeviceDetailsActivity) getActivity();
            // The collectionUnitID map is also put on a static field of DeviceDetailsActivity,
            // where other code can reach it.
            DeviceDetailsActivity.units = data.data.device.collectionUnitID;
            // Button labels are set last, and onClick reads those labels later to choose which
            // operation to send.
            changeHandleBntDeviceState(data.data.device.deviceState);
        } else {
            Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onNormalDetailFailed() {

    }

    @Override
    public String getAssetNo() {
        return itemDetailAsset.getText().toString();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so no code may touch them after this until a new view is
        // bound.
        unbinder.unbind();
    }

    /**
     * A null state or any state other than the four listed leaves the buttons as they are. deleted
     * closes the hosting activity, and disabled relabels the stop button and hides the defend
     * card. defending and disarmed show the card again and reset the stop label, so a later reply
     * can undo disabled.
     */
    public void changeHandleBntDeviceState(String deviceState) {
        if (deviceState == null) {
            return;
        }
        switch (deviceState) {
            case "defending": //布防
                cdDeviceWithdrawal.setVisibility(View.VISIBLE);
                btnDeviceWithdrawal.setText("设备撤防");
                btnDeviceStop.setText("设备停用");
                break;

            case "disarmed": //撤防
                cdDeviceWithdrawal.setVisibility(View.VISIBLE);
                btnDeviceWithdrawal.setText("设备布防");
                btnDeviceStop.setText("设备停用");
                break;

            case "deleted":       //设备删除，关闭当前页面
                getActivity().finish();
                break;

            case "disabled":       //设备停用，停用变启用，隐藏布防撤防按钮
                btnDeviceStop.setText("设备启用");
                cdDeviceWithdrawal.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The two toggle buttons decide by their current label. The stop button sends 启用 when it reads
     * 设备启用 and 停用 otherwise, and the withdrawal button sends 布防 when it reads 设备布防 and 撤防
     * otherwise.
     */
    @OnClick({R.id.btn_monitor, R.id.btn_device_withdrawal, R.id.btn_device_stop, R.id.btn_device_dismantling, R.id.btn_device_reset, R.id.btn_analog_alarm, R.id.item_detail_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_monitor://监控预览
                // videoID is 0 here when the last reply had no camera, but the monitor card is
                // hidden in that case.
                Intent intent = new Intent(getActivity(), MonitorPlayActivity.class);
                intent.putExtra("videoID", videoID);
                startActivity(intent);
                break;

            case R.id.btn_device_dismantling://设备拆除
                mDeviceOperateListener.operateDevice("拆除");
                break;

            case R.id.btn_device_reset://设备修改
                mDeviceOperateListener.operateDevice("修改");
                break;

            case R.id.btn_device_stop: //设备停用启用
                if (btnDeviceStop.getText().toString().equals("设备启用")) {
                    mDeviceOperateListener.operateDevice("启用");
                } else {
                    mDeviceOperateListener.operateDevice("停用");
                }
                break;

            case R.id.btn_device_withdrawal://设备撤防布防
                if (btnDeviceWithdrawal.getText().toString().equals("设备布防")) {
                    mDeviceOperateListener.operateDevice("布防");
                } else {
                    mDeviceOperateListener.operateDevice("撤防");
                }
                break;
            case R.id.item_detail_phone://拨打电话
                mDeviceOperateListener.callPhone(itemDetailPhone.getText().toString());
                break;
            case R.id.btn_analog_alarm://模拟告警
                mDeviceOperateListener.operateDevice("模拟告警");
        }
    }

    /**
     * Reloads with the deviceID extra from the hosting activity's Intent, 0 when it is absent,
     * rather than the argument value. A NullPointerException, for example when there is no
     * activity, is printed and swallowed.
     */
    public void flashDeviceDetail() {
        try {
            mPresenter.getNormalDetail(getActivity().getIntent().getIntExtra("deviceID", 0));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateDetail() {
        mPresenter.getNormalDetail(deviceID);
    }

    @Override
    public void reInstall() {
        // Does nothing when detached. The screen is started from the activity with request code 1,
        // so the result goes to the activity's onActivityResult and not to this fragment.
        if (getActivity() == null) return;
        Intent intent = new Intent(getActivity(), ReInstallNormalActivity.class);
        intent.putExtra("deviceDetail", this.data);
        intent.putExtra("deviceName", getActivity().getIntent().getStringExtra("deviceName"));
        getActivity().startActivityForResult(intent, 1);
    }
}
