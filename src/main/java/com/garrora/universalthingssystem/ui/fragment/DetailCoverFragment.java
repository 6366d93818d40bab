/*
 * Shows one device's detail screen: it reads "deviceID" from the host activity's intent and asks a
 * DeviceDetailPresenter for the detail, and that presenter reports back through
 * onCoverDetailSuccess or onDataFailed. A "200" result stores the device bean and two heartbeat
 * beans, and flashView then fills the rows. flashView also shows or hides the environment, lock,
 * alarm and monitor sections and loads four thumbnails with Glide that open full-size photos when
 * tapped. The host activity reaches this fragment through getAssetNo, updateDetail and reInstall.
 * The presenter lives from the first onCreateView to onDestroy, while the bound views live only
 * between onCreateView and onDestroyView.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.Constant;
import com.garrora.universalthingssystem.http.entity.DeviceDetailCover;
import com.garrora.universalthingssystem.http.presenter.DeviceDetailPresenter;
import com.garrora.universalthingssystem.http.view.DeviceDetailView;
import com.garrora.universalthingssystem.http.view.OnOperateCallback;
import com.garrora.universalthingssystem.ui.activity.DeviceDetailsActivity;
import com.garrora.universalthingssystem.ui.activity.DeviceHeartHistoryActivity;
import com.garrora.universalthingssystem.ui.activity.MonitorPlayActivity;
import com.garrora.universalthingssystem.ui.activity.ReInstallCoverActivity;
import com.garrora.universalthingssystem.ui.dialog.PhotoViewDialog;
import com.garrora.universalthingssystem.ui.widgets.DetailLinearView;
import com.garrora.universalthingssystem.utils.DeviceKindUtils;
import com.garrora.universalthingssystem.utils.EnumUtils;
import com.garrora.universalthingssystem.utils.ReLoginUtils;
import com.garrora.universalthingssystem.utils.T;

import java.util.ArrayList;

/**
 * Fragment that acts as the presenter's cover view, the operation callback and the asset-number
 * source for DeviceDetailsActivity.
 */
public class DetailCoverFragment extends Fragment implements DeviceDetailView.CoverDetailView, OnOperateCallback, DeviceDetailsActivity.IGetAssetNo {
    View view;
    Unbinder unbinder;
    @BindView(R.id.item_device_name)
    DetailLinearView itemDeviceName;
    @BindView(R.id.item_detail_asset)
    DetailLinearView itemDetailAsset;
    @BindView(R.id.item_cover_type)
    DetailLinearView itemCoverType;
    @BindView(R.id.item_well_type)
    DetailLinearView itemWellType;
    @BindView(R.id.item_detail_longitude)
    DetailLinearView itemDetailLongitude;
    @BindView(R.id.item_detail_latitude)
    DetailLinearView itemDetailLatitude;
    @BindView(R.id.item_detail_location)
    DetailLinearView itemDetailLocation;
    @BindView(R.id.item_detail_remark)
    DetailLinearView itemDetailRemark;
    @BindView(R.id.item_detail_area)
    DetailLinearView itemDetailArea;
    @BindView(R.id.item_cover_size)
    DetailLinearView itemCoverSize;
    @BindView(R.id.item_detail_person)
    DetailLinearView itemDetailPerson;
    @BindView(R.id.item_detail_manager)
    DetailLinearView itemDetailManager;
    @BindView(R.id.item_device_state)
    DetailLinearView itemDeviceState;
    @BindView(R.id.item_environment_state)
    DetailLinearView itemEnvironmentState;
    @BindView(R.id.item_env_signal)
    DetailLinearView itemEnvSignal;
    @BindView(R.id.item_env_wet)
    DetailLinearView itemEnvWet;
    @BindView(R.id.item_env_temperature)
    DetailLinearView itemEnvTemperature;
    @BindView(R.id.item_env_water_level)
    DetailLinearView itemEnvWaterLevel;
    @BindView(R.id.item_env_electricity)
    DetailLinearView itemEnvElectricity;
    @BindView(R.id.item_env_update)
    DetailLinearView itemEnvUpdate;
    @BindView(R.id.item_cover_lockStatus)
    DetailLinearView itemCoverLockStatus;
    @BindView(R.id.item_alarm_angle)
    DetailLinearView itemAlarmAngle;
    @BindView(R.id.item_alarm_signal)
    DetailLinearView itemAlarmSignal;
    @BindView(R.id.item_alarm_electricity)
    DetailLinearView itemAlarmElectricity;
    @BindView(R.id.item_alarm_update)
    DetailLinearView itemAlarmUpdate;
    @BindView(R.id.item_alarm_lost_day)
    DetailLinearView itemAlarmLostDay;
    @BindView(R.id.imv_covers)
    ImageView imvCovers;
    @BindView(R.id.imv_nameplate)
    ImageView imvNameplate;
    @BindView(R.id.imv_workCovers)
    ImageView imvWorkCovers;
    @BindView(R.id.imv_allView)
    ImageView imvAllView;
    @BindView(R.id.item_monitor)
    DetailLinearView mItemMonitor;
    @BindView(R.id.txt_heart_history)
    TextView txtHeartHistory;
    @BindView(R.id.item_detail_phone)
    DetailLinearView mItemDetailPhone;
    @BindView(R.id.item_camera)
    DetailLinearView itemCamera;
    @BindView(R.id.item_env_lost_dayk)
    DetailLinearView itemEnvLostDayk;
    @BindView(R.id.item_env_version)
    DetailLinearView itemEnvVersion;
    @BindView(R.id.item_alarm_version)
    DetailLinearView itemAlarmVersion;
    /**
     * Only written by getDeviceStatus, which also returns the same value.
     */
    private String mDeviceState;
    /**
     * Optional listener; when set, it gets the raw deviceState string each time flashView runs.
     */
    DeviceStateCallBack mCallBack;
    /**
     * Read once from the intent in onCreateView and reused by updateDetail, so every refresh asks
     * for the same device.
     */
    private int deviceID;
    @BindView(R.id.item_lock_id)
    DetailLinearView itemLockId;
    @BindView(R.id.item_lock_no)
    DetailLinearView itemLockNo;
    @BindView(R.id.item_cover_envNo)
    DetailLinearView itemCoverEnvNo;
    @BindView(R.id.item_cover_alarmNo)
    DetailLinearView itemCoverAlarmNo;
    @BindView(R.id.ll_env)
    LinearLayout llEnv;
    @BindView(R.id.ll_alarm)
    LinearLayout llAlarm;
    @BindView(R.id.ll_lock)
    LinearLayout llLock;
    @BindView(R.id.item_hard_version_alarm)
    DetailLinearView item_hard_version_alarm;
    @BindView(R.id.item_hard_version_env)
    DetailLinearView item_hard_version_env;

    /**
     * Must be called before a response arrives to see its state; flashView only notifies a
     * listener already present.
     */
    public void setmCallBack(DeviceStateCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * These three beans are copied from the latest "200" response; the heart beans may be null,
     * and flashView then skips their rows.
     */
    private DeviceDetailCover.DataBean.DeviceBean cover;
    private DeviceDetailCover.DataBean.HeartBean coverHeart;
    private DeviceDetailCover.DataBean.BeatHeartBean coverBeatHeart;
    /**
     * Passed to MonitorPlayActivity; flashView sets it from the latest response.
     */
    private int videoID;
    DeviceDetailPresenter mPresenter;
    /**
     * Starts as an empty response, so reInstall before any response sends this empty object, and
     * flashView reads data.data.device from the last stored response.
     */
    DeviceDetailCover data = new DeviceDetailCover();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_detail_cover, container, false);
        // The fragment instance outlives its view, so the null check creates, attaches and starts
        // the presenter only once, even when the view is rebuilt.
        if (mPresenter == null) {
            mPresenter = new DeviceDetailPresenter(getActivity());
            mPresenter.attachCoverView(this);
            mPresenter.onCreate();
        }
        if (getActivity() != null) {
            // A missing extra gives 0, which is still sent to the presenter as the device id.
            deviceID = getActivity().getIntent().getIntExtra("deviceID", 0);
            mPresenter.getCoverDetail(deviceID);
        }
        // Binding after the request is sent works because getView() stays null until this method
        // returns, and onCoverDetailSuccess checks that before touching any bound field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is stopped here and not in onDestroyView, so a request started by
        // updateDetail keeps its view reference while the view is rebuilt.
        mPresenter.onStop();
    }

    /**
     * Maps a device bean to a status label in a fixed order, so the first match wins: any
     * deviceState other than "defending" gives "其他" whatever its lost or alarm values. For
     * example, "defending" with lost 0 and alarmState 3 gives "告警", and "defending" with lost 2
     * gives "失联" even when alarmState is positive.
     */
    public String getDeviceStatus(DeviceDetailCover.DataBean.DeviceBean bean) {
        mDeviceState = "";
        if (!"defending".equals(bean.deviceState))
            mDeviceState = "其他";
        else if (bean.lost == 2) {
            mDeviceState = "失联";
        } else if (bean.lost == 1) {
            mDeviceState = "离线";
        } else if (bean.alarmState > 0) {
            mDeviceState = "告警";
        } else {
            mDeviceState = "在线";
        }
        return mDeviceState;
    }

    /**
     * Copies the stored response into the bound views; it needs cover and data.data.device to be
     * non-null and the view to be bound, which onCoverDetailSuccess ensures for the first and
     * last.
     */
    private void flashView() {
        try {
            // Stores the device's collection units in DeviceDetailsActivity's static field; a
            // NullPointerException from the data chain is printed and the rows below are still
            // filled.
            DeviceDetailsActivity activity = ((DeviceDetailsActivity) getActivity());
            DeviceDetailsActivity.units = data.data.device.collectionUnitID;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (mCallBack != null) mCallBack.onDeviceStateChange(cover.deviceState);
        //如果没有绑定环境设备和告警
        if (cover.coverInEnvirNo != null && !cover.coverInEnvirNo.equals("")) {
            llEnv.setVisibility(View.VISIBLE);
            itemCoverEnvNo.setText("" + cover.coverInEnvirNo);
        } else {
            llEnv.setVisibility(View.GONE);
        }
        // A lockID of 0 hides the lock section; any other value shows both the id and lockNo.
        if (cover.lockID == 0) {
            llLock.setVisibility(View.GONE);
        } else {
            llLock.setVisibility(View.VISIBLE);
            itemLockId.setText("" + cover.lockID);
            itemLockNo.setText(cover.lockNo);
        }
        // The alarm section follows the same non-empty rule as the environment section, here for
        // coverAlarmNo.
        if (cover.coverAlarmNo != null && !cover.coverAlarmNo.equals("")) {
            llAlarm.setVisibility(View.VISIBLE);
            itemCoverAlarmNo.setText(cover.coverAlarmNo);
        } else {
            llAlarm.setVisibility(View.GONE);
        }
        itemDeviceName.setText(cover.deviceName);
        itemDetailAsset.setText(cover.assetNo);
        itemDetailLongitude.setText("" + cover.pointY);
        itemDetailLatitude.setText("" + cover.pointX);
        itemDetailLocation.setText(cover.addr);
        itemDetailRemark.setText(cover.remark);
        itemDetailArea.setText(cover.path);
        itemCoverSize.setText(cover.size);
        itemDetailPerson.setText("" + cover.createUserName);
        itemDetailManager.setText(cover.coName);
        itemDeviceState.setText(DeviceKindUtils.getStatusStringByCover(cover));
        itemDeviceState.setTextColor(DeviceKindUtils.getStatusColorByCover(cover));
        itemWellType.setText(DeviceKindUtils.getKindContentByEnmu(cover.wellType));
        itemCoverType.setText(DeviceKindUtils.getKindContentByEnmu(cover.coverType));
        itemEnvironmentState.setText(DeviceKindUtils.getEnvironment(cover.environmentalState));
        // The monitor row follows the latest response: videoID 0 hides the row and clears videoID.
        if (data.data.device.videoID > 0) {
            mItemMonitor.setVisibility(View.VISIBLE);
            videoID = data.data.device.videoID;
        } else {
            mItemMonitor.setVisibility(View.GONE);
            videoID = 0;
        }
        mItemDetailPhone.setText(data.data.device.devicePhones);
        itemCamera.setText(data.data.device.videoAssetNo);
        // Here lost is read as a count of days: lost 3 shows "3天", while 0 or a negative value
        // shows "设备正常".
        if (cover.lost > 0) {
            itemAlarmLostDay.setText(cover.lost + "天");
        } else {
            itemAlarmLostDay.setText("设备正常");
        }
        // Without a heart bean these rows are not cleared, so they keep what the layout or an
        // earlier response put there; the beatHeart block below follows the same rule.
        if (coverHeart != null) {
            itemAlarmVersion.setText("" + coverHeart.softVer);
            itemAlarmElectricity.setText(coverHeart.electricity + "%");
            itemAlarmUpdate.setText("" + coverHeart.time);
            itemAlarmAngle.setText("" + coverHeart.angle);
            itemAlarmSignal.setText(coverHeart.signal + "db");
            itemAlarmSignal.setImgSrc(DeviceKindUtils.getSignalImgByNumber(coverHeart.signal));
            // A null lockStatue shows "--" instead of going through EnumUtils.
            itemCoverLockStatus.setText(coverHeart.lockStatue == null ? "--" : EnumUtils.getlockStatue(coverHeart.lockStatue));
            item_hard_version_alarm.setText(coverHeart.hardVer);
        }

        if (coverBeatHeart != null) {
            itemEnvVersion.setText("" + coverBeatHeart.softVer);
            itemEnvElectricity.setText(coverBeatHeart.electricity + "%");
            itemEnvUpdate.setText(coverBeatHeart.time);
            itemEnvSignal.setText(coverBeatHeart.signal + "db");
            itemEnvSignal.setImgSrc(DeviceKindUtils.getSignalImgByNumber(coverBeatHeart.signal));
            itemEnvWaterLevel.setText(coverBeatHeart.currGear + " 档");
            itemEnvTemperature.setText(coverBeatHeart.temperature + " ℃");
            itemEnvWet.setText("" + coverBeatHeart.humidity);
            item_hard_version_env.setText("" + coverBeatHeart.hardVer);
        }
        // Without coverPic, the image views keep their earlier content and click listeners.
        if (cover.coverPic != null) {
            final String[] paths;
            // Thumbnail URLs for the image views; entry i is the same picture as paths[i], and the
            // order is cover, nameplate, wellPattern, panorama.
            String[] mImgPath = {
                    Constant.BASE_URL + "total/cover/thumbnail/" + cover.coverPic.cover,
                    Constant.BASE_URL + "total/cover/thumbnail/" + cover.coverPic.nameplate,
                    Constant.BASE_URL + "total/cover/thumbnail/" + cover.coverPic.wellPattern,
                    Constant.BASE_URL + "total/cover/thumbnail/" + cover.coverPic.panorama
            };
            // Full-size URLs for the photo dialog; the array is final so that the four anonymous
            // listeners below can capture it.
            paths = new String[4];
            paths[0] = Constant.BASE_URL + "total/cover/" + cover.coverPic.cover;
            paths[1] = Constant.BASE_URL + "total/cover/" + cover.coverPic.nameplate;
            paths[2] = Constant.BASE_URL + "total/cover/" + cover.coverPic.wellPattern;
            paths[3] = Constant.BASE_URL + "total/cover/" + cover.coverPic.panorama;
            Glide.with(getActivity()).load(mImgPath[0]).placeholder(R.drawable.ic_loading)
                    .error(R.drawable.ic_error_laod_s).into(imvCovers);
            Glide.with(getActivity()).load(mImgPath[1]).placeholder(R.drawable.ic_loading)
                    .error(R.drawable.ic_error_laod_s).into(imvNameplate);
            Glide.with(getActivity()).load(mImgPath[2]).placeholder(R.drawable.ic_loading)
                    .error(R.drawable.ic_error_laod_s).into(imvWorkCovers);
            Glide.with(getActivity()).load(mImgPath[3]).placeholder(R.drawable.ic_loading)
                    .error(R.drawable.ic_error_laod_s).into(imvAllView);
            // Each listener opens the dialog on all four full-size paths and starts at that
            // image's index, so tapping the nameplate opens paths with index 1.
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

    @Override
    public String getAssetNo() {
        // Returns whatever the asset row shows, so before the first "200" response this is the
        // row's initial value, not the asset number of the device.
        return itemDetailAsset.getItemValue();
    }

    @Override
    public void onDataFailed(String msg) {
        // Failures only show a short toast; the rows keep their current values.
        T.showShort(getContext(), msg);
    }

    @Override
    public void onCoverDetailSuccess(DeviceDetailCover data) {
        // The whole response is stored before its result is checked, so a failed or "401" response
        // also becomes what reInstall sends and what a later flashView would read.
        this.data = data;
        if (this.data.result.equals("200")) {
            this.cover = this.data.data.device;
            this.coverHeart = this.data.data.heart;
            this.coverBeatHeart = this.data.data.beatHeart;
            // A response that arrives with no view bound only updates the stored beans; the rows
            // are not filled for it.
            if (getView() == null) return;
            flashView();
        } else if (this.data.result.equals("401")) {
            ReLoginUtils.getNewToken(getActivity());
        } else if (this.data.msg != null) {
            T.showShort(getContext(), this.data.msg);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void updateDetail() {
        // Sends the same request as onCreateView, and the answer goes through onCoverDetailSuccess
        // again.
        mPresenter.getCoverDetail(deviceID);
    }

    @Override
    public void reInstall() {
        // Returns without acting when the fragment is detached.
        if (getActivity() == null) return;
        Intent intent = new Intent(getActivity(), ReInstallCoverActivity.class);
        intent.putExtra("deviceDetail", data);
        // Started from the activity, not the fragment, so request code 1 comes back to the
        // activity's onActivityResult.
        getActivity().startActivityForResult(intent, 1);
    }

    /**
     * ButterKnife connects this handler to the monitor row and the heart-history text when the
     * view is bound.
     */
    @OnClick({R.id.item_monitor, R.id.txt_heart_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_monitor:
                Intent intent = new Intent(getActivity(), MonitorPlayActivity.class);
                // Is 0 unless the latest successful response carried a positive videoID.
                intent.putExtra("videoID", videoID);
                startActivity(intent);
                break;
            case R.id.txt_heart_history:
                // Before the first "200" response cover is null, so the heart-history tap does
                // nothing.
                if (cover == null) break;
                Intent heartHisIntent = new Intent(getContext(), DeviceHeartHistoryActivity.class);
                // Only the keys of collectionUnitID are sent, copied into a new ArrayList because
                // the intent extra needs that type.
                heartHisIntent.putIntegerArrayListExtra("deviceDetail", new ArrayList<>(cover.collectionUnitID.keySet()));
                startActivity(heartHisIntent);
                break;
        }
    }
}
