/*
 * Shows the detail of one light-box device. onCreateView reads the "deviceID" extra from the host
 * activity's intent and asks a DeviceDetailPresenter for its detail. The answer comes back in
 * onLightBoxDetailSuccess, which stores it in data and fills the rows, the five photos and the
 * monitor row. The click handlers read the stored data, videoID and paths when the click happens,
 * not when the view is built. The host can call updateDetail to reload with the same deviceID,
 * reInstall to pass the stored response on, and getAssetNo to read the asset row back.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.Constant;
import com.garrora.universalthingssystem.http.entity.DeviceDetailLightBox;
import com.garrora.universalthingssystem.http.presenter.DeviceDetailPresenter;
import com.garrora.universalthingssystem.http.view.DeviceDetailView;
import com.garrora.universalthingssystem.http.view.OnOperateCallback;
import com.garrora.universalthingssystem.ui.activity.DeviceDetailsActivity;
import com.garrora.universalthingssystem.ui.activity.DeviceHeartHistoryActivity;
import com.garrora.universalthingssystem.ui.activity.MonitorPlayActivity;
import com.garrora.universalthingssystem.ui.activity.ReInstallLightBoxActivity;
import com.garrora.universalthingssystem.ui.dialog.PhotoViewDialog;
import com.garrora.universalthingssystem.ui.widgets.DetailLinearView;
import com.garrora.universalthingssystem.utils.DeviceKindUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's light-box view and as the host activity's source of the asset number;
 * the overridden methods are its only entry points from outside besides setmCallBack.
 */
public class DetailLightBoxFragment extends Fragment implements DeviceDetailView.LightBoxDetailView, OnOperateCallback, DeviceDetailsActivity.IGetAssetNo {
    private static final String TAG = "DetailLightBoxFragment";
    /**
     * Holds the binding made in onCreateView; onDestroyView releases it, and from then on the
     * bound view fields are null.
     */
    Unbinder unbinder;
    @BindView(R.id.item_detail_asset)
    DetailLinearView itemDetailAsset;
    @BindView(R.id.item_detail_person)
    DetailLinearView itemDetailPerson;
    @BindView(R.id.item_detail_area)
    DetailLinearView itemDetailArea;
    @BindView(R.id.item_detail_longitude)
    DetailLinearView itemDetailLongitude;
    @BindView(R.id.item_detail_latitude)
    DetailLinearView itemDetailLatitude;
    @BindView(R.id.item_detail_location)
    DetailLinearView itemDetailLocation;
    @BindView(R.id.item_detail_manager)
    DetailLinearView itemDetailManager;
    @BindView(R.id.item_detail_state)
    DetailLinearView itemDetailState;
    @BindView(R.id.item_detail_remark)
    DetailLinearView itemDetailRemark;
    @BindView(R.id.item_bluetooth_front)
    DetailLinearView itemBluetoothFront;
    @BindView(R.id.item_bluetooth_after)
    DetailLinearView itemBluetoothAfter;
    @BindView(R.id.item_alarm_no)
    DetailLinearView itemAlarmNo;
    @BindView(R.id.item_new_update)
    DetailLinearView itemNewUpdate;
    @BindView(R.id.item_tilt_angle)
    DetailLinearView itemTiltAngle;
    @BindView(R.id.item_sign_strength)
    DetailLinearView itemSignStrength;
    @BindView(R.id.item_last_power)
    DetailLinearView itemLastPower;
    @BindView(R.id.item_lost_days)
    DetailLinearView itemLostDays;
    @BindView(R.id.item_hard_version)
    DetailLinearView itemHardVersion;
    @BindView(R.id.img_lightBox)
    ImageView imgLightBox;
    @BindView(R.id.img_alarm)
    ImageView imgAlarm;
    @BindView(R.id.img_nameplate)
    ImageView imgNameplate;
    @BindView(R.id.img_inside)
    ImageView imgInside;
    @BindView(R.id.img_panorama)
    ImageView imgPanorama;
    @BindView(R.id.item_environment_state)
    DetailLinearView itemEnvironmentState;
    @BindView(R.id.txt_heart_history)
    TextView txtHeartHistory;
    @BindView(R.id.item_device_name)
    DetailLinearView itemDeviceName;
    @BindView(R.id.item_soft_version)
    DetailLinearView itemSoftVersion;
    @BindView(R.id.item_monitor)
    DetailLinearView mItemMonitor;
    @BindView(R.id.item_detail_phone)
    DetailLinearView itemDetailPhone;
    @BindView(R.id.item_camera)
    DetailLinearView itemCamera;
    /**
     * A new presenter is made for each view in onCreateView and stopped in onDestroy.
     */
    DeviceDetailPresenter mPresenter;
    /**
     * Kept so that updateDetail can repeat the first request; it is 0 when the intent has no
     * "deviceID" extra.
     */
    private int deviceID;
    View view;
    /**
     * Handed to MonitorPlayActivity; it only changes when a response with a device arrives.
     */
    private int videoID;
    /**
     * Optional; while it is null, device state changes are not reported.
     */
    DeviceStateCallBack mCallBack;

    public void setmCallBack(DeviceStateCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_detail_lightbox, container, false);
        // The view is attached and the presenter started before the first detail request is sent.
        mPresenter = new DeviceDetailPresenter(getActivity());
        mPresenter.attachLightBoxView(this);
        mPresenter.onCreate();
        if (getActivity() != null) {
            deviceID = getActivity().getIntent().getIntExtra("deviceID", 0);
            mPresenter.getLightBoxDetail(deviceID);
        }
        // Fills the annotated fields and wires the @OnClick handler; txtHeartHistory is only
        // usable after this call.
        unbinder = ButterKnife.bind(this, view);
        txtHeartHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), DeviceHeartHistoryActivity.class);
                // Reads the collection unit IDs from whatever response is stored when the click
                // happens.
                if (data == null || data.data == null || data.data.device == null)
                    return;
                // The unit IDs are the keys of the collectionUnitID map, copied into an ArrayList
                // as the extra needs; their order is the map's key order.
                intent.putIntegerArrayListExtra("deviceDetail", new ArrayList<>(data.data.device.collectionUnitID.keySet()));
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
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.e(TAG, "onActivityResult: ");
    }

    /**
     * Starts as an empty response object, not null, and each successful answer replaces it;
     * getDeviceNum, reInstall and the heart-history click read it.
     */
    DeviceDetailLightBox data = new DeviceDetailLightBox();

    @Override
    public void onLightBoxDetailSuccess(DeviceDetailLightBox data) {
        // Stored before the checks, so an answer that has no data, or that arrives after the view
        // is gone, still becomes the current data.
        this.data = data;
        if (data.data == null || getView() == null || getActivity() == null) {
            return;
        }
        if (data.data.device != null) {
            // The host is cast to DeviceDetailsActivity, whose units field then refers to the same
            // map as the response.
            DeviceDetailsActivity activity = (DeviceDetailsActivity) getActivity();
            activity.units = this.data.data.device.collectionUnitID;
            if (mCallBack != null)
                mCallBack.onDeviceStateChange(data.data.device.deviceState);
            // The monitor row follows the latest response: without video it is hidden and videoID
            // is cleared.
            if (this.data.data.device.videoID > 0) {
                mItemMonitor.setVisibility(View.VISIBLE);
                videoID = this.data.data.device.videoID;
            } else {
                mItemMonitor.setVisibility(View.GONE);
                videoID = 0;
            }
            itemDeviceName.setText(data.data.device.deviceName);
            itemDetailAsset.setText(data.data.device.assetNo);
            itemDetailPerson.setText(data.data.device.createUserName);
            itemDetailArea.setText(data.data.device.area.areaName);
            // Numeric fields become text by concatenation with an empty string, so a value of 12.5
            // shows as "12.5".
            itemDetailLongitude.setText(data.data.device.pointY + "");
            itemDetailLatitude.setText(data.data.device.pointX + "");
            itemDetailLocation.setText(data.data.device.addr);
            itemDetailManager.setText(data.data.device.coName);
            // Status text and colour both come from the whole device object, so they always
            // describe the same state.
            itemDetailState.setText(DeviceKindUtils.getStatusStringByLightBox(this.data.data.device));
            itemDetailState.setTextColor(DeviceKindUtils.getStatusColorByLightBox(this.data.data.device));
            itemBluetoothFront.setText(data.data.device.frontLockNo);
            itemBluetoothAfter.setText(data.data.device.afterLockNo);
            itemAlarmNo.setText(data.data.device.lightBoxAlarmNo);
            itemNewUpdate.setText(data.data.device.updateTime);
            itemLostDays.setText(data.data.device.lost + "");
            itemDetailPhone.setText(data.data.device.devicePhones);
            itemCamera.setText(this.data.data.device.videoAssetNo);
            itemDetailRemark.setText(data.data.device.remark);
            itemEnvironmentState.setText(DeviceKindUtils.getEnvironment(data.data.device.environmentalState));
        }
        // The heart readings are handled apart from the device, so they fill their rows even when
        // the response has no device.
        DeviceDetailLightBox.DataBean.LightBoxAlarmHeartBean lightBoxAlarmHeart = data.data.lightBoxAlarmHeart;
        if (lightBoxAlarmHeart != null) {
            itemTiltAngle.setText(lightBoxAlarmHeart.triggerAngle + "");
            itemSignStrength.setText(lightBoxAlarmHeart.signal + "");
            itemLastPower.setText(lightBoxAlarmHeart.electricity + "");
            itemHardVersion.setText(lightBoxAlarmHeart.hardVer + "");
            itemSoftVersion.setText(lightBoxAlarmHeart.softVer + "");
        }

        // Rebuilds the photo URLs from scratch on every response that has a device.
        if (this.data.data.device != null)
            displayPics(this.data.data.device.lightBoxPic);
    }

    public void gotoReInstall() {

    }

    /**
     * Returns the alarm number of the stored device, or an empty string until a response with a
     * device has arrived.
     */
    public String getDeviceNum() {
        if (data != null && data.data != null && data.data.device != null)
            return data.data.device.lightBoxAlarmNo;
        return "";
    }

    @Override
    public void onDataFailed(String message) {

    }

    /**
     * Each photo name gives two addresses at the same index: a thumbnail URL loaded into its
     * ImageView and a full-size path that showPic opens. Indexes 0 to 4 are lightBox, alarm,
     * nameplate, inside and panorama, the same order onViewClicked uses. For the name "a.jpg", the
     * thumbnail is BASE_URL + "total/lightBox/thumbnail/a.jpg" and the full path is BASE_URL +
     * "total/lightBox/a.jpg"; a null name leaves the address ending in the folder.
     */
    private void displayPics(DeviceDetailLightBox.DataBean.DeviceBean.LightBoxPicBean bean) {
        // urls is emptied first so get(0) to get(4) refer to this response. When bean is null,
        // urls stays empty and paths keeps whatever it held before.
        urls.clear();
        if (bean == null)
            return;
        urls.add(Constant.BASE_URL + "total/" + "lightBox" + "/thumbnail/" + (bean.lightBox != null ? bean.lightBox : ""));
        urls.add(Constant.BASE_URL + "total/" + "lightBox" + "/thumbnail/" + (bean.alarm != null ? bean.alarm : ""));
        urls.add(Constant.BASE_URL + "total/" + "lightBox" + "/thumbnail/" + (bean.nameplate != null ? bean.nameplate : ""));
        urls.add(Constant.BASE_URL + "total/" + "lightBox" + "/thumbnail/" + (bean.inside != null ? bean.inside : ""));
        urls.add(Constant.BASE_URL + "total/" + "lightBox" + "/thumbnail/" + (bean.panorama != null ? bean.panorama : ""));

        Glide.with(getActivity()).load(urls.get(0)).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(imgLightBox);
        Glide.with(getActivity()).load(urls.get(1)).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(imgAlarm);
        Glide.with(getActivity()).load(urls.get(2)).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(imgNameplate);
        Glide.with(getActivity()).load(urls.get(3)).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(imgInside);
        Glide.with(getActivity()).load(urls.get(4)).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(imgPanorama);
        paths[0] = Constant.BASE_URL + "total/" + "lightBox" + "/" + (bean.lightBox != null ? bean.lightBox : "");
        paths[1] = Constant.BASE_URL + "total/" + "lightBox" + "/" + (bean.alarm != null ? bean.alarm : "");
        paths[2] = Constant.BASE_URL + "total/" + "lightBox" + "/" + (bean.nameplate != null ? bean.nameplate : "");
        paths[3] = Constant.BASE_URL + "total/" + "lightBox" + "/" + (bean.inside != null ? bean.inside : "");
        paths[4] = Constant.BASE_URL + "total/" + "lightBox" + "/" + (bean.panorama != null ? bean.panorama : "");
    }

    @Override
    public String getAssetNo() {
        // Reads the value currently shown in the row rather than the stored data.
        return itemDetailAsset.getItemValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Thumbnail URLs from the latest displayPics call; there are five entries after a call with a
     * photo bean.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * Full-size photo addresses in the same index order as urls; the entries are null until
     * displayPics first runs with a photo bean.
     */
    private String[] paths = new String[5];

    /**
     * Each photo view maps to its index in paths, so the dialog opens on the photo that was
     * tapped.
     */
    @OnClick({R.id.item_monitor, R.id.img_lightBox, R.id.img_alarm, R.id.img_nameplate, R.id.img_inside, R.id.img_panorama})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_monitor:
                Intent intent = new Intent(getActivity(), MonitorPlayActivity.class);
                // videoID is 0 unless the latest response carried a positive one.
                intent.putExtra("videoID", videoID);
                startActivity(intent);
                break;
            case R.id.img_alarm:
                showPic(1);
                break;
            case R.id.img_lightBox:
                showPic(0);
                break;
            case R.id.img_inside:
                showPic(3);
                break;
            case R.id.img_nameplate:
                showPic(2);
                break;
            case R.id.img_panorama:
                showPic(4);
                break;
        }
    }

    private void showPic(int index) {
        // The dialog gets the whole paths array and a starting index, so the other photos can be
        // reached from it as well.
        new PhotoViewDialog(getActivity(), paths, index).show();
    }

    @Override
    public void updateDetail() {
        // Repeats the request with the deviceID read at creation; the new answer again goes
        // through onLightBoxDetailSuccess.
        mPresenter.getLightBoxDetail(deviceID);
    }

    @Override
    public void reInstall() {
        if (getActivity() == null)
            return;
        Intent intent = new Intent(getActivity(), ReInstallLightBoxActivity.class);
        // Passes the whole stored response, which is the empty initial object if no answer has
        // arrived yet.
        intent.putExtra("deviceDetail", data);
        // Started from the activity, so the result with request code 1 goes to the activity's
        // onActivityResult, not to this fragment's.
        getActivity().startActivityForResult(intent, 1);
    }
}
