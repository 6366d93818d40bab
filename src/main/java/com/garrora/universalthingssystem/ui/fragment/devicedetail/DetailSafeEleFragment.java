/*
 * Shows the detail of one device and lets the user operate on it. onCreateView binds the views,
 * attaches a DeviceDetailPresenter and asks it for the detail of the deviceID taken from the host
 * activity's intent. The presenter answers through onSafeEleDetailSuccess or onDataFailed.
 * setViewData then fills the text views, derives a status code, shows or hides the monitor button,
 * refills the channel list and sets the operation button labels. onClick later reads those same
 * labels to choose which operation name to hand to the listener from setDeviceOperateListener, so
 * the label text is state shared by the two methods. updateDetail and flashDeviceDetail repeat the
 * request after an operation, while gotoReInstall and reInstall open a reinstall screen with the
 * last loaded detail.
 */
package com.garrora.universalthingssystem.ui.fragment.devicedetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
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

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.DeviceDetailNormal;
import com.garrora.universalthingssystem.http.entity.DeviceDetailSafeEle;
import com.garrora.universalthingssystem.http.presenter.DeviceDetailPresenter;
import com.garrora.universalthingssystem.http.view.DeviceDetailView;
import com.garrora.universalthingssystem.http.view.OnOperateCallback;
import com.garrora.universalthingssystem.ui.activity.DeviceDetailsActivity;
import com.garrora.universalthingssystem.ui.activity.MonitorPlayActivity;
import com.garrora.universalthingssystem.ui.activity.ReInstallNormalActivity;
import com.garrora.universalthingssystem.ui.activity.ReInstallSafeEleActivity;
import com.garrora.universalthingssystem.ui.adapter.SafeEleChannelListAdapter;
import com.garrora.universalthingssystem.ui.fragment.DeviceStateCallBack;
import com.garrora.universalthingssystem.utils.DeviceKindUtils;
import com.garrora.universalthingssystem.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view for this detail, as an operation callback, and as the source of the
 * asset number for DeviceDetailsActivity.
 */
public class DetailSafeEleFragment extends Fragment implements DeviceDetailView.SafeEleDetailView,OnOperateCallback, DeviceDetailsActivity.IGetAssetNo {
    @BindView(R.id.tv_device_state)
    TextView tv_device_state;
    @BindView(R.id.item_detail_person)
    TextView itemDetailPerson;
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
    @BindView(R.id.item_detail_remark)
    TextView tvDetailRemark;
    @BindView(R.id.rv_channel_list)
    RecyclerView rv_channel_list;
    @BindView(R.id.tv_last_time)
    TextView tvLastTime;
    @BindView(R.id.tv_ele_safe_no)
    TextView txtEleSafeNo;
    @BindView(R.id.tv_ele_safe_count)
    TextView txtEleSafeCount;
    @BindView(R.id.tv_device_phone)
    TextView tvDevicePhone;
    @BindView(R.id.tv_camera)
    TextView tvCamera;
    @BindView(R.id.item_environment_state)
    TextView itemEnvironmentState;
    @BindView(R.id.tv_install_address)
    TextView tvInstallAddress;
    @BindView(R.id.btn_device_withdrawal)
    Button btnDeviceWithdrawal;
    @BindView(R.id.btn_device_stop)
    Button btnDeviceStop;
    @BindView(R.id.cd_device_withdrawal)
    CardView cdDeviceWithdrawal;
    DeviceStateCallBack mCallBack;

    /**
     * Backing list handed to the adapter once in onCreateView; setViewData clears and refills this
     * same instance rather than replacing it.
     */
    private List<DeviceDetailSafeEle.DataBean.ChannelDatasBean.ChannelsBean> mChannelDatas = new ArrayList<>();
    DeviceDetailPresenter mPresenter;
    private SafeEleChannelListAdapter adapter;
    /**
     * Latest response, stored even when it is null, and passed on by gotoReInstall and reInstall.
     */
    private DeviceDetailSafeEle data;
    /**
     * Read once from the host intent in onCreateView, and 0 if the extra is absent; updateDetail
     * reuses it.
     */
    private int deviceID;
    View view;
    private DeviceDetailsActivity.DeviceOperateListener mDeviceOperateListener;
    /**
     * Camera id from the latest load, sent to MonitorPlayActivity when the monitor button is
     * clicked.
     */
    private int videoID;
    private DeviceDetailSafeEle.DataBean.DeviceBean mDeviceData;


    public void setmCallBack(DeviceStateCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before the adapter is set on rv_channel_list, and the presenter must
        // be attached before the first request so that its answer has a view to reach.
        view = inflater.inflate(R.layout.fragment_detail_safe_ele2, container, false);
        ButterKnife.bind(this, view);
        mPresenter = new DeviceDetailPresenter(getActivity());
        mPresenter.attachSafeEleView(this);
        mPresenter.onCreate();

        adapter = new SafeEleChannelListAdapter(mChannelDatas);
        rv_channel_list.setAdapter(adapter);
        rv_channel_list.setLayoutManager(new LinearLayoutManager(getActivity()));

        if (getActivity()!=null){
            // Without an activity no request is made and deviceID stays 0.
            deviceID = getActivity().getIntent().getIntExtra("deviceID",0);
            mPresenter.getSafeEleDetail(deviceID);
        }

        return view;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter started in onCreateView, so no answer reaches a destroyed fragment.
        mPresenter.onStop();
    }

    @Override
    public void onDataFailed(String msg) {
        // Shows the presenter's message after a fixed prefix; no view is changed, so earlier data
        // stays on screen.
        Toast.makeText(getActivity(), "获取数据失败:" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSafeEleDetailSuccess(DeviceDetailSafeEle data) {
        this.data = data;
        // A null response gives a toast without a message and leaves the views as they were.
        if (data != null) {
            setViewData(data);


        } else
            Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
    }


    private void setViewData(DeviceDetailSafeEle data) {
        // Returns early when detached, since the steps below cast the host, resolve colors and
        // read views through it.
        if (data == null || data.getData() == null || getActivity() == null) {
            return;
        }
        if (data.getData().getDevice() != null) {
            // Assumes the host is a DeviceDetailsActivity and stores the collection unit id on it;
            // mCallBack, if set, gets the raw state string before any display mapping.
            DeviceDetailsActivity activity = (DeviceDetailsActivity) getActivity();
            activity.units =data.getData().getDevice().collectionUnitID;
            if (mCallBack!=null){
                mCallBack.onDeviceStateChange(data.getData().getDevice().getDeviceState());
            }
        }
        mDeviceData =data.getData().getDevice();

        if (mDeviceData!=null){
            // The status text and color from DeviceKindUtils are overwritten right after, so the
            // branch below decides what is shown.
            tv_device_state.setText(DeviceKindUtils.getStatusStringBySafeEle(mDeviceData));
            tv_device_state.setTextColor(DeviceKindUtils.getStatusColorBySafeEle(mDeviceData));
            // Derives a status code and stores it on the loaded device itself. Any state other
            // than defending gives 4. When defending, lost 2 gives 3, lost 1 gives 2, a positive
            // alarm state gives 1, and otherwise the code is 0. For example, defending with lost 0
            // and alarm state 3 shows the warning color and status 1.
            if (!"defending".equals(mDeviceData.getDeviceState())) {
                mDeviceData.setDeviceStatus(4);
                tv_device_state.setTextColor(ContextCompat.getColor(getActivity(), R.color.device_other));
                tv_device_state.setText("未布防");
            } else {
                if (mDeviceData.getLost() == 2) {
                    tv_device_state.setText("已布防（失联）");
                    mDeviceData.setDeviceStatus(3);
                    tv_device_state.setTextColor(ContextCompat.getColor(getActivity(), R.color.device_lost));
                }
                else if (mDeviceData.getLost() == 1) {
                    tv_device_state.setText("已布防（离线）");
                    mDeviceData.setDeviceStatus(2);
                    tv_device_state.setTextColor(ContextCompat.getColor(getActivity(), R.color.device_offline));
                }
                else if ( mDeviceData.getAlarmState()>0) {
                    tv_device_state.setText("已布防（告警）");
                    mDeviceData.setDeviceStatus(1);
                    tv_device_state.setTextColor(ContextCompat.getColor(getActivity(), R.color.device_warning));
                }
                else {
                    tv_device_state.setText("已布防（在线）");
                    mDeviceData.setDeviceStatus(0);
                    tv_device_state.setTextColor(ContextCompat.getColor(getActivity(), R.color.device_online));
                }
            }
            tvInstallAddress.setText(mDeviceData.location);
            tv_asset_number.setText(mDeviceData.getAssetNo());
            tv_device_name.setText(mDeviceData.getDeviceName());
            tv_manage_com.setText(mDeviceData.getCoName());
            tvLastTime.setText(mDeviceData.updateTime);
            tv_device_address.setText(mDeviceData.getAddr());
            tv_device_area.setText(mDeviceData.getArea().getAreaName());
            txtEleSafeNo.setText(mDeviceData.getSafeElectricityNo());
            txtEleSafeCount.setText(mDeviceData.getSafeCount());
            tvDevicePhone.setText(mDeviceData.getDevicePhones());
            itemDetailPerson.setText(mDeviceData.createUserName);
            itemEnvironmentState.setText(DeviceKindUtils.getEnvironment(data.data.device.environmentalState));
            tvCamera.setText(data.data.device.videoAssetNo);
            // The monitor button follows the latest load: without a camera it is hidden and
            // videoID is cleared.
            if (data.data.device.videoID > 0) {
                view.findViewById(R.id.btn_monitor).setVisibility(View.VISIBLE);
                videoID = data.data.device.videoID;
            } else {
                view.findViewById(R.id.btn_monitor).setVisibility(View.GONE);
                videoID = 0;
            }
            //备注
            tvDetailRemark.setText(data.data.device.remark);
           // Sets the operation buttons from the raw state string; for deleted this finishes the
           // host activity.
           changeHandleBntDeviceState(data.data.device.deviceState);

        }

        // An absent or empty channel group list leaves the previous rows in place.
        if (data.getData().getChannelDatas() != null && data.getData().getChannelDatas().size() > 0) {
            mChannelDatas.clear();
            //特殊处理，防止通道过多
            if (data.getData().getChannelDatas().get(0).channels.size() > 16) {
                mChannelDatas.add(data.getData().getChannelDatas().get(0).channels.get(11));
                mChannelDatas.add(data.getData().getChannelDatas().get(0).channels.get(13));
                mChannelDatas.add(data.getData().getChannelDatas().get(0).channels.get(15));
            } else {
                for (DeviceDetailSafeEle.DataBean.ChannelDatasBean item : data.getData().getChannelDatas()) {
                    mChannelDatas.addAll(item.channels);
                }
            }
            // The same list instance the adapter was built with is passed back in.
            adapter.setNewData(mChannelDatas);
        }
    }

    /**
     * The labels set here are the exact strings onClick compares against, so a change to one must
     * be matched in the other. A null or unrecognised state leaves the buttons unchanged. The
     * disabled case hides the arm and disarm card, leaving the stop button, relabelled to enable,
     * as the only state toggle.
     */
    public void changeHandleBntDeviceState(String deviceState) {

        if (deviceState == null) {
            return;
        }
        switch (deviceState) {
            case "defending":
                //可以撤防
                cdDeviceWithdrawal.setVisibility(View.VISIBLE);
                btnDeviceWithdrawal.setText("设备撤防");
                btnDeviceStop.setText("设备停用");
                break;
            case "disabled":
                //如果停用，只能启用
                btnDeviceStop.setText("设备启用");
                cdDeviceWithdrawal.setVisibility(View.GONE);
                break;
            case "disarmed":
                cdDeviceWithdrawal.setVisibility(View.VISIBLE);
                btnDeviceWithdrawal.setText("设备布防");
                btnDeviceStop.setText("设备停用");
                break;
            case "deleted":
                //如果删除，则离开当前页面
                getActivity().finish();
                break;

        }
    }

    /**
     * Opens the normal reinstall screen. The last loaded detail is converted to DeviceDetailNormal
     * through StringUtils.changeObject and passed as a Serializable extra, together with the
     * deviceName extra copied from the host intent. Unlike reInstall, it starts from the fragment
     * and expects no result.
     */
    public void gotoReInstall() {
        Intent intent = new Intent(getActivity(), ReInstallNormalActivity.class);
        Object temp = StringUtils.changeObject(DeviceDetailSafeEle.class, DeviceDetailNormal.class, data);
        intent.putExtra("deviceDetail", (Serializable) temp);
        intent.putExtra("deviceName", getActivity().getIntent().getStringExtra("deviceName"));
        startActivity(intent);
    }


    public void setDeviceOperateListener(DeviceDetailsActivity.DeviceOperateListener listener) {
        this.mDeviceOperateListener = listener;
    }

    /**
     * Routes each bound click by view id. The stop and arm buttons choose their operation from
     * their current label: for a disarmed device the arm button shows the arm label, so a click
     * sends the arm operation, and any other label sends disarm. Every click except the monitor
     * button goes to mDeviceOperateListener.
     */
    @OnClick({R.id.tv_device_phone, R.id.btn_device_withdrawal, R.id.btn_device_stop, R.id.btn_monitor, R.id.btn_device_dismantling, R.id.btn_device_reset, R.id.btn_analog_alarm})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_device_phone:
                mDeviceOperateListener.callPhone(tvDevicePhone.getText().toString());
                break;
            case R.id.btn_monitor:
                Intent intent = new Intent(getActivity(), MonitorPlayActivity.class);
                intent.putExtra("videoID", videoID);
                startActivity(intent);
                break;
            case R.id.btn_device_dismantling:
                mDeviceOperateListener.operateDevice("拆除");
                break;
            case R.id.btn_device_reset:
                mDeviceOperateListener.operateDevice("修改");
                break;
            case R.id.btn_analog_alarm:
                mDeviceOperateListener.operateDevice("模拟告警");
                break;
            case R.id.btn_device_stop:

                if (btnDeviceStop.getText().toString().equals("设备启用")) {
                    mDeviceOperateListener.operateDevice("启用");
                } else {
                    mDeviceOperateListener.operateDevice("停用");
                }
                break;
            case R.id.btn_device_withdrawal:

                if (btnDeviceWithdrawal.getText().toString().equals("设备布防")) {
                    mDeviceOperateListener.operateDevice("布防");
                } else {
                    mDeviceOperateListener.operateDevice("撤防");
                }
                break;
        }
    }

    /**
     * Reloads using the deviceID re-read from the host intent. When that throws a
     * NullPointerException, as it does when the fragment is detached, the trace is printed and
     * nothing is requested.
     */
    public void flashDeviceDetail() {
        try {
            mPresenter.getSafeEleDetail(getActivity().getIntent().getIntExtra("deviceID", 0));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns what the asset number view currently shows, so the value depends on whether a load
     * has already filled it.
     */
    @Override
    public String getAssetNo() {
        return tv_asset_number.getText().toString();
    }

    /**
     * Reloads with the deviceID stored in onCreateView.
     */
    @Override
    public void updateDetail() {
        mPresenter.getSafeEleDetail(deviceID);
    }

    @Override
    public void reInstall() {

        // The intent is built after this check. Without an activity, nothing is started.
        if (getActivity() == null)
            return;
        Intent intent = new Intent(getActivity(), ReInstallSafeEleActivity.class);
        intent.putExtra("deviceDetail", data);
        intent.putExtra("deviceName", getActivity().getIntent().getStringExtra("deviceName"));
        getActivity().startActivityForResult(intent, 1);
    }
}
