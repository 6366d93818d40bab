/*
 * Fetches one device's detail through DeviceDetailPresenter and fills the text views, state label,
 * channel list and switch from the reply. onCreateView binds the views, attaches this fragment to
 * the presenter and requests the detail for the intent's "deviceID". The reply arrives in
 * onSafeEleDetailSuccess, which stores it in data and passes it to setViewData. setViewData also
 * writes the device's collection unit onto the host DeviceDetailsActivity and reports the device
 * state through mCallBack when one is set. flashDeviceDetail and updateDetail request the detail
 * again. gotoReInstall and reInstall open reinstall screens from whatever the last reply stored.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.DeviceDetailNormal;
import com.garrora.universalthingssystem.http.entity.DeviceDetailSafeEle;
import com.garrora.universalthingssystem.http.presenter.DeviceDetailPresenter;
import com.garrora.universalthingssystem.http.view.DeviceDetailView;
import com.garrora.universalthingssystem.http.view.OnOperateCallback;
import com.garrora.universalthingssystem.ui.activity.DeviceDetailsActivity;
import com.garrora.universalthingssystem.ui.activity.DeviceHeartHistoryActivity;
import com.garrora.universalthingssystem.ui.activity.ReInstallNormalActivity;
import com.garrora.universalthingssystem.ui.activity.ReInstallSafeEleActivity;
import com.garrora.universalthingssystem.ui.adapter.SafeEleChannelListAdapter;
import com.garrora.universalthingssystem.utils.DeviceKindUtils;
import com.garrora.universalthingssystem.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @description: 安全用电设备
 */
public class DetailSafeEleFragment extends Fragment implements DeviceDetailView.SafeEleDetailView, OnOperateCallback, DeviceDetailsActivity.IGetAssetNo {
    @BindView(R.id.tv_device_state)
    TextView tv_device_state;
    @BindView(R.id.tv_asset_number)
    TextView tv_asset_number;
    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    @BindView(R.id.tv_manage_com)
    TextView tv_manage_com;
    @BindView(R.id.tv_device_address)
    TextView tv_device_address;
    @BindView(R.id.tv_device_area)
    TextView tv_device_area;
    @BindView(R.id.tv_ele_safe_no)
    TextView txtEleSafeNo;
    @BindView(R.id.tv_ele_safe_count)
    TextView txtEleSafeCount;
    @BindView(R.id.switch_device)
    Switch switch_device;
    @BindView(R.id.rv_channel_list)
    RecyclerView rv_channel_list;
    @BindView(R.id.txt_heart_history)
    TextView txtHeartHistory;
    @BindView(R.id.tv_device_phone)
    TextView tvDevicePhone;
    @BindView(R.id.tv_camera)
    TextView tvCamera;


    /**
     * The adapter is built over this same list; setViewData refills the list in place and then
     * hands it to the adapter again.
     */
    private List<DeviceDetailSafeEle.DataBean.ChannelDatasBean.ChannelsBean> mChannelDatas = new ArrayList<>();
    private SafeEleChannelListAdapter adapter;
    View view;
    DeviceDetailPresenter mPresenter;
    /**
     * The last reply, stored even when it is null; both reinstall screens are opened from it.
     */
    private DeviceDetailSafeEle data;
    /**
     * The device part of the last reply; the heart-history click does nothing while this is null.
     */
    private DeviceDetailSafeEle.DataBean.DeviceBean mDeviceData;
    private int deviceID;
    /**
     * Set by the host through setmCallBack. State changes from replies that arrive before it is
     * set are not reported.
     */
    DeviceStateCallBack mCallBack;

    public void setmCallBack(DeviceStateCallBack callBack) {
        mCallBack = callBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_detail_safe_ele, container, false);
        ButterKnife.bind(this, view);
        mPresenter = new DeviceDetailPresenter(getActivity());
        mPresenter.attachSafeEleView(this);
        mPresenter.onCreate();
        adapter = new SafeEleChannelListAdapter(mChannelDatas);
        rv_channel_list.setAdapter(adapter);
        rv_channel_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The request is sent only while the fragment is attached; otherwise nothing is fetched
        // and deviceID stays 0.
        if (getActivity() != null) {
            deviceID = getActivity().getIntent().getIntExtra("deviceID", 0);
            mPresenter.getSafeEleDetail(deviceID);
        }
        txtHeartHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDeviceData == null) {
                    return;
                }
                Intent intent = new Intent(getContext(), DeviceHeartHistoryActivity.class);
                // The cast to Serializable compiles for any reference type and fails at run time
                // if collectionUnitID's value does not implement it.
                intent.putExtra("deviceDetail", (Serializable) mDeviceData.collectionUnitID);
                startActivity(intent);

            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter started in onCreateView, so no answer reaches a destroyed fragment.
        mPresenter.onStop();
    }


    @Override
    public void onDataFailed(String errInfo) {
        Toast.makeText(getActivity(), "获取数据失败:" + errInfo, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSafeEleDetailSuccess(DeviceDetailSafeEle safeEle) {
        // Stored before the null test, so a null reply also clears what the reinstall screens
        // would receive.
        data = safeEle;
        if (safeEle != null) {
            setViewData(safeEle);
        } else {
            Toast.makeText(getActivity(), "获取数据失败:", Toast.LENGTH_SHORT).show();
        }
    }

    private void setViewData(DeviceDetailSafeEle safeEle) {
        if (safeEle == null || safeEle.getData() == null || getActivity() == null) {
            return;
        }

        if ((safeEle.getData().getDevice() != null)) {

            // The cast assumes the host is a DeviceDetailsActivity; any other host throws
            // ClassCastException here.
            DeviceDetailsActivity parentActivity = (DeviceDetailsActivity) getActivity();
            parentActivity.units = safeEle.getData().getDevice().collectionUnitID;

            if (mCallBack != null) {
                mCallBack.onDeviceStateChange(safeEle.getData().getDevice().getDeviceState());
            }
        }
        mDeviceData = safeEle.getData().getDevice();

        if (mDeviceData != null) {
            // The branch below replaces this text and color and writes a status number into
            // mDeviceData. The checks run in order: a state other than "defending" gives 4;
            // otherwise lost 2 gives 3, lost 1 gives 2, alarmState above 0 gives 1, and anything
            // else gives 0. Example: defending with lost 0 and alarmState 2 gives status 1.
            tv_device_state.setText(DeviceKindUtils.getStatusStringBySafeEle(mDeviceData));// 数据重复
            tv_device_state.setTextColor(DeviceKindUtils.getStatusColorBySafeEle(mDeviceData));// 数据重复
            //优先判断最高级状态是否是布防中
            if (!"defending".equals(mDeviceData.getDeviceState())) {
                mDeviceData.setDeviceStatus(4);
                tv_device_state.setTextColor(ContextCompat.getColor(getActivity(), R.color.device_other));
                tv_device_state.setText("未布防");
            } else {
                // lost is tested before the alarm, so a lost or offline device shows that state
                // even while alarming. Example: lost 1 with alarmState 3 gives status 2.
                if (mDeviceData.getLost() == 2) {
                    tv_device_state.setText("已布防（失联）");
                    mDeviceData.setDeviceStatus(3);
                    tv_device_state.setTextColor(ContextCompat.getColor(getActivity(), R.color.device_lost));
                } else if (mDeviceData.getLost() == 1) {
                    tv_device_state.setText("已布防（离线）");
                    mDeviceData.setDeviceStatus(2);
                    tv_device_state.setTextColor(ContextCompat.getColor(getActivity(), R.color.device_offline));
                }
                //离线优先判断是否告警中
                else if (mDeviceData.getAlarmState() > 0) {
                    tv_device_state.setText("已布防（告警）");
                    mDeviceData.setDeviceStatus(1);
                    tv_device_state.setTextColor(ContextCompat.getColor(getActivity(), R.color.device_warning));
                } else {
                    tv_device_state.setText("已布防（在线）");
                    mDeviceData.setDeviceStatus(0);
                    tv_device_state.setTextColor(ContextCompat.getColor(getActivity(), R.color.device_online));
                }
            }

            tv_asset_number.setText(mDeviceData.getAssetNo());
            tv_device_name.setText(mDeviceData.getDeviceName());
            tv_manage_com.setText(mDeviceData.getCoName());
            tv_device_address.setText(mDeviceData.getAddr());
            tv_device_area.setText(mDeviceData.getArea().getAreaName());
            txtEleSafeNo.setText(mDeviceData.getSafeElectricityNo());
            txtEleSafeCount.setText(mDeviceData.getSafeCount());
            tvDevicePhone.setText(mDeviceData.getDevicePhones());
            tvCamera.setText(safeEle.data.device.videoAssetNo);
        }
        // The channel list and switch change only when the reply has at least one channel group;
        // otherwise the earlier rows and switch position stay.
        if (safeEle.getData().getChannelDatas() != null && safeEle.getData().getChannelDatas().size() > 0) {
            mChannelDatas.clear();
            // If the first group holds more than 16 channels, only its entries at positions 11, 13
            // and 15 are listed and the other groups are ignored. Otherwise every group's channels
            // are listed in order. Example: a first group of 20 gives 3 rows, and two groups of 8
            // give 16 rows.
            if (safeEle.getData().getChannelDatas().get(0).channels.size() > 16) {
                mChannelDatas.add(safeEle.getData().getChannelDatas().get(0).channels.get(11));
                mChannelDatas.add(safeEle.getData().getChannelDatas().get(0).channels.get(13));
                mChannelDatas.add(safeEle.getData().getChannelDatas().get(0).channels.get(15));
            } else {
                for (DeviceDetailSafeEle.DataBean.ChannelDatasBean channelData : safeEle.getData().getChannelDatas()) {
                    mChannelDatas.addAll(channelData.channels);
                }
            }
            adapter.setNewData(mChannelDatas);
            // The switch follows only whether the first channel of the first group has channelNo
            // "state1". That channel is read even when the list above picked other entries.
            if ("state1".equals(safeEle.getData().getChannelDatas().get(0).channels.get(0).channelNo)) {
                switch_device.setChecked(true);
            } else {
                switch_device.setChecked(false);
            }
        }

    }

    public void gotoReInstall() {
        Intent intent = new Intent(getActivity(), ReInstallNormalActivity.class);
        // Converts the stored reply into a DeviceDetailNormal through StringUtils.changeObject,
        // because ReInstallNormalActivity is given that type.
        DeviceDetailNormal normal = StringUtils.changeObject(DeviceDetailSafeEle.class, DeviceDetailNormal.class, data);

        intent.putExtra("deviceDetail", (Serializable) normal);
        // Passes on the "deviceName" extra from this screen's own intent.
        intent.putExtra("deviceName", getActivity().getIntent().getStringExtra("deviceName"));
        startActivity(intent);
    }

    public void flashDeviceDetail() {
        // The caught NullPointerException covers a detached fragment, where getActivity() returns
        // null; the refresh is then skipped.
        try {
            mPresenter.getSafeEleDetail(getActivity().getIntent().getIntExtra("deviceID", 0));
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    @Override
    public String getAssetNo() {
        // Returns the label's current text: whatever setViewData last wrote, or the layout's
        // initial text before any reply.
        return tv_asset_number.getText().toString();
    }

    @Override
    public void updateDetail() {
        // Uses the id captured in onCreateView, whereas flashDeviceDetail reads it again from the
        // intent.
        mPresenter.getSafeEleDetail(deviceID);
    }

    @Override
    public void reInstall() {
        // The intent is built after the null check. When detached, the method returns without
        // starting anything.
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), ReInstallSafeEleActivity.class);
        // The raw reply is passed as it is; putExtra has no Object overload, so
        // DeviceDetailSafeEle must be Serializable or Parcelable for this line to compile.
        intent.putExtra("deviceDetail", data);

        intent.putExtra("deviceName", getActivity().getIntent().getStringExtra("deviceName"));
        // Started from the activity rather than the fragment, so the result with request code 1
        // goes to the activity's onActivityResult.
        getActivity().startActivityForResult(intent, 1);// 安全用电跳转到重新安装
    }
}
