/*
 * Shows the details of one in-cover lock device and lets the user operate it; the device is picked
 * by the deviceID extra of the hosting activity's intent. onCreateView builds the two presenters
 * once, requests the detail and binds the views. The detail presenter answers through
 * onGetInCoverDetailSuccess, which fills the views and caches the response in data, the lock
 * number in mCoverLockNo and the camera id in videoID, then sets the operation buttons from
 * deviceState. Clicks open the monitor screen, send mCoverLockNo to the unlock presenter, or pass
 * an operation label to the DeviceOperateListener, which must be set before those buttons are
 * clicked.
 */
package com.garrora.universalthingssystem.ui.fragment.devicedetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.Constant;
import com.garrora.universalthingssystem.http.entity.DeviceDetailCover;
import com.garrora.universalthingssystem.http.entity.DeviceDetailInCover;
import com.garrora.universalthingssystem.http.entity.InCoverOpenResultEntity;
import com.garrora.universalthingssystem.http.presenter.DeviceDetailPresenter;
import com.garrora.universalthingssystem.http.presenter.InCoverOpenLockPresenter;
import com.garrora.universalthingssystem.http.view.InCoverDetailView;
import com.garrora.universalthingssystem.http.view.InCoverOpenLockView;
import com.garrora.universalthingssystem.http.view.OnOperateCallback;
import com.garrora.universalthingssystem.ui.activity.DeviceDetailsActivity;
import com.garrora.universalthingssystem.ui.activity.MonitorPlayActivity;
import com.garrora.universalthingssystem.ui.activity.ReInstallInCoverActivity;
import com.garrora.universalthingssystem.ui.dialog.PhotoViewDialog;
import com.garrora.universalthingssystem.ui.fragment.DeviceStateCallBack;
import com.garrora.universalthingssystem.utils.ColorUtil;
import com.garrora.universalthingssystem.utils.DeviceKindUtils;
import com.garrora.universalthingssystem.utils.LoadingDialogManager;
import com.garrora.universalthingssystem.utils.SPUtils;

/**
 * Acts as the view for both presenters, so their results arrive through the success and failure
 * callbacks below.
 */
public class DetailInCoverFragment extends Fragment implements InCoverDetailView, OnOperateCallback, DeviceDetailsActivity.IGetAssetNo,InCoverOpenLockView {
    @BindView(R.id.item_device_name)
    TextView itemDeviceName;
    @BindView(R.id.item_detail_asset)
    TextView itemDetailAsset;
    @BindView(R.id.item_detail_person)
    TextView itemDetailPerson;
    @BindView(R.id.item_detail_area)
    TextView itemDetailArea;
    @BindView(R.id.item_detail_latitude)
    TextView itemDetailLatitude;
    @BindView(R.id.item_detail_longitude)
    TextView itemDetailLongitude;
    @BindView(R.id.item_detail_manager)
    TextView itemDetailManager;
    @BindView(R.id.item_detail_location)
    TextView itemDetailLocation;
    @BindView(R.id.item_environment_state)
    TextView itemEnvironmentState;
    @BindView(R.id.item_detail_remark)
    TextView itemDetailRemark;
    @BindView(R.id.item_detail_phone)
    TextView itemDetailPhone;
    @BindView(R.id.cd_reset_postion)
    CardView cdResetPostion;
    @BindView(R.id.item_device_state)
    TextView itemDeviceState;
    @BindView(R.id.tv_imei)
    TextView tvImei;
    @BindView(R.id.tv_imsi)
    TextView tvImsi;
    @BindView(R.id.tv_iot_num)
    TextView tvIotNum;
    @BindView(R.id.tv_battery)
    TextView tvBattery;
    @BindView(R.id.iv_signal)
    ImageView ivSignal;
    @BindView(R.id.tv_signal)
    TextView tvSignal;
    @BindView(R.id.item_alarm_update)
    TextView itemAlarmUpdate;
    @BindView(R.id.btn_device_stop)
    Button btnDeviceStop;
    @BindView(R.id.cd_device_withdrawal)
    CardView cdDeviceWithdrawal;
    @BindView(R.id.btn_device_withdrawal)
    Button btnDeviceWithdrawal;
    @BindView(R.id.cd_monitor)
    CardView mItemMonitor;
    @BindView(R.id.item_in_cover_lock_no)
    TextView item_in_cover_lock_no;
    @BindView(R.id.item_in_cover_lock_no1)
    TextView item_in_cover_lock_no1;
    @BindView(R.id.tv_last_time)
    TextView tvLastTime;
    @BindView(R.id.tv_camera)
    TextView tvCamera;
    @BindView(R.id.tv_alarm_state)
    TextView tvAlarmState;
    @BindView(R.id.tv_install_address)
    TextView tvInstallAddress;
    @BindView(R.id.imv_covers)
    ImageView imvCovers;
    @BindView(R.id.imv_nameplate)
    ImageView imvNameplate;
    @BindView(R.id.imv_workCovers)
    ImageView imvWorkCovers;
    @BindView(R.id.imv_allView)
    ImageView imvAllView;
    @BindView(R.id.item_in_cover_lock_state)
    TextView itemInCoverLockState;
    @BindView(R.id.cd_analog_alarm)
    CardView mCdAnalogAlarm;
    @BindView(R.id.tv_device_state)
    TextView tvDeviceState;
    /**
     * Starts as an empty object so reInstall always has something to pass; it is replaced only by
     * a response that carries device data.
     */
    DeviceDetailInCover data = new DeviceDetailInCover();
    /**
     * mStateColor and mDeviceState keep the last result of getDeviceStatusColor and
     * getDeviceStatus.
     */
    private int mStateColor;
    private String mDeviceState;
    View view;
    private DeviceDetailCover.DataBean.DeviceBean cover;
    private DeviceDetailCover.DataBean.HeartBean coverHeart;
    /**
     * Camera id passed to the monitor screen, kept in step with the monitor card's visibility.
     */
    private int videoID;
    private DeviceDetailsActivity.DeviceOperateListener mDeviceOperateListener;
    /**
     * Created only on the first onCreateView of this instance and stopped in onDestroy, so it
     * outlives a recreated view.
     */
    DeviceDetailPresenter mPresenter;
    private InCoverOpenLockPresenter mInCoverOpenLockPresenter;
    /**
     * Null until a response arrives; it is passed to the unlock presenter exactly as received.
     */
    private String mCoverLockNo;

    private DeviceDetailCover.DataBean.BeatHeartBean coverBeatHeart;

    public void setmCallBack(DeviceStateCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    DeviceStateCallBack mCallBack;

    /**
     * Receives every click operation except unlock and monitor; onClick calls it without a null
     * check.
     */
    public void setDeviceOperateListener(DeviceDetailsActivity.DeviceOperateListener deviceOperateListener) {
        mDeviceOperateListener = deviceOperateListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_detail_in_cover2, container, false);
        // The null check keeps a recreated view from building and attaching a second pair of
        // presenters.
        if (mPresenter == null) {
            mPresenter = new DeviceDetailPresenter(getActivity());
            mPresenter.attachInCoverView(this);
            mPresenter.onCreate();
            mInCoverOpenLockPresenter = new InCoverOpenLockPresenter(getActivity());
            mInCoverOpenLockPresenter.attachView(this);
            mInCoverOpenLockPresenter.onCreate();
        }

        if (getActivity() != null) {
            // Defaults to 0 when the extra is missing. The request goes out before the views are
            // bound; a response delivered before this method returns finds getView() null and is
            // dropped.
            deviceID = getActivity().getIntent().getIntExtra("deviceID", 0);
            mPresenter.getInCoverDetail(deviceID);
        }
        unbinder = ButterKnife.bind(this, view);
        // The reset-position card is only ever made visible here, when the saved canAlarm flag is
        // true; nothing in this class hides it.
        if (SPUtils.getBoolean("canAlarm")) {
            cdResetPostion.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * The checks run in a fixed order and the first match wins: any state other than "defending"
     * gives "(其他)" whatever lost and alarmState hold. Defending with lost 1 and alarmState 3 gives
     * "(离线)", because lost is checked before alarmState.
     */
    public String getDeviceStatus(DeviceDetailInCover.DataBean.DeviceBean device) {
        mDeviceState = "";
        if (!"defending".equals(device.deviceState)) {
            mDeviceState = "(其他)";
        } else if (device.lost == 2) {
            mDeviceState = "(失联)";
        } else if (device.lost == 1) {
            mDeviceState = "(离线)";
        } else if (device.alarmState > 0) {
            mDeviceState = "(告警)";
        } else {
            mDeviceState = "(在线)";
        }
        return mDeviceState;
    }

    @Override
    public void onDestroy() {
        mInCoverOpenLockPresenter.onStop();
        mPresenter.onStop();
        super.onDestroy();
    }

    /**
     * Uses the same branch order as getDeviceStatus, so the label and its color always describe
     * the same case.
     */
    public int getDeviceStatusColor(DeviceDetailInCover.DataBean.DeviceBean device) {
        if (!"defending".equals(device.deviceState)) {
            mStateColor = ColorUtil.green;
        } else if (device.lost == 2) {
            mStateColor = ColorUtil.lost;
        } else if (device.lost == 1) {
            mStateColor = ColorUtil.offline;
        } else if (device.alarmState > 0) {
            mStateColor = ColorUtil.warning;
        } else {
            mStateColor = ColorUtil.online;
        }
        return mStateColor;
    }

    Unbinder unbinder;
    private int deviceID;

    @Override
    public String getAssetNo() {
        return itemDetailAsset.getText().toString();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views while the presenters live on, which is why the success callback
        // checks getView() first.
        unbinder.unbind();
    }

    /**
     * The button texts set here are compared again in onClick to choose the operation, so both
     * places must use the same strings. "deleted" closes the hosting activity, and any other
     * unknown state leaves the buttons unchanged.
     */
    public void changeHandleBntDeviceState(String deviceState) {
        if (deviceState == null) return;
        if (deviceState.equals("defending")) {
            cdDeviceWithdrawal.setVisibility(View.VISIBLE);
            btnDeviceWithdrawal.setText("设备撤防");
            btnDeviceStop.setText("设备停用");
        } else if (deviceState.equals("disabled")) {
            btnDeviceStop.setText("设备启用");
            cdDeviceWithdrawal.setVisibility(View.GONE);
        } else if (deviceState.equals("deleted")) {
            getActivity().finish();
        } else if (deviceState.equals("disarmed")) {
            cdDeviceWithdrawal.setVisibility(View.VISIBLE);
            btnDeviceWithdrawal.setText("设备布防");
            btnDeviceStop.setText("设备停用");
        }
    }

    @OnClick({R.id.btn_device_reset, R.id.btn_device_dismantling, R.id.btn_device_withdrawal, R.id.btn_device_stop, R.id.item_detail_phone, R.id.btn_monitor, R.id.btn_openlock, R.id.btn_analog_alarm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_detail_phone:
                mDeviceOperateListener.callPhone(itemDetailPhone.getText().toString());
                break;
            case R.id.btn_device_stop:
                // The current label decides between enable and disable, so before the first
                // response the layout's own text decides.
                if (btnDeviceStop.getText().toString().equals("设备启用")) {
                    mDeviceOperateListener.operateDevice("启用");
                } else {
                    mDeviceOperateListener.operateDevice("停用");
                }
                break;
            case R.id.btn_device_withdrawal:
                // As above, the label set by changeHandleBntDeviceState picks arming or disarming.
                if (btnDeviceWithdrawal.getText().toString().equals("设备布防")) {
                    mDeviceOperateListener.operateDevice("布防");
                } else {
                    mDeviceOperateListener.operateDevice("撤防");
                }
                break;
            case R.id.btn_device_reset:
                mDeviceOperateListener.operateDevice("修改");
                break;
            case R.id.btn_device_dismantling:
                mDeviceOperateListener.operateDevice("拆除");
                break;
            case R.id.btn_openlock:
                // The loading dialog shown here is dismissed in onOpenLockSuccess or
                // onOpenLockFailed. mCoverLockNo is still null if no detail has arrived yet.
                LoadingDialogManager.getInstance().show(getActivity(),"正在开锁...");
                mInCoverOpenLockPresenter.openInCoverLock(mCoverLockNo);
                break;
            case R.id.btn_monitor:
                Intent intent = new Intent(getActivity(), MonitorPlayActivity.class);
                // videoID is 0 unless the latest detail response held a positive videoID.
                intent.putExtra("videoID", videoID);
                startActivity(intent);
                break;
            case R.id.btn_analog_alarm:
                mDeviceOperateListener.operateDevice("模拟告警");
                break;
        }
    }

    @Override
    public void updateDetail() {
        // Re-requests the same device; the views are refreshed when onGetInCoverDetailSuccess runs
        // again.
        mPresenter.getInCoverDetail(deviceID);
    }

    @Override
    public void reInstall() {
        // Passes data, which is the empty object until the first response. The request goes
        // through the activity with code 1, so Android delivers the result to the activity's
        // onActivityResult, not to this fragment's.
        if (getActivity()==null) return;
        Intent intent = new Intent(getActivity(), ReInstallInCoverActivity.class);
        intent.putExtra("deviceDetail",data);
        getActivity().startActivityForResult(intent,1);
    }

    @Override
    public void onGetInCoverDetailSuccess(DeviceDetailInCover data) {
        // The presenter can answer after the view is destroyed; the bound fields are then unbound,
        // so the response is ignored.
        if (getView() == null) {
            return;
        }
        // A response without device data leaves the previous data and views in place; the final
        // block below still runs on the older data.
        if (data.data != null && data.data.device != null) {
            this.data = data;
            // Assumes the host is a DeviceDetailsActivity and hands it the collection unit id.
            DeviceDetailsActivity activity = (DeviceDetailsActivity) getActivity();
            activity.units = data.data.device.collectionUnitID;
            itemDeviceName.setText("内井盖锁");
            itemDetailAsset.setText(data.data.device.assetNo);
            tvLastTime.setText(this.data.data.device.updateTime);
            tvCamera.setText(this.data.data.device.videoAssetNo);
            // alarmState is shown as its raw number.
            tvAlarmState.setText(this.data.data.device.alarmState+"");
            tvInstallAddress.setText(data.data.device.location);
            if (data.data.device.coverLockNo != null) {
                // A lock number of 16 or more characters is split across two views as characters
                // 0–7 and 8–15; anything past 16 is not shown. For example, "ABCDEFGHIJKLMNOPQRST"
                // shows "ABCDEFGH" and "IJKLMNOP". A shorter number goes whole into the first
                // view, and the second view keeps its earlier text.
                if (data.data.device.coverLockNo.length() >= 16) {
                    item_in_cover_lock_no.setText(data.data.device.coverLockNo.substring(0, 8));
                    item_in_cover_lock_no1.setText(data.data.device.coverLockNo.substring(8, 16));
                } else {
                    item_in_cover_lock_no.setText(data.data.device.coverLockNo);
                }
            } else {
                item_in_cover_lock_no.setText("-");
            }
            mCoverLockNo = data.data.device.coverLockNo;
            itemDetailPerson.setText(data.data.device.createUserName);
            // area is dereferenced directly, so a device without an area object throws here.
            itemDetailArea.setText(data.data.device.area.areaName);
            // pointY is shown as longitude and pointX as latitude. The text is cut, not rounded,
            // to 10 characters: 113.123456789 becomes "113.123456".
            if (String.valueOf(this.data.data.device.pointY).length() > 10) {
                itemDetailLongitude.setText("经度: " + String.valueOf(this.data.data.device.pointY).substring(0, 10));
            } else {
                itemDetailLongitude.setText("经度: " + this.data.data.device.pointY);
            }
            if (String.valueOf(this.data.data.device.pointX).length() > 10) {
                itemDetailLatitude.setText("纬度: " + String.valueOf(this.data.data.device.pointX).substring(0, 10));
            } else {
                itemDetailLatitude.setText("纬度: " + this.data.data.device.pointX);
            }
            itemDetailManager.setText(data.data.device.coName);
            itemDetailLocation.setText(data.data.device.addr);
            itemEnvironmentState.setText(DeviceKindUtils.getEnvironment(data.data.device.environmentalState));
            itemDetailRemark.setText(data.data.device.remark);
            itemDetailPhone.setText(data.data.device.devicePhones);
            // The upper status line uses DeviceKindUtils and the lower one uses this class's own
            // two methods.
            itemDeviceState.setText(DeviceKindUtils.getStatusStringByInCover(data.data.device));
            itemDeviceState.setTextColor(DeviceKindUtils.getStatusColorByInCover(data.data.device));
            tvDeviceState.setText(getDeviceStatus(data.data.device));
            tvDeviceState.setTextColor(getDeviceStatusColor(data.data.device));
            // The monitor card is made visible only for a positive videoID. Otherwise it is hidden
            // and videoID is cleared.
            if (this.data.data.device.videoID > 0) {
                mItemMonitor.setVisibility(View.VISIBLE);
                videoID = this.data.data.device.videoID;
            } else {
                mItemMonitor.setVisibility(View.GONE);
                videoID = 0;
            }
            // When heart is missing, the IMEI, signal, battery and lock-state views keep their
            // earlier values.
            if (data.data.heart != null) {
                tvImei.setText(data.data.heart.imei);
                tvImsi.setText(data.data.heart.imsi);
                tvIotNum.setText(data.data.heart.cardNo);
                itemAlarmUpdate.setText(data.data.heart.time);
                tvSignal.setText(data.data.heart.signal + "db");
                tvBattery.setText(data.data.heart.batteryPower + "%");
                ivSignal.setBackgroundResource(DeviceKindUtils.getSignalImgByNumber(data.data.heart.signal));
                // Only lockStateA 1 shows "开"; 0 and any other value show "关".
                if (data.data.heart.lockStateA == 0) {
                    itemInCoverLockState.setText("关");
                } else if (data.data.heart.lockStateA == 1) {
                    itemInCoverLockState.setText("开");
                } else {
                    itemInCoverLockState.setText("关");
                }
            }
            if (data.data.device.coverPic != null) {
                // thumbnails for the previews, full images for the photo dialog
                String[] paths = {
                        Constant.BASE_URL  + "total/inCover/thumbnail/" + data.data.device.coverPic.cover,
                        Constant.BASE_URL  +  "total/inCover/thumbnail/" + data.data.device.coverPic.nameplate,
                        Constant.BASE_URL + "total/inCover/thumbnail/" + data.data.device.coverPic.wellPattern,
                        Constant.BASE_URL  + "total/inCover/thumbnail/" + data.data.device.coverPic.panorama
                };
                // Each address is BASE_URL plus the in-cover path plus the picture's file name.
                String[] fullPaths = {
                        Constant.BASE_URL  + "total/inCover/" + data.data.device.coverPic.cover,
                        Constant.BASE_URL  + "total/inCover/" + data.data.device.coverPic.nameplate,
                        Constant.BASE_URL  + "total/inCover/" + data.data.device.coverPic.wellPattern,
                        Constant.BASE_URL  + "total/inCover/" + data.data.device.coverPic.panorama
                };

                // Glide shows ic_loading while a preview loads and ic_error_laod_s if it fails.
                Glide.with(getActivity()).load(paths[0]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(imvCovers);
                Glide.with(getActivity()).load(paths[1]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(imvNameplate);
                Glide.with(getActivity()).load(paths[2]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(imvWorkCovers);
                Glide.with(getActivity()).load(paths[3]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(imvAllView);

                // All four listeners share the same array and differ only in the start index 0–3.
                // The indexes match the order cover, nameplate, wellPattern, panorama, so a tapped
                // preview opens the dialog at its own full image.
                String[] finalFullPaths = fullPaths;
                imvCovers.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new PhotoViewDialog(getActivity(), finalFullPaths, 0).show();
                    }
                });

                String[] finalFullPaths1 = fullPaths;
                imvNameplate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new PhotoViewDialog(getActivity(), finalFullPaths1, 1).show();
                    }
                });

                String[] finalFullPaths2 = fullPaths;
                imvWorkCovers.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new PhotoViewDialog(getActivity(), finalFullPaths2, 2).show();
                    }
                });

                String[] finalFullPaths3 = fullPaths;
                imvAllView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new PhotoViewDialog(getActivity(), finalFullPaths3, 3).show();
                    }
                });
            }
        }
        // Runs on every successful response once device data is held, so the operation buttons
        // follow the latest deviceState.
        if (this.data.data != null && this.data.data.device != null) {
            changeHandleBntDeviceState(this.data.data.device.deviceState);
        }
    }

    @Override
    public void onGetInCoverDetailFailed(String msg) {
        // Only a toast is shown; views and cached data stay as they were.
        Toast.makeText(getActivity(), "获取数据失败：" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onOpenLockSuccess(InCoverOpenResultEntity entity) {
        // Closes the dialog opened by the unlock click, then shows the message returned with the
        // result.
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(getActivity(), entity.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onOpenLockFailed(String msg) {
        // Closes the same dialog and prefixes the reason with "开锁失败：".
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(getActivity(), "开锁失败：" + msg, Toast.LENGTH_SHORT).show();
    }
}
