/*
 * Shows the details of one ordinary device. onCreate creates a DeviceDetailPresenter and attaches
 * this fragment as its NormalDetailView, and onViewCreated asks it to load the id stored in the
 * arguments. onNormalDetailSuccess then fills the bound rows and the channel list, and keeps data,
 * videoID and unitId for later clicks and reinstall intents. The host can reload through
 * updateDetail or flashDeviceDetail and open the reinstall screen through reInstall or
 * gotoReInstall; an optional DeviceStateCallBack hears the device state after each load that
 * reaches the views. Views live from onCreateView to onDestroyView, and the presenter until
 * onDestroy calls its onStop.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.garrora.universalthingssystem.http.entity.DeviceDetailNormal;
import com.garrora.universalthingssystem.http.presenter.DeviceDetailPresenter;
import com.garrora.universalthingssystem.http.view.NormalDetailView;
import com.garrora.universalthingssystem.http.view.OnOperateCallback;
import com.garrora.universalthingssystem.ui.activity.CheckPathActivity;
import com.garrora.universalthingssystem.ui.activity.DeviceDetailsActivity;
import com.garrora.universalthingssystem.ui.activity.DeviceHeartHistoryActivity;
import com.garrora.universalthingssystem.ui.activity.MonitorPlayActivity;
import com.garrora.universalthingssystem.ui.activity.ReInstallNormalActivity;
import com.garrora.universalthingssystem.ui.adapter.NormalChannelListAdapter;
import com.garrora.universalthingssystem.ui.widgets.DetailLinearView;
import com.garrora.universalthingssystem.utils.DateUtil;
import com.garrora.universalthingssystem.utils.DeviceKindUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DetailNormalFragment extends Fragment implements NormalDetailView, OnOperateCallback, DeviceDetailsActivity.IGetAssetNo {
    /**
     * Argument key written by newInstance and read back in onViewCreated.
     */
    private static final String DEVICE_ID = "deviceID";
    private static final String TAG = "DetailNormalFragment";
    @BindView(R.id.item_detail_area)
    DetailLinearView itemDetailArea;
    @BindView(R.id.item_detail_manager)
    DetailLinearView itemDetailManager;
    @BindView(R.id.item_detail_person)
    DetailLinearView itemDetailPerson;
    @BindView(R.id.item_detail_remark)
    DetailLinearView itemDetailRemark;
    @BindView(R.id.item_detail_longitude)
    DetailLinearView itemDetailLongitude;
    @BindView(R.id.item_detail_latitude)
    DetailLinearView itemDetailLatitude;
    @BindView(R.id.item_detail_location)
    DetailLinearView itemDetailLocation;
    @BindView(R.id.item_device_state)
    DetailLinearView itemDetailState;
    @BindView(R.id.item_device_name)
    DetailLinearView itemDeviceName;
    @BindView(R.id.item_detail_phone)
    DetailLinearView itemDetailPhone;
    @BindView(R.id.item_detail_asset)
    DetailLinearView itemDetailAsset;
    @BindView(R.id.item_monitor)
    DetailLinearView mItemMonitor;
    @BindView(R.id.item_detail_create_time)
    DetailLinearView itemCreateTime;
    @BindView(R.id.item_heart_time)
    DetailLinearView itemHeartTime;
    @BindView(R.id.item_camera)
    DetailLinearView itemCamera;
    @BindView(R.id.item_environment_state)
    DetailLinearView itemEnvironmentState;
    @BindView(R.id.ll_check_path)
    LinearLayout llCheckPath;
    @BindView(R.id.txt_heart_history)
    TextView txtHeartHistory;
    @BindView(R.id.rv_channel_list)
    RecyclerView rvChannelList;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Starts as an empty object so reinstall intents and click handlers have something to read
     * before the first load; each successful load replaces it.
     */
    DeviceDetailNormal data = new DeviceDetailNormal();
    /**
     * Taken from the arguments, -1 if the key is missing; stays 0 when there are no arguments at
     * all.
     */
    private int deviceID;
    private DeviceDetailPresenter mPresenter;
    /**
     * Last key of the device's collectionUnitID map seen by the latest load; 0 until one has set
     * it.
     */
    private int unitId;
    private int videoID;
    private NormalChannelListAdapter adapter;
    /**
     * Replaced by a new list on each load and handed to the adapter through setNewData.
     */
    private List<DeviceDetailNormal.DataBean.ChannelDatasBean.ChannelsBean> channels;
    /**
     * Optional listener told the device state after a load fills the views.
     */
    DeviceStateCallBack mCallBack;

    public void setmCallBack(DeviceStateCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * Storing the id in the arguments lets it survive the framework re-creating the fragment.
     */
    public static DetailNormalFragment newInstance(int deviceId) {
        DetailNormalFragment fragment = new DetailNormalFragment();
        Bundle args = new Bundle();
        args.putInt(DEVICE_ID, deviceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists, so one presenter serves every view this fragment
        // inflates until onDestroy.
        mPresenter = new DeviceDetailPresenter(getActivity());
        mPresenter.attachNormalView(this);
        mPresenter.onCreate();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_normal, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The adapter starts with an empty list, which later loads replace.
        channels = new ArrayList<>();
        adapter = new NormalChannelListAdapter(channels);
        rvChannelList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvChannelList.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments, no load is requested here.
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
     * Passes the last loaded data and the host activity's deviceName extra; unlike reInstall, it
     * starts from the fragment and asks for no result.
     */
    public void gotoReInstall() {
        Intent intent = new Intent(getActivity(), ReInstallNormalActivity.class);
        intent.putExtra("deviceDetail", data);
        intent.putExtra("deviceName", getActivity().getIntent().getStringExtra("deviceName"));
        startActivity(intent);
    }

    @Override
    public void onNormalDetailSuccess(DeviceDetailNormal data) {
        // Stored before the view check, so clicks and reinstall intents use the newest data even
        // when the views were not updated.
        this.data = data;
        // With no view, all UI work is skipped, including the channel list and the state callback.
        if (getView() == null)
            return;
        if (data.data != null && data.data.device != null) {
            // Only a device whose type value is "battery" shows the check-path row.
            if ("battery".equals(data.data.device.deviceType.value)) {
                llCheckPath.setVisibility(View.VISIBLE);
            } else {
                llCheckPath.setVisibility(View.GONE);
            }
            itemDeviceName.setText(data.data.device.deviceName);
            itemDetailAsset.setText(data.data.device.assetNo);
            itemDetailPerson.setText(data.data.device.createUserName);
            itemDetailArea.setText(data.data.device.area.areaName);
            // The longitude row shows pointY and the latitude row pointX, each made into text by
            // string concatenation.
            itemDetailLongitude.setText(data.data.device.pointY + "");
            itemDetailLatitude.setText(data.data.device.pointX + "");
            itemDetailLocation.setText(data.data.device.addr);
            itemDetailManager.setText(data.data.device.coName);
            itemDetailPhone.setText(data.data.device.devicePhones);
            itemDetailState.setText(DeviceKindUtils.getStatusStringByNormal(data.data.device));
            itemDetailState.setTextColor(DeviceKindUtils.getStatusColorByNormal(data.data.device));
            itemCreateTime.setText(data.data.device.createTime);
            itemDetailRemark.setText(data.data.device.remark);
            itemCamera.setText(data.data.device.videoAssetNo);
            itemEnvironmentState.setText(DeviceKindUtils.getEnvironment(data.data.device.environmentalState));
            // The monitor row follows the latest load: no video hides it and clears videoID.
            if (data.data.device.videoID > 0) {
                mItemMonitor.setVisibility(View.VISIBLE);
                videoID = data.data.device.videoID;
            } else {
                mItemMonitor.setVisibility(View.GONE);
                videoID = 0;
            }

            // Flattens every channel group into one list, skipping null groups and groups with no
            // channels. An empty or missing channelDatas clears the list.
            channels = new ArrayList<>();
            if (data.data.channelDatas != null) {
                if (data.data.channelDatas.size() > 0) {
                    for (DeviceDetailNormal.DataBean.ChannelDatasBean channelDatas : data.data.channelDatas) {
                        if (channelDatas != null && channelDatas.channels != null) {
                            channels.addAll(channelDatas.channels);
                        }
                    }

                    // Heart time comes only from the first channel of the first group, passed to
                    // Date as milliseconds since the epoch; if that channel is missing, the row
                    // keeps its previous text.
                    if (data.data.channelDatas.get(0) != null && data.data.channelDatas.get(0).channels != null && data.data.channelDatas.get(0).channels.size() > 0)
                        itemHeartTime.setText(DateUtil.toyyyyMMddHHmmss(new Date(data.data.channelDatas.get(0).channels.get(0).time)));
                }
            }
            adapter.setNewData(channels);
            adapter.notifyDataSetChanged();

            // Keeps the last key the map yields: with one unit, that unit's id; with several, it
            // depends on the map's iteration order; with none, unitId keeps its earlier value.
            for (int i : data.data.device.collectionUnitID.keySet()) {
                unitId = i;
            }
            DeviceDetailsActivity activity = (DeviceDetailsActivity) getActivity();
            // Publishes the unit map in the static DeviceDetailsActivity.units, replacing any
            // earlier value.
            DeviceDetailsActivity.units = data.data.device.collectionUnitID;
            if (mCallBack != null)
                mCallBack.onDeviceStateChange(data.data.device.deviceState);
        } else {
            // Reached when the response has no data or no device; the views keep what they showed
            // before.
            Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNormalDetailFailed() {

    }

    @Override
    public String getAssetNo() {
        // Returns the text in the asset row, as set by the last load that reached the views.
        return itemDetailAsset.getItemValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null. Presenter callbacks arriving later leave the
        // views alone.
        unbinder.unbind();
    }

    /**
     * All three ids share this handler, which picks the action by the clicked view's id.
     */
    @OnClick({R.id.item_monitor, R.id.txt_heart_history, R.id.ll_check_path})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_monitor:
                //打开监控
                Intent intent = new Intent(getActivity(), MonitorPlayActivity.class);
                // Is 0 unless the latest load reported a positive video id.
                intent.putExtra("videoID", videoID);
                startActivity(intent);
                break;
            case R.id.txt_heart_history:
                // Before a device has loaded, the click does nothing.
                if (data.data == null || data.data.device == null) break;
                Intent intent1 = new Intent(getContext(), DeviceHeartHistoryActivity.class);
                // Sends every unit id of the device as an ArrayList<Integer>, the type
                // putIntegerArrayListExtra takes.
                intent1.putIntegerArrayListExtra("deviceDetail", new ArrayList<>(data.data.device.collectionUnitID.keySet()));
                startActivity(intent1);
                break;

            case R.id.ll_check_path:
                Intent intent2 = new Intent(getActivity(), CheckPathActivity.class);
                // unitId is 0 if no load has set it yet.
                intent2.putExtra("unitid", unitId);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Reloads using the host activity's deviceID intent extra (0 when absent) rather than the
     * fragment argument. A NullPointerException, for example from getActivity() returning null
     * when detached, is printed and otherwise ignored.
     */
    public void flashDeviceDetail() {
        try {
            mPresenter.getNormalDetail(getActivity().getIntent().getIntExtra("deviceID", 0));
        } catch (NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
        }
    }

    /**
     * Reloads with the argument id; the result comes back through onNormalDetailSuccess.
     */
    @Override
    public void updateDetail() {
        mPresenter.getNormalDetail(deviceID);
    }

    /**
     * Started through the host activity with request code 1, so the result goes to that activity's
     * onActivityResult, not to this fragment.
     */
    @Override
    public void reInstall() {
        // A detached fragment has no activity to start from or to read the deviceName extra from.
        if (getActivity() == null)
            return;
        Intent intent = new Intent(getActivity(), ReInstallNormalActivity.class);
        intent.putExtra("deviceDetail", data);
        intent.putExtra("deviceName", getActivity().getIntent().getStringExtra("deviceName"));
        getActivity().startActivityForResult(intent, 1);
    }
}
