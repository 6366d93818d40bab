/*
 * Shows the details of one hydrant and its two optional sensor units, loaded through
 * DeviceDetailPresenter. onCreateView binds the layout, gathers the five photo views in display
 * order, attaches itself to a new presenter and requests the detail for the deviceID extra of the
 * host activity's intent. The presenter answers through onHydrantDetailSuccess, which stores the
 * response in data, updates DeviceDetailsActivity.units, tells the optional state callback and
 * then fills the rows in setViewData. Clicks, reloads and reinstall launches read that stored
 * response or the stored deviceID and videoID, so they act on the last successful load.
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

import com.bumptech.glide.Glide;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.Constant;
import com.garrora.universalthingssystem.http.entity.DeviceDetailHydrant;
import com.garrora.universalthingssystem.http.presenter.DeviceDetailPresenter;
import com.garrora.universalthingssystem.http.view.DeviceDetailView;
import com.garrora.universalthingssystem.http.view.OnOperateCallback;
import com.garrora.universalthingssystem.ui.activity.DeviceDetailsActivity;
import com.garrora.universalthingssystem.ui.activity.DeviceHeartHistoryActivity;
import com.garrora.universalthingssystem.ui.activity.MonitorPlayActivity;
import com.garrora.universalthingssystem.ui.activity.ReInstallHydrantActivity;
import com.garrora.universalthingssystem.ui.dialog.PhotoViewDialog;
import com.garrora.universalthingssystem.ui.widgets.DetailLinearView;
import com.garrora.universalthingssystem.utils.DeviceKindUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's hydrant view, as the receiver of updateDetail and reInstall through
 * OnOperateCallback, and as the asset-number source for the host activity.
 */
public class DetailHydrantFragment extends Fragment implements DeviceDetailView.HydrantDetailView, OnOperateCallback, DeviceDetailsActivity.IGetAssetNo {


    @BindView(R.id.item_detail_phone)
    DetailLinearView itemDetailPhone;
    @BindView(R.id.item_monitor)
    DetailLinearView mItemMonitor;
    @BindView(R.id.cover_version)
    DetailLinearView coverVersion;
    @BindView(R.id.cover_hard_version)
    DetailLinearView coverHardVersion;
    DetailLinearView cover_hard_version;
    @BindView(R.id.cover_temperature)
    DetailLinearView coverTemperature;
    @BindView(R.id.cover_round_angle)
    DetailLinearView coverRoundAngle;
    @BindView(R.id.cover_heart_time)
    DetailLinearView coverHeartTime;
    @BindView(R.id.cover_angle)
    DetailLinearView coverAngle;
    @BindView(R.id.cover_lost_day)
    DetailLinearView coverLostDay;
    @BindView(R.id.cover_signal)
    DetailLinearView coverSignal;
    @BindView(R.id.cover_electricity)
    DetailLinearView coverElectricity;
    @BindView(R.id.cover_device_number)
    DetailLinearView coverDeviceNumber;
    @BindView(R.id.ll_cover)
    LinearLayout llCover;
    @BindView(R.id.hydraulic_heart_time)
    DetailLinearView hydraulicHeartTime;
    @BindView(R.id.hydraulic_round_angle)
    DetailLinearView hydraulicRoundAngle;
    @BindView(R.id.hydraulic_angle)
    DetailLinearView hydraulicAngle;
    @BindView(R.id.hydraulic_temperature)
    DetailLinearView hydraulicTemperature;
    @BindView(R.id.hydraulic_lost_day)
    DetailLinearView hydraulicLostDay;
    @BindView(R.id.hydraulic_signal)
    DetailLinearView hydraulicSignal;
    @BindView(R.id.hydraulic_electricity)
    DetailLinearView hydraulicElectricity;
    @BindView(R.id.hydraulic_device_number)
    DetailLinearView hydraulicDeviceNumber;
    @BindView(R.id.txt_heart_history)
    TextView txtHeartHistory;
    @BindView(R.id.item_address)
    DetailLinearView itemAddress;
    @BindView(R.id.item_lng)
    DetailLinearView itemLng;
    @BindView(R.id.item_lat)
    DetailLinearView itemLat;
    @BindView(R.id.item_block)
    DetailLinearView itemBlock;
    @BindView(R.id.item_install_person)
    DetailLinearView itemInstallPerson;
    @BindView(R.id.item_device_type)
    DetailLinearView itemDeviceType;
    @BindView(R.id.item_assetNo)
    DetailLinearView itemAssetNo;
    @BindView(R.id.item_manage_company)
    DetailLinearView itemManageCompany;
    @BindView(R.id.item_device_state)
    DetailLinearView itemDeviceState;
    @BindView(R.id.hydraulic_version)
    DetailLinearView hydraulicVersion;
    @BindView(R.id.hydraulic_hard_version)
    DetailLinearView hydraulicHardVersion;
    @BindView(R.id.ll_hydraulic)
    LinearLayout llHydraulic;
    @BindView(R.id.hydraulic_value)
    DetailLinearView hydraulicValue;
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    @BindView(R.id.iv_four)
    ImageView ivFour;
    @BindView(R.id.iv_five)
    ImageView ivFive;
    @BindView(R.id.item_device_name)
    DetailLinearView itemDeviceName;
    @BindView(R.id.item_camera)
    DetailLinearView itemCamera;

    /**
     * Optional listener for device state changes. It is set through setmCallBack and null-checked
     * before use.
     */
    DeviceStateCallBack mCallBack;

    View view;
    DeviceDetailPresenter mPresenter;
    /**
     * Starts as an empty response, so gotoReInstall, reInstall and onClick can read it before any
     * load. onClick still checks data.data and its device before using them.
     */
    DeviceDetailHydrant data = new DeviceDetailHydrant();
    private DeviceDetailHydrant.DataBean.DeviceBean hydrantDevice;
    private DeviceDetailHydrant.DataBean.HydraulicHeartBean hydraulicHeart;
    private DeviceDetailHydrant.DataBean.StuffyCoverHeartBean stuffyCoverHeart;
    /**
     * Camera id for the monitor row. It is 0 when the latest load had no camera.
     */
    private int videoID;
    /**
     * Taken from the intent's deviceID extra. It is 0 when the extra is absent or the fragment had
     * no activity at creation.
     */
    private int deviceID;
    /**
     * Holds the photo views in the same order as the picture names in setViewData, so index i
     * pairs thumbnail i, full image i and view i.
     */
    private List<ImageView> imgList = new ArrayList<>();

    public DetailHydrantFragment() {
    }

    public void setmCallBack(DeviceStateCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }


    /**
     * Binding must happen before the image views are added to imgList. The presenter must be
     * attached before getHydrantDetail so the reply has a view to report to. Without an activity,
     * no request is sent.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_detail_hydrant, container, false);
        ButterKnife.bind(this, view);
        imgList.add(ivOne);
        imgList.add(ivTwo);
        imgList.add(ivThree);
        imgList.add(ivFour);
        imgList.add(ivFive);
        mPresenter = new DeviceDetailPresenter(getActivity());
        mPresenter.attachHydrantView(this);
        mPresenter.onCreate();
        if (getActivity() != null) {
            deviceID = getActivity().getIntent().getIntExtra("deviceID", 0);
            mPresenter.getHydrantDetail(deviceID);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter started in onCreateView, so no answer reaches a destroyed fragment.
        mPresenter.onStop();
    }

    /**
     * Starts the reinstall screen from the fragment itself, passing the last loaded detail, or the
     * initial empty one if nothing has loaded. reInstall differs by starting it for a result
     * through the activity.
     */
    public void gotoReInstall() {
        Intent intent = new Intent(getActivity(), ReInstallHydrantActivity.class);
        intent.putExtra("deviceDetail", data);
        startActivity(intent);
    }

    /**
     * Requires hydrant.data and its device to be non-null, which onHydrantDetailSuccess
     * guarantees. Most rows come from the hydrant argument, but the camera row and videoID are
     * read from the data field, so that field must already hold the same response.
     */
    public void setViewData(DeviceDetailHydrant hydrant) {
        hydraulicHeart = hydrant.data.hydraulicHeart;
        stuffyCoverHeart = hydrant.data.stuffyCoverHeart;
        hydrantDevice = hydrant.data.device;
        itemDeviceName.setText(hydrantDevice.deviceName);
        itemDeviceState.setText(DeviceKindUtils.getStatusStringByHydrant(hydrantDevice));
        itemDeviceState.setTextColor(DeviceKindUtils.getStatusColorByHydrant(hydrantDevice));
        itemManageCompany.setText(hydrantDevice.coName);
        itemAssetNo.setText(hydrantDevice.assetNo);
        itemDeviceType.setText(DeviceKindUtils.getKindContentByEnmu(hydrantDevice.firehydrantType));
        itemInstallPerson.setText(hydrantDevice.createUserName);
        itemBlock.setText(hydrantDevice.path);
        // Going by the code, the longitude row shows pointY and the latitude row shows pointX. The
        // empty-string prefix turns the numbers into text.
        itemLng.setText("" + hydrantDevice.pointY);
        itemLat.setText("" + hydrantDevice.pointX);
        itemDetailPhone.setText(hydrantDevice.devicePhones);
        itemAddress.setText(hydrantDevice.addr);
        itemCamera.setText(data.data.device.videoAssetNo);

        // The monitor row follows the latest load: no video hides the row and clears videoID.
        if (data.data.device.videoID > 0) {
            mItemMonitor.setVisibility(View.VISIBLE);
            videoID = data.data.device.videoID;
        } else {
            mItemMonitor.setVisibility(View.GONE);
            videoID = 0;
        }
        // Each sensor section is shown only when its heartbeat object is present and is hidden
        // otherwise. When it is shown, its lost-day row is always hidden.
        if (hydraulicHeart != null) {
            llHydraulic.setVisibility(View.VISIBLE);
            hydraulicDeviceNumber.setText(hydraulicHeart.deviceNo);
            hydraulicHeartTime.setText(hydraulicHeart.time);
            // Units are appended to the raw values: degrees for both angles, MPa for pressure,
            // Celsius for temperature, db for signal and percent for battery.
            hydraulicAngle.setText(hydraulicHeart.iAngle + "度");
            hydraulicRoundAngle.setText(hydraulicHeart.rAngle + "度");
            hydraulicValue.setText(hydraulicHeart.pressure + "MPa");
            hydraulicTemperature.setText(hydraulicHeart.temperature + "℃");
            hydraulicSignal.setText(hydraulicHeart.signal + "db");
            // The cast drops any fractional part before the signal icon is chosen. For example, a
            // signal of 17.8 picks the icon for 17.
            hydraulicSignal.setImgSrc(DeviceKindUtils.getSignalImgByNumber((int) hydraulicHeart.signal));
            hydraulicElectricity.setText(hydraulicHeart.electricity + "%");
            hydraulicVersion.setText("" + hydraulicHeart.softVer);
            hydraulicLostDay.setVisibility(View.GONE);
            hydraulicHardVersion.setText(hydraulicHeart.hardVer);
        } else llHydraulic.setVisibility(View.GONE);
        // Fills the cover unit the same way as the hydraulic one, but it has no pressure row.
        if (stuffyCoverHeart != null) {
            llCover.setVisibility(View.VISIBLE);
            coverDeviceNumber.setText(stuffyCoverHeart.deviceNo);
            coverHeartTime.setText(stuffyCoverHeart.time);
            coverAngle.setText(stuffyCoverHeart.iAngle + "度");
            coverRoundAngle.setText(stuffyCoverHeart.rAngle + "度");
            coverTemperature.setText(stuffyCoverHeart.temperature + "℃");
            coverSignal.setText(stuffyCoverHeart.signal + "db");
            coverSignal.setImgSrc(DeviceKindUtils.getSignalImgByNumber((int) stuffyCoverHeart.signal));
            coverElectricity.setText(stuffyCoverHeart.electricity + "%");
            coverVersion.setText("" + stuffyCoverHeart.softVer);
            coverLostDay.setVisibility(View.GONE);
            coverHardVersion.setText(stuffyCoverHeart.hardVer);
        } else llCover.setVisibility(View.GONE);

        // Without picture names nothing here runs, so the five image views keep whatever image and
        // click listener they had before.
        if (hydrantDevice.firehydrantPic != null) {
            List<String> thumimgs = new ArrayList<>();
            // Thumbnails are loaded from the thumbnail path and full images directly from
            // total/firehydrant/. Both lists use the order firehydrant, cover, manometer,
            // talbeWell, panorama.
            thumimgs.add(Constant.BASE_URL + "total/firehydrant/thumbnail/" + hydrantDevice.firehydrantPic.firehydrant);
            thumimgs.add(Constant.BASE_URL + "total/firehydrant/thumbnail/" + hydrantDevice.firehydrantPic.cover);
            thumimgs.add(Constant.BASE_URL + "total/firehydrant/thumbnail/" + hydrantDevice.firehydrantPic.manometer);
            thumimgs.add(Constant.BASE_URL + "total/firehydrant/thumbnail/" + hydrantDevice.firehydrantPic.talbeWell);
            thumimgs.add(Constant.BASE_URL + "total/firehydrant/thumbnail/" + hydrantDevice.firehydrantPic.panorama);

            String[] paths = new String[]{Constant.BASE_URL + "total/firehydrant/" + hydrantDevice.firehydrantPic.firehydrant,
                    Constant.BASE_URL + "total/firehydrant/" + hydrantDevice.firehydrantPic.cover,
                    Constant.BASE_URL + "total/firehydrant/" + hydrantDevice.firehydrantPic.manometer,
                    Constant.BASE_URL + "total/firehydrant/" + hydrantDevice.firehydrantPic.talbeWell,
                    Constant.BASE_URL + "total/firehydrant/" + hydrantDevice.firehydrantPic.panorama,};

            // The bound of five matches the sizes of thumimgs, paths and imgList. ind is an
            // effectively final copy of i that the listener can capture. For example, at index 2
            // the view shows the manometer thumbnail, and a tap opens the viewer at the full
            // manometer image.
            for (int i = 0; i < 5; i++) {
                int ind = i;

                // The same drawable serves as placeholder and error image, so a missing or failed
                // picture looks like one that is still loading.
                Glide.with(this).load(thumimgs.get(i)).
                        placeholder(R.drawable.ic_wait_pic)
                        .error(R.drawable.ic_wait_pic).into(imgList.get(i));

                imgList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new PhotoViewDialog(getActivity(), paths, ind).show();
                    }
                });
            }
        }
    }

    /**
     * Load failures are not shown to the user. The view and data keep their previous contents.
     */
    @Override
    public void onDataFailed(String msg) {

    }

    /**
     * Returns the text of the asset row, so the result reflects the last displayed load rather
     * than reading data.
     */
    @Override
    public String getAssetNo() {
        return itemAssetNo.getItemValue();
    }

    @Override
    public void onHydrantDetailSuccess(DeviceDetailHydrant data) {
        // A response without data or without a device, or one arriving after the fragment is
        // detached, is dropped entirely. The state callback and the view are left untouched.
        if (data.data != null && getActivity() != null) {
            if (data.data.device != null) {
                DeviceDetailsActivity activity = (DeviceDetailsActivity) getActivity();
                // Shares the collection unit ids with the host activity through its static field,
                // before the view is refilled.
                DeviceDetailsActivity.units = data.data.device.collectionUnitID;
                if (mCallBack != null) {
                    mCallBack.onDeviceStateChange(data.data.device.deviceState);
                }
                // Must come before setViewData, which reads the camera row and videoID from this
                // field.
                this.data = data;
                setViewData(data);
            }
        }
    }

    /**
     * Handles both clickable rows and tells them apart by view id.
     */
    @OnClick({R.id.txt_heart_history, R.id.item_monitor})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.txt_heart_history:
                // Clicks are ignored until a load has supplied a device.
                if (data.data == null || data.data.device == null) break;
                Intent intent = new Intent(getContext(), DeviceHeartHistoryActivity.class);
                // Passes the keys of collectionUnitID as an integer list under the deviceDetail
                // extra.
                intent.putIntegerArrayListExtra("deviceDetail", new ArrayList<>(data.data.device.collectionUnitID.keySet()));
                startActivity(intent);
                break;
            // videoID is 0 when the last load had no camera, but in that case the monitor row is
            // hidden and cannot be clicked.
            case R.id.item_monitor:
                intent = new Intent(getActivity(), MonitorPlayActivity.class);
                intent.putExtra("videoID", videoID);
                startActivity(intent);
                break;
        }
    }

    /**
     * Reloads by reading the intent's deviceID again instead of using the stored field. A
     * NullPointerException, for example with no activity attached or no presenter before
     * onCreateView, is printed and the reload is skipped.
     */
    public void flashDeviceDetail() {
        try {
            mPresenter.getHydrantDetail(getActivity().getIntent().getIntExtra("deviceID", 0));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads with the deviceID read in onCreateView, so the presenter must already exist.
     */
    @Override
    public void updateDetail() {
        mPresenter.getHydrantDetail(deviceID);
    }

    /**
     * The reinstall screen is started through the activity with request code 1, so the result
     * arrives in the host activity's onActivityResult and not in this fragment's. Nothing happens
     * when the fragment is detached.
     */
    @Override
    public void reInstall() {

        if (getActivity() == null) return;
        Intent intent = new Intent(getActivity(), ReInstallHydrantActivity.class);
        intent.putExtra("deviceDetail", data);
        getActivity().startActivityForResult(intent, 1);
    }
}
