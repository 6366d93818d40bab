/*
 * Shows the detail page of one configurable device and lets the user act on it. The device ID
 * arrives in the arguments, and onViewCreated asks DeviceDetailPresenter for the detail.
 * onDynamicDetailSuccess then fills the fixed fields, the channel grid, the picture grid and one
 * row per configured number and property, and finally asks GetAllEnumTypesPresenter for enum
 * names; that reply appends the enum rows after the others. The loaded detail is kept in data and
 * read later by the button handlers, the re-install screens and getDeviceNum. Button captions set
 * during loading double as state that onClick reads back, and most operations go to the
 * DeviceOperateListener the host activity sets.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.Constant;
import com.garrora.universalthingssystem.http.entity.DeviceDetailDynamic;
import com.garrora.universalthingssystem.http.entity.DeviceTypeEntity;
import com.garrora.universalthingssystem.http.entity.GetAllTypeEnumEntity;
import com.garrora.universalthingssystem.http.presenter.DeviceDetailPresenter;
import com.garrora.universalthingssystem.http.presenter.GetAllEnumTypesPresenter;
import com.garrora.universalthingssystem.http.presenter.ReInstallPresenter;
import com.garrora.universalthingssystem.http.view.DynamicDetailView;
import com.garrora.universalthingssystem.http.view.GetAllEnumTypeView;
import com.garrora.universalthingssystem.http.view.OnOperateCallback;
import com.garrora.universalthingssystem.ui.activity.BleOpenOutCoverKeyNoActivity;
import com.garrora.universalthingssystem.ui.activity.CheckPathActivity;
import com.garrora.universalthingssystem.ui.activity.ControlByConfigActivity;
import com.garrora.universalthingssystem.ui.activity.DeviceDetailsActivity;
import com.garrora.universalthingssystem.ui.activity.MonitorPlayActivity;
import com.garrora.universalthingssystem.ui.activity.ReInstallDynamicActivity;
import com.garrora.universalthingssystem.ui.activity.ReInstallNormalActivity;
import com.garrora.universalthingssystem.ui.adapter.DetailPicListAdapter;
import com.garrora.universalthingssystem.ui.adapter.DynamicChannelListAdapter;
import com.garrora.universalthingssystem.ui.dialog.PhotoViewDialog;
import com.garrora.universalthingssystem.ui.fragment.DeviceStateCallBack;
import com.garrora.universalthingssystem.utils.ColorUtil;
import com.garrora.universalthingssystem.utils.DeviceKindUtils;
import com.garrora.universalthingssystem.utils.SPUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DetailDynamicFragment extends Fragment implements DynamicDetailView, OnOperateCallback, GetAllEnumTypeView {

    private static final String TAG = "DetailNormalFragment";

    private static final String DEVICE_ID = "deviceID";
    /**
     * Starts as an empty object so getDeviceNum can test data.data before the first load; each
     * successful load replaces it, and it is passed whole to the re-install screens.
     */
    DeviceDetailDynamic data = new DeviceDetailDynamic();
    DeviceStateCallBack mCallBack;
    @BindView(R.id.item_device_name)
    TextView itemDeviceName;
    @BindView(R.id.item_detail_asset)
    TextView itemDetailAsset;
    @BindView(R.id.tv_last_time)
    TextView tvLastTime;
    @BindView(R.id.item_detail_person)
    TextView itemDetailPerson;
    @BindView(R.id.item_detail_area)
    TextView itemDetailArea;
    @BindView(R.id.tv_install_address)
    TextView tvInstallAddress;
    @BindView(R.id.item_detail_longitude)
    TextView itemDetailLongitude;
    @BindView(R.id.item_detail_latitude)
    TextView itemDetailLatitude;
    @BindView(R.id.item_detail_location)
    TextView itemDetailLocation;
    @BindView(R.id.item_detail_manager)
    TextView itemDetailManager;
    @BindView(R.id.item_detail_phone)
    TextView itemDetailPhone;
    @BindView(R.id.item_device_state)
    TextView itemDetailState;
    @BindView(R.id.tv_device_state)
    TextView tvDetailState;
    @BindView(R.id.item_detail_create_time)
    TextView itemCreateTime;
    @BindView(R.id.item_detail_remark)
    TextView itemDetailRemark;
    @BindView(R.id.item_environment_state)
    TextView itemEnvironmentState;
    @BindView(R.id.ll_item_container)
    LinearLayout ll_item_container;

    @BindView(R.id.btn_check_path)
    Button btn_check_path;

    @BindView(R.id.cd_check_path)
    CardView cd_check_path;

    @BindView(R.id.ll_pic_container)
    LinearLayout ll_pic_container;

    @BindView(R.id.rv_pic_list)
    RecyclerView rv_pic_list;

    @BindView(R.id.cd_monitor)
    CardView mItemMonitor;

    @BindView(R.id.tv_camera)
    TextView tvCamera;

    @BindView(R.id.tv_alarm_no)
    TextView tvAlarmNo;


    @BindView(R.id.btn_device_stop)
    Button btnDeviceStop;

    @BindView(R.id.cd_device_withdrawal)
    CardView cdDeviceWithdrawal;

    @BindView(R.id.btn_device_withdrawal)
    Button btnDeviceWithdrawal;

    @BindView(R.id.rv_channel_list)
    RecyclerView rvChannelList;

    @BindView(R.id.cd_cmd)
    CardView cdCmd;


    Unbinder unbinder;
    /**
     * Type value of the loaded device, such as "video", "battery" or "outerCoverKey"; it decides
     * which ID the monitor button plays.
     */
    private String currentDeviceValue;
    /**
     * Value of the last property row read for an outerCoverKey device, sent to the lock screen
     * when 授权开锁 is tapped.
     */
    private String outCoverKeyId;
    /**
     * Read from the arguments in onViewCreated, -1 when the key is absent; used for reloads, the
     * command screen and a video device's playback.
     */
    private int deviceID;
    /**
     * Linked camera ID from the latest load, set to 0 when the device has none.
     */
    private int videoID;

    private String mDeviceState;
    private int mStateColor;


    private DeviceDetailPresenter mPresenter;
    private ReInstallPresenter mReInstallPresenter;
    private DeviceDetailsActivity.DeviceOperateListener mDeviceOperateListener;
    /**
     * Collection unit passed to the track screen; set from the keys of collectionUnitID on each
     * load.
     */
    private int unitId;
    /**
     * Replaced by a new list on each load, so the adapter is handed the new list through
     * setNewData rather than this one being changed in place.
     */
    private List<DeviceDetailDynamic.DataBean.ChannelDatasBean.ChannelsBean> channels;
    private DynamicChannelListAdapter adapter;


    private GetAllEnumTypesPresenter mGetAllEnumTypePresenter;

    /**
     * Enum type values gathered from enumsConfig by setEnumItemData and sent to the enum query at
     * the end of each load.
     */
    private ArrayList<String> getEnumsParams;


    @BindView(R.id.cd_analog_alarm)
    CardView mCdAnalogAlarm;

    /**
     * Stores the device ID in the arguments so it is kept when the fragment is recreated;
     * onViewCreated reads it back under the same key.
     */
    public static DetailDynamicFragment newInstance(int deviceID) {
        DetailDynamicFragment fragment = new DetailDynamicFragment();
        Bundle args = new Bundle();
        args.putInt(DEVICE_ID, deviceID);
        fragment.setArguments(args);
        return fragment;
    }

    public void setmCallBack(DeviceStateCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * Needs to be set before any operation button is tapped, because onClick calls this listener
     * directly.
     */
    public void setDeviceOperateListener(DeviceDetailsActivity.DeviceOperateListener deviceOperateListener) {
        mDeviceOperateListener = deviceOperateListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each presenter has its view attached before its onCreate, and both are stopped again in
        // onDestroy.
        mPresenter = new DeviceDetailPresenter(getActivity());
        mPresenter.attachDynamicView(this);
        mPresenter.onCreate();

        mGetAllEnumTypePresenter = new GetAllEnumTypesPresenter(getActivity());
        mGetAllEnumTypePresenter.attachView(this);
        mGetAllEnumTypePresenter.onCreate();


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_normal2, container, false);
        // The binder is released in onDestroyView, so the bound views are only usable between
        // these two callbacks.
        unbinder = ButterKnife.bind(this, view);

        // The adapter starts on an empty list, shown three items per row; onDynamicDetailSuccess
        // supplies the real channels.
        channels = new ArrayList<DeviceDetailDynamic.DataBean.ChannelDatasBean.ChannelsBean>();
        adapter = new DynamicChannelListAdapter(channels);

        rvChannelList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvChannelList.setAdapter(adapter);

        // The simulated alarm card keeps its layout visibility unless the stored canAlarm flag is
        // true.
        if (SPUtils.getBoolean("canAlarm")) {
            mCdAnalogAlarm.setVisibility(View.VISIBLE);
        }

        // The cached type list has to be read before any detail arrives, since
        // onDynamicDetailSuccess scans it to decide whether to show the command card.
        initDeviceTypeData();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments no request is made and deviceID keeps its default of 0.
        if (getArguments() != null) {
            deviceID = getArguments().getInt(DEVICE_ID, -1);
            mPresenter.getDeviceDetailDynamic(deviceID);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onStop();
        mGetAllEnumTypePresenter.onStop();

    }

    /**
     * Opens the normal re-install screen with the loaded detail and the device name from the host
     * activity's intent; unlike reInstall it starts from the fragment and expects no result.
     */
    public void gotoReInstall() {
        Intent intent = new Intent(getActivity(), ReInstallNormalActivity.class);
        intent.putExtra("deviceDetail", data);
        intent.putExtra("deviceName", getActivity().getIntent().getStringExtra("deviceName"));

        startActivity(intent);
    }

    @Override
    public void onDynamicDetailFailed() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The captions set here are the ones onClick compares against, so texts here and there must
     * match exactly. Example: "disabled" sets the stop button to 设备启用 and hides the arm card, so
     * the next tap sends 启用. "deleted" closes the host activity, and any other state, null
     * included, leaves the buttons as they were.
     */
    public void changeHandleBntDeviceState(String deviceState) {
        if (deviceState == null) {
            return;
        }

        switch (deviceState) {
            case "defending":
                //布防状态
                cdDeviceWithdrawal.setVisibility(View.VISIBLE);
                btnDeviceWithdrawal.setText("设备撤防");
                btnDeviceStop.setText("设备停用");
                break;
            case "deleted":
                //拆除状态
                getActivity().finish();

                break;
            case "disabled":
                //暂停状态
                btnDeviceStop.setText("设备启用");
                cdDeviceWithdrawal.setVisibility(View.GONE);
                break;
            case "disarmed":
                //撤防状态
                cdDeviceWithdrawal.setVisibility(View.VISIBLE);
                btnDeviceWithdrawal.setText("设备布防");
                btnDeviceStop.setText("设备停用");
                break;
        }


    }

    @OnClick({R.id.btn_device_dismantling, R.id.btn_device_reset, R.id.item_detail_phone, R.id.btn_device_stop, R.id.btn_device_withdrawal, R.id.btn_monitor, R.id.btn_check_path, R.id.btn_cmd, R.id.btn_analog_alarm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_device_dismantling://设备拆除
                mDeviceOperateListener.operateDevice("拆除");
                break;
            case R.id.btn_device_reset://设备重置
                mDeviceOperateListener.operateDevice("修改");
                break;
            case R.id.item_detail_phone://设备联系电话
                mDeviceOperateListener.callPhone(itemDetailPhone.getText().toString());
                break;

            case R.id.btn_device_stop://设备停用/设备启用
                // The caption decides the operation: 设备启用 enables the device, any other caption
                // disables it.
                if (btnDeviceStop.getText().toString().equals("设备启用")) {
                    mDeviceOperateListener.operateDevice("启用");

                } else {
                    mDeviceOperateListener.operateDevice("停用");

                }

                break;

            case R.id.btn_device_withdrawal://设备撤防/设备布防
                // 设备布防 arms the device, any other caption disarms it.
                if (btnDeviceWithdrawal.getText().toString().equals("设备布防")) {
                    mDeviceOperateListener.operateDevice("布防");
                } else {
                    mDeviceOperateListener.operateDevice("撤防");

                }

                break;

            case R.id.btn_monitor:
                Intent monitorIntent = new Intent(getActivity(), MonitorPlayActivity.class);
                // A video device plays its own ID. Other devices use the linked videoID, which is
                // 0 unless the latest load carried a positive one.
                if ("video".equals(currentDeviceValue)) {
                    monitorIntent.putExtra("videoID", deviceID);
                } else {
                    monitorIntent.putExtra("videoID", videoID);

                }
                startActivity(monitorIntent);
                break;

            case R.id.btn_check_path:
                // The caption was chosen during loading by device type; if it is neither text, the
                // tap does nothing.
                if (btn_check_path.getText().equals("查看轨迹")) {
                    Intent intent = new Intent(getActivity(), CheckPathActivity.class);
                    intent.putExtra("unitid", unitId);
                    startActivity(intent);
                } else if (btn_check_path.getText().equals("授权开锁")) {
                    Intent intent = new Intent(getActivity(), BleOpenOutCoverKeyNoActivity.class);
                    intent.putExtra("outCoverKeyId", outCoverKeyId);
                    startActivity(intent);
                }
                break;
            case R.id.btn_cmd:
                // Reads the type from the loaded detail, so this needs a completed load.
                Intent intent = new Intent(getActivity(), ControlByConfigActivity.class);
                intent.putExtra("deviceID", deviceID);
                intent.putExtra("deviceType", data.data.device.deviceType.value);
                startActivity(intent);
                break;
            case R.id.btn_analog_alarm:
                mDeviceOperateListener.operateDevice("模拟告警");
                break;
        }
    }

    /**
     * Connection and alarm only count for a device in the defending state; every other state is
     * reported as (其他). Loss is checked before alarms, so lost 2 with alarmState 3 shows (失联),
     * while lost 0 with alarmState 3 shows (告警). The result is also kept in mDeviceState.
     */
    public String getDeviceStatus(DeviceDetailDynamic.DataBean.DeviceBean deviceData) {


        if ("defending".equals(deviceData.deviceState)) {
            if (deviceData.lost == 2) {
                mDeviceState = "(失联)";
            } else if (deviceData.lost == 1) {
                mDeviceState = "(离线)";
            } else {
                if (deviceData.alarmState > 0) {
                    mDeviceState = "(告警)";
                } else {
                    mDeviceState = "(在线)";
                }
            }
        } else {
            mDeviceState = "(其他)";

        }

        return mDeviceState;
    }

    /**
     * Follows getDeviceStatus branch for branch, so a label and its color come from the same case;
     * changing one branch means changing its twin.
     */
    public int getDeviceStatusColor(DeviceDetailDynamic.DataBean.DeviceBean deviceData) {
        if ("defending".equals(deviceData.deviceState)) {
            if (deviceData.lost == 2) {
                mStateColor = ColorUtil.lost;
            } else if (deviceData.lost == 1) {
                mStateColor = ColorUtil.offline;
            } else {
                if (deviceData.alarmState > 0) {
                    mStateColor = ColorUtil.warning;
                } else {
                    mStateColor = ColorUtil.online;
                }
            }
        } else {
            mStateColor = ColorUtil.green;

        }

        return mStateColor;
    }

    /**
     * Reloads with the deviceID extra of the host activity's intent, default 0, not the fragment
     * argument; when the fragment has no activity getActivity returns null and the resulting
     * exception is caught and printed.
     */
    public void flashDeviceDetail() {
        try {
            mPresenter.getDeviceDetailDynamic(getActivity().getIntent().getIntExtra("deviceID", 0));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateDetail() {
        // Reloads with the ID from the arguments, so the page reflects an operation just
        // performed.
        mPresenter.getDeviceDetailDynamic(deviceID);
    }

    @Override
    public void reInstall() {
        // A detached fragment has no activity to start from, so the call is dropped.
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), ReInstallDynamicActivity.class);
        intent.putExtra("deviceDetail", data);
        intent.putExtra("deviceName", getActivity().getIntent().getStringExtra("deviceName"));
        // Started through the activity with request code 1, so the result reaches the activity's
        // onActivityResult rather than this fragment.
        getActivity().startActivityForResult(intent, 1);

    }


    /**
     * Device types cached as JSON, with an empty entry put at index 0 by initDeviceTypeData.
     */
    private ArrayList<DeviceTypeEntity> deviceTypeList;

    /**
     * Parses the list stored under deviceTypeList with Gson; the TypeToken makes the elements
     * DeviceTypeEntity objects rather than generic maps.
     */
    private void initDeviceTypeData() {
        //读取缓存的设备类型列表
        Gson gson = new Gson();
        Type deviceTypeList_Type = new TypeToken<List<DeviceTypeEntity>>() {
        }.getType();
        deviceTypeList = gson.fromJson(SPUtils.getString("deviceTypeList"), deviceTypeList_Type);

        DeviceTypeEntity deviceTypeEntity = new DeviceTypeEntity();

        deviceTypeList.add(0, deviceTypeEntity);

    }

    @Override
    public void onDynamicDetailSuccess(DeviceDetailDynamic data) {
        // A response that arrives after the view is destroyed is dropped, because the bound views
        // are no longer valid.
        if (getView() == null) {
            return;
        }
        // Clears the previous load's rows so repeated loads don't stack them; this load's enum
        // rows are added later by onGetEnumSuccess.
        ll_item_container.removeAllViews();
        this.data = data;
        if (data != null && data.data != null) {
            currentDeviceValue = data.data.device.deviceType.value;
        }
        // Only these two types get the path card, each with the caption that onClick checks.
        if ("battery".equals(data.data.device.deviceType.value)) {
            cd_check_path.setVisibility(View.VISIBLE);
            btn_check_path.setText("查看轨迹");
        } else if ("outerCoverKey".equals(data.data.device.deviceType.value)) {
            cd_check_path.setVisibility(View.VISIBLE);
            btn_check_path.setText("授权开锁");
        }


//判断是否存在命令集，存在显示命令集按钮，不存在，不做任何操作
        for (int i = 0; i < deviceTypeList.size(); i++) {
            // Every cached type with the same value is checked; the command card is only made
            // visible here and is not hidden again by a later load.
            if (data.data.device.deviceType.value != null && data.data.device.deviceType.value.equals(deviceTypeList.get(i).getValue())) {
                if (deviceTypeList.get(i).getControlsConfig() != null && deviceTypeList.get(i).getControlsConfig().size() > 0) {
                    cdCmd.setVisibility(View.VISIBLE);
                }
            }


        }

        //设备可以配置视频
        //显示查看监控按钮
        if (data.data.device.videoID > 0 || "video".equals(currentDeviceValue)) {
            // A video device shows the monitor card even with videoID 0, because onClick then
            // plays the device's own ID.
            mItemMonitor.setVisibility(View.VISIBLE);
            videoID = data.data.device.videoID;
        } else {
            mItemMonitor.setVisibility(View.GONE);
            videoID = 0;
        }
        tvCamera.setText(data.data.device.videoAssetNo);


        itemDeviceName.setText(data.data.device.deviceName);
        itemDetailAsset.setText(data.data.device.assetNo);
        tvLastTime.setText(data.data.device.updateTime);
        itemDetailPerson.setText(data.data.device.createUserName);
        itemDetailArea.setText(data.data.device.area.areaName);
        tvInstallAddress.setText(data.data.device.location);
        // Coordinates are cut, not rounded, to the first 10 characters of their string form; for
        // example 116.39748123 shows as 116.397481. pointY is shown as longitude and pointX as
        // latitude.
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
        itemDetailPhone.setText(data.data.device.devicePhones);
        // Two status views: itemDetailState uses DeviceKindUtils, while tvDetailState uses this
        // class's getDeviceStatus and getDeviceStatusColor.
        itemDetailState.setText(DeviceKindUtils.getStatusStringByDynamic(data.data.device));
        itemDetailState.setTextColor(DeviceKindUtils.getStatusColorByDynamic(data.data.device));
        tvDetailState.setText(getDeviceStatus(data.data.device));
        tvDetailState.setTextColor(getDeviceStatusColor(data.data.device));
        itemCreateTime.setText(data.data.device.createTime);
        itemDetailRemark.setText(data.data.device.remark);

        if (data.data.device.devNos != null && data.data.device.deviceType.devNosConfig != null) {
            // The alarm number is the devNos entry named by the first devNos config; getMapValue
            // turns a missing entry into --.
            tvAlarmNo.setText(getMapValue(data.data.device.devNos, data.data.device.deviceType.devNosConfig.get(0).value));

        } else {
            tvAlarmNo.setText("--");

        }
        itemEnvironmentState.setText(DeviceKindUtils.getEnvironment(data.data.device.environmentalState));

        // A fresh list is built each load and handed to the adapter, so an empty channelDatas
        // clears the grid.
        channels = new ArrayList<DeviceDetailDynamic.DataBean.ChannelDatasBean.ChannelsBean>();
        //获取状态数据
        if (data.data.channelDatas != null && data.data.channelDatas.size() > 0) {
            // Channels of all groups are merged in order into one list; null groups and groups
            // without channels are skipped.
            for (DeviceDetailDynamic.DataBean.ChannelDatasBean channelDatasBean : data.data.channelDatas) {
                if (channelDatasBean != null && channelDatasBean.channels != null) {
                    channels.addAll(channelDatasBean.channels);
                }
            }


        }
        adapter.setNewData(channels);
        adapter.notifyDataSetChanged();


        // Number rows are added before property rows, and the container shows them in that order.
        setDeviceNoItemData(data.data.device.deviceType.devNosConfig);

        setEnumItemData(data.data.device.deviceType.enumsConfig);
        setDevItemData(data.data.device.deviceType.propertysConfig, data);
        setDevPicItemData(data.data.device.deviceType.devicePicsConfig);


        //保存采集单元ID

        Iterator<Integer> iterator = data.data.device.collectionUnitID.keySet().iterator();
        while (iterator.hasNext()) {
            // Each key overwrites unitId, so it ends as the last key in the map's iteration order;
            // an empty map leaves the earlier value.
            unitId = iterator.next();
        }

        DeviceDetailsActivity deviceDetailsActivity = (DeviceDetailsActivity) getActivity();
        // The unit map is also put in a static field of DeviceDetailsActivity, where other code
        // can read it.
        DeviceDetailsActivity.units = data.data.device.collectionUnitID;


        // Button captions follow the device state, which may also close the page for a deleted
        // device.
        changeHandleBntDeviceState(data.data.device.deviceState);


        // The enum request goes out last, so its rows end up below the number and property rows.
        mGetAllEnumTypePresenter.getAllTypeEnumEntity(getEnumsParams);
    }

    /**
     * Adds one name and value row per devNos config and writes the shown value into that config's
     * itemValue, so the config list inside data carries the displayed text. Rows marked hide are
     * still added but set to gone.
     */
    private void setDeviceNoItemData(List<DeviceDetailDynamic.DataBean.DeviceBean.DeviceTypeBean.DevNosConfigBean> devNosConfig) {
        if (devNosConfig != null) {

            for (int i = 0; i < devNosConfig.size(); i++) {
                View view = View.inflate(getContext(), R.layout.item_linear_container, null);
                TextView tv_name = view.findViewById(R.id.tv_name);
                tv_name.setText(data.data.device.deviceType.devNosConfig.get(i).name);
                TextView tv_value = view.findViewById(R.id.tv_value);

                tv_value.setText(getMapValue(data.data.device.devNos, devNosConfig.get(i).value));
                data.data.device.deviceType.devNosConfig.get(i).itemValue = getMapValue(data.data.device.devNos, devNosConfig.get(i).value);

                if (data.data.device.deviceType.devNosConfig.get(i).hide) {
                    view.setVisibility(View.GONE);
                }


                ll_item_container.addView(view);
            }

        }

    }

    /**
     * Builds two URLs per configured picture from the base URL and the type value: a thumbnail
     * path stored on the config for the grid, and a full-size path in paths. Index i of paths
     * matches adapter position i, so tapping a thumbnail opens the viewer on the same picture. A
     * missing picture key gives -- as the file name.
     */
    private void setDevPicItemData(List<DeviceDetailDynamic.DataBean.DeviceBean.DeviceTypeBean.DevicePicsConfigBean> devicePicsConfig) {

        if (devicePicsConfig != null) {
            String picPrePathS = Constant.BASE_URL + "total/" + data.data.device.deviceType.value + "/";
            String picPrePath = Constant.BASE_URL + "total/" + data.data.device.deviceType.value + "/thumbnail/";
            final String[] paths = new String[data.data.device.deviceType.devicePicsConfig.size()];

            ll_pic_container.setVisibility(View.VISIBLE);
            for (int i = 0; i < devicePicsConfig.size(); i++) {
                devicePicsConfig.get(i).picPath = picPrePath + getMapValue(data.data.device.devicePics, devicePicsConfig.get(i).value);
                paths[i] = picPrePathS + getMapValue(data.data.device.devicePics, devicePicsConfig.get(i).value);
                devicePicsConfig.get(i).picFileName = getMapValue(data.data.device.devicePics, devicePicsConfig.get(i).value);
            }

            DetailPicListAdapter detailPicListAdapter = new DetailPicListAdapter(data.data.device.deviceType.devicePicsConfig);

            rv_pic_list.setAdapter(detailPicListAdapter);
            rv_pic_list.setLayoutManager(new GridLayoutManager(getActivity(), 3));


            detailPicListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only taps on the img_add_pic1 child open the viewer; other child views are
                    // ignored.
                    switch (view.getId()) {
                        case R.id.img_add_pic1:
                            PhotoViewDialog photoViewDialog = new PhotoViewDialog(getActivity(), paths, position);
                            photoViewDialog.show();
                            break;

                    }
                }
            });

        }

    }

    /**
     * Builds rows the same way as setDeviceNoItemData, from the property configs and values. For
     * an outerCoverKey device each property overwrites outCoverKeyId, so it ends as the value of
     * the last configured property.
     */
    private void setDevItemData(List<DeviceDetailDynamic.DataBean.DeviceBean.DeviceTypeBean.PropertysConfigBean> propertysConfig, DeviceDetailDynamic data) {
        if (propertysConfig != null) {
            for (int i = 0; i < propertysConfig.size(); i++) {
                View view = View.inflate(getContext(), R.layout.item_linear_container, null);
                TextView tv_name = view.findViewById(R.id.tv_name);
                tv_name.setText(data.data.device.deviceType.propertysConfig.get(i).name);
                TextView tv_value = view.findViewById(R.id.tv_value);

                tv_value.setText(getMapValue(data.data.device.propertys, data.data.device.deviceType.propertysConfig.get(i).value));
                data.data.device.deviceType.propertysConfig.get(i).itemValue = getMapValue(data.data.device.propertys, data.data.device.deviceType.propertysConfig.get(i).value);
                if ("outerCoverKey".equals(data.data.device.deviceType.value)) {
                    outCoverKeyId = getMapValue(data.data.device.propertys, data.data.device.deviceType.propertysConfig.get(i).value);
                }
                if (data.data.device.deviceType.propertysConfig.get(i).hide) {
                    view.setVisibility(View.GONE);
                }

                ll_item_container.addView(view);
            }
        }

    }

    //收集需要查询的枚举类型，枚举项在查询成功后再显示
    private void setEnumItemData(List<DeviceDetailDynamic.DataBean.DeviceBean.DeviceTypeBean.EnumsConfigBean> enumsConfig) {
        // When enumsConfig is null the list is not rebuilt, so the request reuses the previous
        // load's list, or null before any.
        if (enumsConfig != null) {
            getEnumsParams = new ArrayList<>();
            for (int i = 0; i < enumsConfig.size(); i++) {
                getEnumsParams.add(enumsConfig.get(i).value);
            }

        }
    }

    /**
     * Looks up the display name of enumValue in the list for enum type value. Returns -- when
     * enumValue is null or empty or no list exists for the type, and "" when no entry matches;
     * with several matches the last wins. A missing value arrives as -- from getMapValue, not
     * null, so it is searched like any other.
     */
    public String getEnumCN(Map<String, List<GetAllTypeEnumEntity.EnumTypeBean>> enums, String value, String enumValue) {

        String CN = "";
        if (enumValue == null || "".equals(enumValue)) {
            return "--";
        }

        if (enums == null) {
            return "--";

        }

        if (enums.get(value) == null) {
            return "--";
        }

        List<GetAllTypeEnumEntity.EnumTypeBean> enumTypeBeanList = enums.get(value);
        for (int i = 0; i < enumTypeBeanList.size(); i++) {
            if (enumValue.equals(enumTypeBeanList.get(i).value)) {
                CN = enumTypeBeanList.get(i).name;
            }
        }
        return CN;
    }

    /**
     * The alarm number that the page shows, from the first devNos config entry, by which the
     * activity's 开锁 opens the lock; "" until a detail that has one is loaded.
     */
    public String getDeviceNum() {
        // Before the first load data.data is null, so the empty default object gives "" here.
        if (data.data == null || data.data.device.devNos == null || data.data.device.deviceType.devNosConfig == null) {
            return "";
        }
        String no = data.data.device.devNos.get(data.data.device.deviceType.devNosConfig.get(0).value);
        return no == null ? "" : no;
    }

    /**
     * Returns the value stored under the key, or -- when the map is null or holds no non-null
     * entry for it; an empty string stored there is returned as it is.
     */
    public String getMapValue(Map<String, String> map, String value) {
        if (map == null) {
            return "--";
        }
        if (map.get(value) == null) {
            return "--";
        } else {
            return map.get(value);
        }
    }

    @Override
    public void onGetEnumSuccess(GetAllTypeEnumEntity getAllTypeEnumEntity) {
        // Appends one row per enum config after the number and property rows, showing the display
        // name and storing that name in itemValue and the raw value in itemValueEn.
        if (data.data.device.deviceType.enumsConfig != null) {

            for (int i = 0; i < data.data.device.deviceType.enumsConfig.size(); i++) {
                View view = View.inflate(getContext(), R.layout.item_linear_container, null);
                TextView tv_name = view.findViewById(R.id.tv_name);
                tv_name.setText(data.data.device.deviceType.enumsConfig.get(i).name);
                TextView tv_value = view.findViewById(R.id.tv_value);
                String value = getMapValue(data.data.device.enums, data.data.device.deviceType.enumsConfig.get(i).value);
                tv_value.setText(getEnumCN(getAllTypeEnumEntity.data, data.data.device.deviceType.enumsConfig.get(i).value, value));

                data.data.device.deviceType.enumsConfig.get(i).itemValue = getEnumCN(getAllTypeEnumEntity.data, data.data.device.deviceType.enumsConfig.get(i).value, value);
                data.data.device.deviceType.enumsConfig.get(i).itemValueEn = value;

                if (data.data.device.deviceType.enumsConfig.get(i).hide) {
                    view.setVisibility(View.GONE);
                }

                ll_item_container.addView(view);
            }

        }
    }

    @Override
    public void onGetEnumFailed(String message) {
        // Only a short toast is shown; no enum rows are added for this load.
        Toast.makeText(getActivity(), "获取枚举类型失败：" + message, Toast.LENGTH_SHORT).show();

    }


}
