/*
 * Shows one device's details and lets the user operate it. onCreate creates two presenters, and
 * onCreateView reads the device ID from the host activity's intent and requests the details.
 * onBlueDoorDetailSuccess fills the bound views, picks status text and colours, and shows or hides
 * the monitor and check-path cards. It also copies the collection units to the host and sets
 * button labels through changeHandleBntDeviceState. Clicks mostly forward an operation string to
 * the host's DeviceOperateListener, with the current labels deciding which string the toggle
 * buttons send, while remote unlock goes through BleOpenPresenter behind a loading dialog.
 */
package com.garrora.universalthingssystem.ui.fragment.devicedetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.util.Log;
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
import com.garrora.universalthingssystem.http.entity.BleOpenLockEntity;
import com.garrora.universalthingssystem.http.entity.DeviceDetailBlueDoor;
import com.garrora.universalthingssystem.http.entity.DeviceDetailNormal;
import com.garrora.universalthingssystem.http.entity.UploadLockRecordEntity;
import com.garrora.universalthingssystem.http.presenter.BleOpenPresenter;
import com.garrora.universalthingssystem.http.presenter.DeviceDetailPresenter;
import com.garrora.universalthingssystem.http.view.BleOpenView;
import com.garrora.universalthingssystem.http.view.BlueDoorDetailView;
import com.garrora.universalthingssystem.http.view.OnOperateCallback;
import com.garrora.universalthingssystem.ui.activity.CheckPathActivity;
import com.garrora.universalthingssystem.ui.activity.DeviceDetailsActivity;
import com.garrora.universalthingssystem.ui.activity.MonitorPlayActivity;
import com.garrora.universalthingssystem.ui.activity.ReInstallBlueDoorActivity;
import com.garrora.universalthingssystem.ui.activity.ReInstallNormalActivity;
import com.garrora.universalthingssystem.ui.adapter.NormalChannelListAdapter;
import com.garrora.universalthingssystem.ui.fragment.DeviceStateCallBack;
import com.garrora.universalthingssystem.utils.ColorUtil;
import com.garrora.universalthingssystem.utils.DeviceKindUtils;
import com.garrora.universalthingssystem.utils.LoadingDialogManager;
import com.garrora.universalthingssystem.utils.SPUtils;
import com.garrora.universalthingssystem.utils.T;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DetailBlueDoorFragment extends Fragment implements BlueDoorDetailView, BleOpenView, OnOperateCallback, DeviceDetailsActivity.IGetAssetNo {
    private static final String TAG = "DetailNormalFragment";
    private static final String DEVICE_ID = "deviceID";
    Unbinder unbinder;
    /**
     * Starts as an empty entity and is replaced by every detail response; getDeviceNum,
     * gotoReInstall, reInstall and remote unlock all read it, so they see whatever the last
     * response held.
     */
    DeviceDetailBlueDoor data = new DeviceDetailBlueDoor();
    @BindView(R.id.item_device_name)
    TextView itemDeviceName;
    @BindView(R.id.item_detail_latitude)
    TextView itemDetailLatitude;
    @BindView(R.id.item_detail_longitude)
    TextView itemDetailLongitude;
    @BindView(R.id.item_detail_area)
    TextView itemDetailArea;
    @BindView(R.id.item_detail_person)
    TextView itemDetailPerson;
    @BindView(R.id.item_detail_manager)
    TextView itemDetailManager;
    @BindView(R.id.item_detail_asset)
    TextView itemDetailAsset;
    @BindView(R.id.item_detail_location)
    TextView itemDetailLocation;
    @BindView(R.id.item_detail_blue_no)
    TextView itemDetailBlueNo;
    @BindView(R.id.item_detail_alarm_no)
    TextView itemDetailAlarmNo;
    @BindView(R.id.item_detail_alarm_no2)
    TextView itemDetailAlarmNo2;
    @BindView(R.id.item_device_state)
    TextView itemDetailState;
    @BindView(R.id.item_detail_remark)
    TextView itemDetailRemark;
    @BindView(R.id.item_detail_phone)
    TextView item_detail_phone;
    @BindView(R.id.tv_device_state)
    TextView tvDeviceState;
    @BindView(R.id.tv_last_time)
    TextView tvLastTime;
    @BindView(R.id.tv_camera)
    TextView tvCamera;
    @BindView(R.id.tv_install_address)
    TextView tvInstallAddress;
    @BindView(R.id.item_environment_state)
    TextView itemEnvironmentState;
    @BindView(R.id.btn_device_stop)
    Button btnDeviceStop;
    @BindView(R.id.btn_device_withdrawal)
    Button btnDeviceWithdrawal;
    @BindView(R.id.cd_check_path)
    CardView llCheckPath;
    @BindView(R.id.cd_monitor)
    CardView mItemMonitor;

    private NormalChannelListAdapter adapter;
    private List<DeviceDetailNormal.DataBean.ChannelDatasBean.ChannelsBean> channels;
    private DeviceDetailPresenter mPresenter;
    private BleOpenPresenter mBleOpenPresenter;
    /**
     * Set from the last detail response, or 0 when it had no positive video ID; it is the ID
     * passed to MonitorPlayActivity.
     */
    private int videoID;
    /**
     * Holds the last key visited in the device's collection-unit map and is passed to
     * CheckPathActivity; an empty map leaves the previous value.
     */
    private int unitId;
    /**
     * Must be set by the host before any operate button is clicked, because onClick calls it
     * without a null check.
     */
    private DeviceDetailsActivity.DeviceOperateListener mDeviceOperateListener;
    DeviceStateCallBack mCallBack;
    /**
     * Read from the host intent in onCreateView (0 when absent) and reused by updateDetail.
     */
    private int deviceID;
    private int mStateColor;
    private String mDeviceState;
    @BindView(R.id.cd_analog_alarm)
    CardView mCdAnalogAlarm;
    @BindView(R.id.cd_device_withdrawal)
    CardView cdDeviceWithdrawal;
    /**
     * @param id 设备ID
     * @return DetailBlueDoorFragment
     */
    public static DetailBlueDoorFragment newInstance(int id) {
        // Stores the ID in the arguments bundle under the key "deviceID".
        DetailBlueDoorFragment fragment = new DetailBlueDoorFragment();
        Bundle args = new Bundle();
        args.putInt(DEVICE_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    public void setmCallBack(DeviceStateCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public void setDeviceOperateListener(DeviceDetailsActivity.DeviceOperateListener mDeviceOperateListener) {
        this.mDeviceOperateListener = mDeviceOperateListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both presenters are created and attached here, before onCreateView, because onCreateView
        // already sends the detail request through mPresenter.
        mPresenter = new DeviceDetailPresenter(getActivity());
        mPresenter.attachBlueDooorView(this);
        mPresenter.onCreate();

        mBleOpenPresenter = new BleOpenPresenter(getActivity());
        mBleOpenPresenter.attachView(this);
        mBleOpenPresenter.onCreate();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The request is sent before ButterKnife binds the views; onBlueDoorDetailSuccess checks
        // getView() before touching them.
        View view = inflater.inflate(R.layout.fragment_detail_blue_door2, container, false);
        if (getActivity() != null) {
            deviceID = getActivity().getIntent().getIntExtra("deviceID", 0);
            mPresenter.getDeviceDetailBlueDoor(deviceID);
        }
        unbinder = ButterKnife.bind(this, view);
        channels = new ArrayList<>();
        adapter = new NormalChannelListAdapter(channels);
        // The analog-alarm card is made visible only when the stored "canAlarm" flag is true;
        // otherwise the layout's own visibility stays.
        if (SPUtils.getBoolean("canAlarm")) {
            mCdAnalogAlarm.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Stops the presenters created in onCreate, so their callbacks are detached for the
        // fragment's whole lifetime, not just its view.
        super.onDestroy();
        mBleOpenPresenter.onStop();
        mPresenter.onStop();
    }

    public void gotoReInstall() {
        // Starts ReInstallNormalActivity from the fragment with the current data and the host's
        // "deviceName" extra; unlike reInstall it calls getActivity() without checking for a
        // detached fragment.
        Intent intent = new Intent(getActivity(), ReInstallNormalActivity.class);
        intent.putExtra("deviceDetail", data);
        intent.putExtra("deviceName", getActivity().getIntent().getStringExtra("deviceName"));
        startActivity(intent);
    }

    /**
     * 返回设备资产号
     */
    @Override
    public String getAssetNo() {
        // Returns the text currently shown, so before a detail response arrives it is whatever the
        // layout holds; the views must still be bound.
        return itemDetailAsset.getText().toString();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public String getDeviceNum() {
        // Returns "" while no device has been loaded; otherwise returns doorAlarmNo, which may
        // itself be null.
        if (data == null || data.data == null || data.data.device == null) {
            return "";
        } else {
            return data.data.device.doorAlarmNo;
        }
    }

    // 获取设备状态字符串
    public String getDeviceStatus(DeviceDetailBlueDoor.DataBean.DeviceBean pData) {
        // Checks run in a fixed order, so a state other than "defending" wins over lost and alarm
        // values: "disarmed" with lost 2 gives "(其他)", while "defending" with lost 0 and
        // alarmState 3 gives "(告警)". A null deviceState also gives "(其他)" because equals is called
        // on the literal.
        mDeviceState = "";
        if (!"defending".equals(pData.deviceState)) {
            mDeviceState = "(其他)";
        } else if (pData.lost == 2) {
            mDeviceState = "(失联)";
        } else if (pData.lost == 1) {
            mDeviceState = "(离线)";
        } else if (pData.alarmState > 0) {
            mDeviceState = "(告警)";
        } else {
            mDeviceState = "(在线)";
        }
        return mDeviceState;
    }

    public int getDeviceStatusColor(DeviceDetailBlueDoor.DataBean.DeviceBean pData) {
        // Uses the same check order as getDeviceStatus so the text and colour always describe the
        // same case; a state other than "defending" maps to the green colour.
        if (!"defending".equals(pData.deviceState)) {
            mStateColor = ColorUtil.green;
        } else if (pData.lost == 2) {
            mStateColor = ColorUtil.lost;
        } else if (pData.lost == 1) {
            mStateColor = ColorUtil.offline;
        } else if (pData.alarmState > 0) {
            mStateColor = ColorUtil.warning;
        } else {
            mStateColor = ColorUtil.online;
        }
        return mStateColor;
    }

    @OnClick({R.id.btn_monitor, R.id.btn_device_dismantling, R.id.btn_check_path, R.id.btn_analog_alarm,
            R.id.btn_device_reset, R.id.btn_device_stop, R.id.item_detail_phone, R.id.btn_device_withdrawal,
            R.id.btn_remote_openlock})
    public void onClick(View view) {
        // Both toggle buttons choose their operation from their current label, which
        // changeHandleBntDeviceState sets; for example, after a "disabled" state the label is
        // "设备启用", so the click sends "启用".
        switch (view.getId()) {
            case R.id.btn_device_reset:
                mDeviceOperateListener.operateDevice("修改");
                break;
            case R.id.btn_device_dismantling:
                mDeviceOperateListener.operateDevice("拆除");
                break;
            case R.id.btn_device_stop:
                if (btnDeviceStop.getText().toString().equals("设备启用")) {
                    mDeviceOperateListener.operateDevice("启用");
                } else {
                    mDeviceOperateListener.operateDevice("停用");
                }
                break;
            case R.id.item_detail_phone:
                mDeviceOperateListener.callPhone(item_detail_phone.getText().toString());
                break;
            case R.id.btn_monitor:
                Intent intent = new Intent(getActivity(), MonitorPlayActivity.class);
                intent.putExtra("videoID", videoID);
                startActivity(intent);
                break;
            case R.id.btn_check_path:
                Intent intent1 = new Intent(getActivity(), CheckPathActivity.class);
                intent1.putExtra("unitid", unitId);
                startActivity(intent1);
                break;
            case R.id.btn_analog_alarm:
                mDeviceOperateListener.operateDevice("模拟告警");
                break;
            case R.id.btn_device_withdrawal:
                if (btnDeviceWithdrawal.getText().toString().equals("设备布防")) {
                    mDeviceOperateListener.operateDevice("布防");
                } else {
                    mDeviceOperateListener.operateDevice("撤防");
                }
                break;
            case R.id.btn_remote_openlock:
                // With no device loaded the click is ignored without feedback; otherwise the
                // loading dialog shown next stays up until onOpenSuccess or onOpenError dismisses
                // it.
                if (data == null || data.data == null || data.data.device == null) {
                    break;
                }
                LoadingDialogManager.getInstance().show(getActivity(), "正在开锁");
                mBleOpenPresenter.bleDoorOpen(data.data.device.doorAlarmNo, "passiveLock");
                break;
            default:
                break;
        }
    }

    public void flashDeviceDetail() {
        try {
            // Reads the ID from the host intent again instead of using deviceID; when the fragment
            // is detached, getActivity() is null and the resulting NullPointerException is caught
            // and printed.
            mPresenter.getDeviceDetailBlueDoor(getActivity().getIntent().getIntExtra("deviceID", 0));
        } catch (NullPointerException nPE) {
            nPE.printStackTrace();
        }
    }

    @Override
    public void updateDetail() {
        // Reloads with the ID cached in onCreateView, so it still works after the host intent
        // changes.
        mPresenter.getDeviceDetailBlueDoor(deviceID);
    }

    @Override
    public void reInstall() {
        // 重新安装
        // Nothing is started while the fragment is detached.
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), ReInstallBlueDoorActivity.class);
        intent.putExtra("deviceDetail", data);
        intent.putExtra("deviceName", "blueDoor");
        // Started from the host activity with request code 1, so the result is delivered to the
        // activity's onActivityResult rather than the fragment's.
        getActivity().startActivityForResult(intent, 1);
    }

    @Override
    public void onBlueDoorDetailSuccess(DeviceDetailBlueDoor data) {
        Log.d("###", "get deviceDetailBlueDoor success");
        // The response is stored even when the view is gone, so later reads such as remote unlock
        // use the newest data.
        this.data = data;
        // After onDestroyView the bound views are unbound, so the method stops before touching
        // them.
        if (getView() == null) {
            return;
        }
        if (data.data == null || data.data.device == null) {
            Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
        } else {
            // The check-path card is shown only for the device type value "battery".
            if ("battery".equals(data.data.device.deviceType.value)) {
                llCheckPath.setVisibility(View.VISIBLE);
            } else {
                llCheckPath.setVisibility(View.GONE);
            }
            itemDeviceName.setText(data.data.device.deviceName);
            itemDetailAsset.setText(data.data.device.assetNo);
            itemDetailPerson.setText(data.data.device.createUserName);
            itemDetailArea.setText(data.data.device.area.areaName);
            tvLastTime.setText(data.data.device.updateTime);
            tvCamera.setText(data.data.device.videoAssetNo);
            tvInstallAddress.setText(data.data.device.location);
            // Coordinates longer than 10 characters in their string form are cut to 10; for
            // example, 113.12345678901 is shown as "113.123456". pointY fills the longitude view
            // and pointX fills the latitude view.
            if (String.valueOf(data.data.device.pointY).length() > 10) {
                itemDetailLongitude.setText("经度: " + String.valueOf(data.data.device.pointY).substring(0, 10));
            } else {
                itemDetailLongitude.setText("经度: " + data.data.device.pointY);
            }
            if (String.valueOf(data.data.device.pointX).length() > 10) {
                itemDetailLatitude.setText("纬度: " + String.valueOf(data.data.device.pointX).substring(0, 10));
            } else {
                itemDetailLatitude.setText("纬度: " + data.data.device.pointX);
            }
            itemDetailLocation.setText(data.data.device.addr);
            itemDetailManager.setText(data.data.device.coName);
            // This status comes from DeviceKindUtils, while tvDeviceState below uses this
            // fragment's own getDeviceStatus and getDeviceStatusColor.
            itemDetailState.setText(DeviceKindUtils.getStatusStringByBlueDoor(data.data.device));
            itemDetailState.setTextColor(DeviceKindUtils.getStatusColorByBlueDoor(data.data.device));
            tvDeviceState.setText(getDeviceStatus(data.data.device));
            tvDeviceState.setTextColor(getDeviceStatusColor(data.data.device));
            itemDetailRemark.setText(data.data.device.remark);

            // The door alarm number is split across two lines: characters 0–7 and 8–15. A number
            // shorter than 16 is shown whole on the first line.
            if (data.data.device.doorAlarmNo != null) {
                // The door alarm number is split across two lines: characters 0–7 and 8–15. A
                // number shorter than 16 is shown whole on the first line.
                if (data.data.device.doorAlarmNo.length() >= 16) {
                    itemDetailAlarmNo.setText(data.data.device.doorAlarmNo.substring(0, 8));
                    itemDetailAlarmNo2.setText(data.data.device.doorAlarmNo.substring(8, 16));
                    itemDetailAlarmNo2.setVisibility(View.VISIBLE);
                } else {
                    itemDetailAlarmNo.setText(data.data.device.doorAlarmNo);
                    itemDetailAlarmNo2.setVisibility(View.GONE);
                }
            } else {
                // A missing number shows "--" and hides the second line.
                itemDetailAlarmNo.setText("--");
                itemDetailAlarmNo2.setVisibility(View.GONE);
            }
            itemDetailBlueNo.setText(data.data.device.bluetoothNo);
            item_detail_phone.setText(data.data.device.devicePhones);
            itemEnvironmentState.setText(DeviceKindUtils.getEnvironment(data.data.device.environmentalState));
            channels = new ArrayList<>();
            // The monitor card is shown only for a positive video ID. Otherwise it is hidden and
            // videoID is cleared.
            if (data.data.device.videoID > 0) {
                mItemMonitor.setVisibility(View.VISIBLE);
                videoID = data.data.device.videoID;
            } else {
                mItemMonitor.setVisibility(View.GONE);
                videoID = 0;
            }
            // Only the last key the map's iteration yields survives the loop, and that key becomes
            // unitId for the check-path screen.
            for (Integer unitid : data.data.device.collectionUnitID.keySet()) {
                unitId = unitid;
            }
            // The cast requires the host to be a DeviceDetailsActivity; any other host throws
            // ClassCastException here.
            DeviceDetailsActivity activity = (DeviceDetailsActivity) getActivity();
            activity.units = data.data.device.collectionUnitID;
            // Button labels are set last, from the raw deviceState; a "deleted" state finishes the
            // host activity.
            changeHandleBntDeviceState(data.data.device.deviceState);
        }
    }

    @Override
    public void onBlueDoorDetailFailed(String message) {
        // Shows the presenter's failure message; the views keep whatever they showed before.
        Toast.makeText(getActivity(), "获取详情失败：" + message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Both record-upload callbacks are empty, so their results have no effect in this fragment.
     */
    @Override
    public void onUpdateRecordSuccess(UploadLockRecordEntity entity) {

    }

    @Override
    public void onUpdateRecordError(String msg) {

    }

    @Override
    public void onOpenSuccess(BleOpenLockEntity entity) {
        // Dismisses the dialog that onClick showed before the unlock request.
        LoadingDialogManager.getInstance().dismiss();
        T.showShort(getActivity(), "开锁成功");
    }

    @Override
    public void onOpenError() {
        // Dismisses the same dialog on failure, so it never stays up after either outcome.
        LoadingDialogManager.getInstance().dismiss();
        T.showShort(getActivity(), "开锁失败,请重试");
    }

    /**
     * 处理器：处理按钮状态
     */
    public void changeHandleBntDeviceState(String deviceStoped) {
        // A null state leaves every button as it was, and so does any value other than the four
        // handled cases.
        if (deviceStoped==null) return;
        switch (deviceStoped) {
            // "defending" shows the withdrawal card and labels the buttons so the next clicks send
            // "撤防" and "停用".
            case "defending": {
                cdDeviceWithdrawal.setVisibility(View.VISIBLE);
                btnDeviceWithdrawal.setText("设备撤防");
                btnDeviceStop.setText("设备停用");
                break;
            }
            case "disabled": {
                // 设备启用
                btnDeviceStop.setText("设备启用"); // 设备启用
                // 停用状态下隐藏撤布防按钮
                cdDeviceWithdrawal.setVisibility(View.GONE);
                break;
            }
            // "disarmed" shows the withdrawal card with the arm label, so the next click sends
            // "布防".
            case "disarmed": {
                cdDeviceWithdrawal.setVisibility(View.VISIBLE);
                btnDeviceWithdrawal.setText("设备布防");
                btnDeviceStop.setText("设备停用");
                break;
            }
            case "deleted": {
                // Finishes the host activity; this needs the fragment to still be attached,
                // because getActivity() is not checked for null.
                getActivity().finish();
                break;
            }
        }
    }
}
