/*
 * Shows the details of one in-cover lock device and lets the user open its lock, play its linked
 * video, see heartbeat history and start reinstallation. onCreateView reads deviceID from the host
 * activity's intent and asks DeviceDetailPresenter for the detail. The presenter answers through
 * onGetInCoverDetailSuccess or onGetInCoverDetailFailed; the success path fills the bound rows and
 * keeps the detail, lock number and video id in fields. The click handlers and callbacks read
 * those fields, so they act on the last successful load. Opening the lock goes through
 * InCoverOpenLockPresenter, whose two callbacks each close the loading dialog the click opened.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.garrora.universalthingssystem.ui.activity.DeviceHeartHistoryActivity;
import com.garrora.universalthingssystem.ui.activity.MonitorPlayActivity;
import com.garrora.universalthingssystem.ui.activity.ReInstallInCoverActivity;
import com.garrora.universalthingssystem.ui.dialog.PhotoViewDialog;
import com.garrora.universalthingssystem.ui.widgets.DetailLinearView;
import com.garrora.universalthingssystem.utils.DeviceKindUtils;
import com.garrora.universalthingssystem.utils.LoadingDialogManager;

import java.util.ArrayList;

/**
 * Each implemented interface is a callback target: the two presenters report detail and unlock
 * results, OnOperateCallback receives reload and reinstall requests, and IGetAssetNo lets
 * DeviceDetailsActivity read the asset number.
 */
public class DetailInCoverFragment extends Fragment implements InCoverDetailView,
        OnOperateCallback, DeviceDetailsActivity.IGetAssetNo, InCoverOpenLockView {


    /**
     * Starts as an empty object, so reInstall and the heart-history click have a non-null value
     * before any load; a successful load replaces it only when it carries a device.
     */
    DeviceDetailInCover data = new DeviceDetailInCover();
    @BindView(R.id.item_camera)
    DetailLinearView itemCamera;
    @BindView(R.id.item_device_name)
    DetailLinearView itemDeviceName;
    @BindView(R.id.item_detail_asset)
    DetailLinearView itemDetailAsset;
    @BindView(R.id.item_in_cover_lock_no)
    DetailLinearView item_in_cover_lock_no;
    @BindView(R.id.item_detail_person)
    DetailLinearView itemDetailPerson;
    @BindView(R.id.item_detail_area)
    DetailLinearView itemDetailArea;
    @BindView(R.id.item_detail_latitude)
    DetailLinearView itemDetailLatitude;
    @BindView(R.id.item_detail_longitude)
    DetailLinearView itemDetailLongitude;
    @BindView(R.id.item_detail_manager)
    DetailLinearView itemDetailManager;
    @BindView(R.id.item_detail_location)
    DetailLinearView itemDetailLocation;
    @BindView(R.id.item_environment_state)
    DetailLinearView itemEnvironmentState;
    @BindView(R.id.item_detail_remark)
    DetailLinearView itemDetailRemark;
    @BindView(R.id.item_detail_phone)
    DetailLinearView itemDetailPhone;
    @BindView(R.id.item_monitor)
    DetailLinearView mItemMonitor;
    @BindView(R.id.ll_handle_btn)
    LinearLayout ll_handle_btn;
    @BindView(R.id.txt_heart_history)
    TextView txtHeartHistory;
    @BindView(R.id.item_device_state)
    DetailLinearView itemDeviceState;
    @BindView(R.id.item_in_cover_lock_state)
    DetailLinearView itemInCoverLockState;
    @BindView(R.id.item_lock_id)
    DetailLinearView itemLockId;
    @BindView(R.id.item_lock_no)
    DetailLinearView itemLockNo;
    @BindView(R.id.item_well_type)
    DetailLinearView itemWellType;
    @BindView(R.id.item_alarm_version)
    DetailLinearView itemAlarmVersion;
    @BindView(R.id.item_alarm_update)
    DetailLinearView itemAlarmUpdate;
    @BindView(R.id.item_alarm_signal)
    DetailLinearView itemAlarmSignal;
    @BindView(R.id.item_alarm_angle)
    DetailLinearView itemAlarmAngle;
    @BindView(R.id.item_alarm_electricity)
    DetailLinearView itemAlarmElectricity;
    @BindView(R.id.item_alarm_lost_day)
    DetailLinearView itemAlarmLostDay;
    @BindView(R.id.item_cover_type)
    DetailLinearView itemCoverType;
    @BindView(R.id.item_cover_envNo)
    DetailLinearView itemCoverEnvNo;
    @BindView(R.id.item_cover_alarmNo)
    DetailLinearView itemCoverAlarmNo;
    @BindView(R.id.item_cover_lockStatus)
    DetailLinearView item_cover_lockStatus;
    @BindView(R.id.item_cover_size)
    DetailLinearView item_cover_size;
    @BindView(R.id.item_env_version)
    DetailLinearView itemEnvVersion;
    @BindView(R.id.item_env_update)
    DetailLinearView itemEnvUpdate;
    @BindView(R.id.item_env_signal)
    DetailLinearView itemEnvSignal;
    @BindView(R.id.item_env_water_level)
    DetailLinearView itemEnvWaterLevel;
    @BindView(R.id.item_env_temperature)
    DetailLinearView itemEnvTemperature;
    @BindView(R.id.item_env_wet)
    DetailLinearView itemEnvWet;
    @BindView(R.id.item_env_electricity)
    DetailLinearView itemEnvElectricity;
    @BindView(R.id.item_env_lost_dayk)
    DetailLinearView itemEnvLostDayk;
    @BindView(R.id.ll_lock)
    LinearLayout llLock;
    @BindView(R.id.ll_env)
    LinearLayout llEnv;
    @BindView(R.id.ll_alarm)
    LinearLayout llAlarm;
    @BindView(R.id.imv_covers)
    ImageView imvCovers;
    @BindView(R.id.imv_nameplate)
    ImageView imvNameplate;
    @BindView(R.id.imv_workCovers)
    ImageView imvWorkCovers;
    @BindView(R.id.imv_allView)
    ImageView imvAllView;
    @BindView(R.id.item_hard_version_env)
    DetailLinearView item_hard_version_env;
    @BindView(R.id.item_hard_version_alarm)
    DetailLinearView item_hard_version_alarm;
    View view;
    DeviceDetailPresenter mPresenter;
    Unbinder unbinder;
    /**
     * Written by getDeviceStatus and holds its most recent result.
     */
    private String mDeviceState;
    /**
     * Read from the intent extra "deviceID", or 0 if the extra is absent; updateDetail reuses it
     * to repeat the request.
     */
    private int deviceID;
    /**
     * Video id sent to MonitorPlayActivity; each successful load sets it to the device's videoID,
     * or 0 when that is not positive.
     */
    private int videoID;
    private DeviceDetailCover.DataBean.BeatHeartBean coverBeatHeart;
    private DeviceDetailCover.DataBean.HeartBean coverHeart;
    private DeviceDetailCover.DataBean.DeviceBean cover;
    /**
     * Lock number from the last successful load; before a load it is still null, and the open-lock
     * click passes it unchanged.
     */
    private String mCoverLockNo;
    private InCoverOpenLockPresenter mInCoverOpenLockPresenter;

    DeviceStateCallBack mCallBack;

    public void setmCallBack(DeviceStateCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_detail_in_cover, container, false);
        // The presenters survive view recreation: a new view reuses them, so each is created and
        // attached only once per fragment instance and stopped in onDestroy.
        if (mPresenter == null) {
            mPresenter = new DeviceDetailPresenter(getActivity());
            mPresenter.attachInCoverView(this);
            mPresenter.onCreate();
            mInCoverOpenLockPresenter = new InCoverOpenLockPresenter(getActivity());
            mInCoverOpenLockPresenter.attachView(this);
            mInCoverOpenLockPresenter.onCreate();
        }
        if (getActivity() != null) {
            // The detail is requested before ButterKnife binds the views; if a result arrived
            // before this method returned, the success callback would find getView() null and skip
            // it.
            deviceID = getActivity().getIntent().getIntExtra("deviceID", 0);
            mPresenter.getInCoverDetail(deviceID);
        }

        unbinder = ButterKnife.bind(this, view);
        // The handle button is shown unconditionally, even before the detail, and with it
        // mCoverLockNo, has loaded.
        ll_handle_btn.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onDestroy() {
        // Both presenters are stopped before super.onDestroy(), and only here, matching the single
        // creation in onCreateView.
        mInCoverOpenLockPresenter.onStop();
        mPresenter.onStop();
        super.onDestroy();
    }

    /**
     * 获取动环设备在线/离线/告警/失联状态
     */
    public String getDeviceStatus(DeviceDetailCover.DataBean.DeviceBean data) {
        mDeviceState = "";
        if (!"defending".equals(data.deviceState)) {
            mDeviceState = "其他";
        } else if (data.lost == 2) {
            mDeviceState = "失联";
        } else if (data.lost == 1) {
            mDeviceState = "离线";
        } else if (data.alarmState > 0) {
            mDeviceState = "告警";
        } else {
            mDeviceState = "在线";
        }
        return mDeviceState;
    }

    @Override
    public String getAssetNo() {
        // Reads the asset number back from the displayed row, so it reflects the last successful
        // load rather than a separate field.
        return itemDetailAsset.getItemValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields. A detail callback that arrives after this is
        // dropped, because getView() is then null.
        unbinder.unbind();
    }

    @OnClick({R.id.item_monitor, R.id.ll_handle_btn, R.id.txt_heart_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_monitor:
                Intent intent = new Intent(getActivity(), MonitorPlayActivity.class);
                // videoID is 0 until a load finds a positive id; the row is hidden in that case,
                // so this click is reachable only after such a load.
                intent.putExtra("videoID", videoID);
                startActivity(intent);
                break;
            case R.id.ll_handle_btn:
                // The dialog stays up until onOpenLockSuccess or onOpenLockFailed dismisses it.
                LoadingDialogManager.getInstance().show(getActivity(), "正在开锁...");
                mInCoverOpenLockPresenter.openInCoverLock(mCoverLockNo);
                break;
            case R.id.txt_heart_history:
                // Skips the history screen while no device has been loaded, since the initial
                // empty data has no device.
                if (data.data == null || data.data.device == null) break;
                Intent intentHistory = new Intent(getContext(), DeviceHeartHistoryActivity.class);
                // The keys of collectionUnitID are copied into an ArrayList because the extra
                // needs an ArrayList of Integer; the map's values are not sent.
                intentHistory.putIntegerArrayListExtra("deviceDetail", new ArrayList<>(data.data.device.collectionUnitID.keySet()));
                startActivity(intentHistory);
                break;
        }
    }

    @Override
    public void updateDetail() {
        // Repeats the detail request for the same deviceID; the result arrives through the same
        // success or failure callback.
        mPresenter.getInCoverDetail(deviceID);
    }

    /**
     * callBack  detail 详情 传过去
     */
    @Override
    public void reInstall() {
        if (getActivity() == null) {
            return;
        }
        // Sends the whole last-loaded detail, or the empty initial object if none has loaded.
        Intent intent = new Intent(getActivity(), ReInstallInCoverActivity.class);
        intent.putExtra("deviceDetail", data);
        // Started on the activity with request code 1, so the result goes to the activity's
        // onActivityResult, not this fragment's.
        getActivity().startActivityForResult(intent, 1);
    }

    @Override
    public void onGetInCoverDetailSuccess(DeviceDetailInCover data) {
        // The callback can arrive after onDestroyView has unbound the fields; without this check
        // the setText calls below would hit null views.
        if (getView() == null) return;
        // A response without data or device leaves the screen and every stored field from the
        // previous load unchanged.
        if (data.data != null && data.data.device != null) {
            this.data = data;
            DeviceDetailsActivity activity = (DeviceDetailsActivity) getActivity();
            // Publishes the collection units through a static field of DeviceDetailsActivity,
            // shared with that activity and anything else that reads it.
            DeviceDetailsActivity.units = data.data.device.collectionUnitID;
            itemDeviceName.setText("内井盖锁");
            itemDetailAsset.setText(data.data.device.assetNo);
            item_in_cover_lock_no.setText(data.data.device.coverLockNo);
            mCoverLockNo = data.data.device.coverLockNo;
            itemDetailPerson.setText(data.data.device.createUserName);
            itemDetailArea.setText(data.data.device.path);
            // Appending "" turns the numeric coordinate into text; pointX fills the latitude row
            // and pointY the longitude row.
            itemDetailLatitude.setText(data.data.device.pointX+"");
            itemDetailLongitude.setText(data.data.device.pointY+"");
            itemDetailManager.setText(data.data.device.coName);
            itemDetailLocation.setText(data.data.device.addr);
            itemEnvironmentState.setText(DeviceKindUtils.getEnvironment(data.data.device.environmentalState));
            itemDetailRemark.setText(data.data.device.remark);
            itemDetailPhone.setText(data.data.device.devicePhones);
            // Status text and colour both come from DeviceKindUtils using the same device object,
            // so they stay in step.
            itemDeviceState.setText(DeviceKindUtils.getStatusStringByInCover(data.data.device));
            itemDeviceState.setTextColor(DeviceKindUtils.getStatusColorByInCover(data.data.device));
            itemCamera.setText(this.data.data.device.videoAssetNo);
            // The monitor row follows the latest load: no video hides the row and clears videoID.
            if (this.data.data.device.videoID > 0) {
                mItemMonitor.setVisibility(View.VISIBLE);
                this.videoID = this.data.data.device.videoID;
            } else {
                mItemMonitor.setVisibility(View.GONE);
                this.videoID = 0;
            }
            // 锁状态：无心跳数据时显示为关
            if (data.data.heart != null) {
                // A heart value other than 0 or 1 sets neither branch, so the row keeps the text
                // from the previous load.
                if (data.data.heart.lockStateA == 0) {
                    itemInCoverLockState.setText("关");
                } else if (data.data.heart.lockStateA == 1) {
                    itemInCoverLockState.setText("开");
                }
            } else {
                itemInCoverLockState.setText("关");
            }
            /**   图片显示传参
             *    0：井盖
             *    1：铭牌
             *    2：工井全景
             *    3：地面全景
             */
            if (data.data.device.coverPic != null) {
                // Full-size image URLs, in the index order listed above; the tap handlers pass
                // this array to PhotoViewDialog.
                String paths[] = new String[]{
                        Constant.BASE_URL + "total/inCover/" + data.data.device.coverPic.cover,
                        Constant.BASE_URL + "total/inCover/" + data.data.device.coverPic.nameplate,
                        Constant.BASE_URL + "total/inCover/" + data.data.device.coverPic.wellPattern,
                        Constant.BASE_URL + "total/inCover/" + data.data.device.coverPic.panorama
                };
                // Thumbnail URLs for the same four files in the same order; only these are loaded
                // into the four image views.
                String urlPaths[] = new String[]{
                        Constant.BASE_URL + "total/inCover/thumbnail/" + data.data.device.coverPic.cover,
                        Constant.BASE_URL + "total/inCover/thumbnail/" + data.data.device.coverPic.nameplate,
                        Constant.BASE_URL + "total/inCover/thumbnail/" + data.data.device.coverPic.wellPattern,
                        Constant.BASE_URL + "total/inCover/thumbnail/" + data.data.device.coverPic.panorama

                };

                // getActivity() is not null here because getView() was non-null above, which means
                // the fragment is still attached.
                Glide.with(getActivity()).load(urlPaths[0]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(imvCovers);
                Glide.with(getActivity()).load(urlPaths[1]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(imvNameplate);
                Glide.with(getActivity()).load(urlPaths[2]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(imvWorkCovers);
                Glide.with(getActivity()).load(urlPaths[3]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(imvAllView);
                // Each tap opens the viewer on the full-size list at that image's index, so the
                // user can move between all four pictures; a later load with coverPic replaces
                // these listeners with new ones.
                imvCovers.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new PhotoViewDialog(getActivity(), paths, 0).show();
                    }
                });

                imvNameplate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new PhotoViewDialog(getActivity(), paths, 1).show();
                    }
                });

                imvWorkCovers.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new PhotoViewDialog(getActivity(), paths, 2).show();
                    }
                });

                imvAllView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new PhotoViewDialog(getActivity(), paths, 3).show();
                    }
                });

            }
        }
    }

    @Override
    public void onGetInCoverDetailFailed(String msg) {
        // Only a toast is shown; the rows and stored fields keep their previous values.
        Toast.makeText(getActivity(), "获取数据失败：" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onOpenLockSuccess(InCoverOpenResultEntity data) {
        // Closes the dialog opened by the handle-button click, then shows the server's message
        // from the result.
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(getActivity(), data.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onOpenLockFailed(String msg) {
        // Closes the same dialog on failure, so no outcome leaves it on screen.
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(getActivity(), "开锁失败：" + msg, Toast.LENGTH_SHORT).show();
    }
}
