/*
 * Shows the details of one light-box device and turns button taps into device operations.
 * onCreateView reads the device id from the host activity's intent and asks DeviceDetailPresenter
 * for the detail record. The answer arrives in onLightBoxDetailSuccess, which fills the bound
 * views, sets the operation button labels and loads five photos. Taps are passed to the activity's
 * DeviceOperateListener, and the presenter is asked again through updateDetail. The last record is
 * kept in data so that getDeviceNum and reInstall can reuse it without another request.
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
import com.garrora.universalthingssystem.ui.activity.MonitorPlayActivity;
import com.garrora.universalthingssystem.ui.activity.ReInstallLightBoxActivity;
import com.garrora.universalthingssystem.ui.dialog.PhotoViewDialog;
import com.garrora.universalthingssystem.ui.fragment.DeviceStateCallBack;
import com.garrora.universalthingssystem.utils.ColorUtil;
import com.garrora.universalthingssystem.utils.DeviceKindUtils;
import com.garrora.universalthingssystem.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's light-box view, as an operate callback and as the activity's source of
 * the asset number, so each of these entry points shares the fields below.
 */
public class DetailLightBoxFragment extends Fragment implements DeviceDetailView.LightBoxDetailView, OnOperateCallback, DeviceDetailsActivity.IGetAssetNo {


    private static final String TAG = "DetailLightBoxFragment";
    private DeviceDetailsActivity.DeviceOperateListener mDeviceOperateListener;
    View view;
    @BindView(R.id.tv_alarm_state)
    TextView tvAlarmState;
    @BindView(R.id.item_detail_asset)
    TextView itemDetailAsset;
    @BindView(R.id.tv_last_time)
    TextView tvLastTime;
    @BindView(R.id.item_detail_person)
    TextView itemDetailPerson;
    @BindView(R.id.item_detail_state)
    TextView itemDetailState;
    @BindView(R.id.tv_device_state)
    TextView tvDeviceState;
    @BindView(R.id.item_detail_area)
    TextView itemDetailArea;
    @BindView(R.id.item_detail_latitude)
    TextView itemDetailLatitude;
    @BindView(R.id.item_detail_longitude)
    TextView itemDetailLongitude;
    @BindView(R.id.item_detail_location)
    TextView itemDetailLocation;
    @BindView(R.id.item_detail_manager)
    TextView itemDetailManager;

    @BindView(R.id.item_detail_phone)
    TextView itemDetailPhone;

    @BindView(R.id.item_detail_remark)
    TextView itemDetailRemark;
    @BindView(R.id.item_environment_state)
    TextView itemEnvironmentState;
    @BindView(R.id.item_bluetooth_front)
    TextView itemBluetoothFront;
    @BindView(R.id.item_bluetooth_after)
    TextView itemBluetoothAfter;
    @BindView(R.id.item_alarm_no)
    TextView itemAlarmNo;
    @BindView(R.id.item_lost_days)
    TextView itemLostDays;
    @BindView(R.id.item_alarm_no1)
    TextView itemAlarmNo1;
    @BindView(R.id.item_new_update)
    TextView itemNewUpdate;


    @BindView(R.id.item_tilt_angle)
    TextView itemTiltAngle;
    @BindView(R.id.item_sign_strength)
    TextView itemSignStrength;
    @BindView(R.id.item_last_power)
    TextView itemLastPower;
    @BindView(R.id.item_hard_version)
    TextView itemHardVersion;
    @BindView(R.id.item_soft_version)
    TextView itemSoftVersion;

    @BindView(R.id.iv_signal)
    ImageView ivSignal;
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

    /**
     * Starts as an empty record rather than null, so getDeviceNum and reInstall can run before the
     * first answer arrives; getDeviceNum then returns "" because data.data is still null.
     */
    DeviceDetailLightBox data = new DeviceDetailLightBox();

    /**
     * Thumbnail URLs in the fixed order lightBox, alarm, nameplate, inside, panorama, rebuilt by
     * each displayPics call.
     */
    private List<String> urls = new ArrayList<>();

    /**
     * Full-size photo URLs in the same order as urls, so index i matches the i passed to showPic;
     * entries stay null until displayPics first gets a picture record.
     */
    private String[] paths = new String[5];
    @BindView(R.id.tv_install_address)
    TextView tvInstallAddress;

    /**
     * Taken from the intent once in onCreateView (0 when the extra is absent) and reused by
     * updateDetail for every reload.
     */
    private int deviceID;
    DeviceDetailPresenter mPresenter;
    @BindView(R.id.btn_device_withdrawal)
    Button btnDeviceWithdrawal;
    @BindView(R.id.btn_device_stop)
    Button btnDeviceStop;
    Unbinder unbinder;
    @BindView(R.id.cd_device_withdrawal)
    CardView cdDeviceWithdrawal;
    /**
     * Camera id copied from the last record, or 0 when the record has no positive videoID; passed
     * on to MonitorPlayActivity.
     */
    private int videoID;


    @BindView(R.id.cd_monitor)
    CardView mItemMonitor;
    @BindView(R.id.cd_analog_alarm)
    CardView mCdAnalogAlarm;
    @BindView(R.id.tv_camera)
    TextView tvCamera;
    /**
     * Cache of the last label and color computed by getDeviceStatus and getDeviceStatusColor.
     */
    private String mDeviceState;
    private int mStateColor;
    DeviceStateCallBack mCallBack;

    public void setmCallBack(DeviceStateCallBack callBack) {
        mCallBack = callBack;
    }


    /**
     * onViewClicked calls this listener for every button except the monitor and photo ones, so it
     * must be set before the user can tap them.
     */
    public void setDeviceOperateListener(DeviceDetailsActivity.DeviceOperateListener DeviceOperateListener) {
        mDeviceOperateListener = DeviceOperateListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new presenter is created each time the view is inflated, and the request is sent
        // before ButterKnife binds the views; onLightBoxDetailSuccess later checks unbinder before
        // touching any view.
        view = inflater.inflate(R.layout.fragment_detail_lightbox2, container, false);
        mPresenter = new DeviceDetailPresenter(getActivity());
        mPresenter.attachLightBoxView(this);
        mPresenter.onCreate();
        if (getActivity() != null) {
            // Reads the id from the host activity's intent, not from fragment arguments.
            deviceID = getActivity().getIntent().getIntExtra("deviceID", 0);
            mPresenter.getLightBoxDetail(deviceID);
        }
        unbinder = ButterKnife.bind(this, view);
        // The analog alarm card is only shown when the stored "canAlarm" flag is true; otherwise
        // it keeps the visibility set in the layout.
        if (SPUtils.getBoolean("canAlarm")) {
            mCdAnalogAlarm.setVisibility(View.VISIBLE);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: ");
    }

    /**
     * The order of checks decides the label. Any deviceState other than "defending" wins first,
     * then lost 2, then lost 1, then a positive alarmState. For example, state "disarmed" with
     * lost 2 gives "(其他)", while "defending" with lost 1 and alarmState 3 gives "(离线)", because
     * lost is tested before alarms.
     */
    public String getDeviceStatus(DeviceDetailLightBox.DataBean.DeviceBean deviceBean) {
        mDeviceState = "";
        if (!"defending".equals(deviceBean.deviceState)) {
            mDeviceState = "(其他)";
        } else if (deviceBean.lost == 2) {
            mDeviceState = "(失联)";
        } else if (deviceBean.lost == 1) {
            mDeviceState = "(离线)";
        } else if (deviceBean.alarmState > 0) {
            mDeviceState = "(告警)";
        } else {
            mDeviceState = "(在线)";
        }
        return mDeviceState;
    }

    /**
     * Uses the same order of checks as getDeviceStatus, so label and color always agree; for
     * example, any non-"defending" state gets ColorUtil.green.
     */
    public int getDeviceStatusColor(DeviceDetailLightBox.DataBean.DeviceBean deviceBean) {

        if (!"defending".equals(deviceBean.deviceState)) {
            mStateColor = ColorUtil.green;
        } else if (deviceBean.lost == 2) {
            mStateColor = ColorUtil.lost;
        } else if (deviceBean.lost == 1) {
            mStateColor = ColorUtil.offline;
        } else if (deviceBean.alarmState > 0) {
            mStateColor = ColorUtil.warning;
        } else {
            mStateColor = ColorUtil.online;
        }
        return mStateColor;
    }

    @Override
    public void onLightBoxDetailSuccess(DeviceDetailLightBox data) {
        // The record is stored before the guard, so getDeviceNum and reInstall see the newest
        // answer even when the views are already unbound and nothing is drawn.
        this.data = data;
        if (unbinder == null || this.data.data == null) {
            return;
        }
        if (this.data.data.device != null) {
            DeviceDetailsActivity activity = (DeviceDetailsActivity) getActivity();
            // Publishes the collection unit id through a static field of DeviceDetailsActivity,
            // which is shared by every instance of that activity.
            DeviceDetailsActivity.units = this.data.data.device.collectionUnitID;
            // Sets the arm, disarm and stop labels that onViewClicked later reads back to choose
            // the operation.
            changeHandleBntDeviceState(this.data.data.device.deviceState);
            // The monitor card is only made visible when videoID is positive. With no positive
            // videoID, the card is hidden and videoID is cleared.
            if (this.data.data.device.videoID > 0) {
                mItemMonitor.setVisibility(View.VISIBLE);
                videoID = this.data.data.device.videoID;
            } else {
                mItemMonitor.setVisibility(View.GONE);
                videoID = 0;
            }
            itemDetailAsset.setText(data.data.device.assetNo);
            itemDetailPerson.setText(data.data.device.createUserName);
            itemDetailArea.setText(data.data.device.area.areaName);
            tvInstallAddress.setText(data.data.device.location);

            // Appending "" turns the numeric alarm state into text for setText.
            tvAlarmState.setText(data.data.device.alarmState + "");
            // Coordinates are cut to their first ten characters; for example, pointY 113.123456789
            // is shown as "113.123456". pointY is labelled as longitude and pointX as latitude.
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
            tvCamera.setText(this.data.data.device.videoAssetNo);
            itemDetailLocation.setText(data.data.device.addr);
            itemDetailManager.setText(data.data.device.coName);
            tvLastTime.setText(this.data.data.device.updateTime);
            // Two status displays are filled: itemDetailState comes from DeviceKindUtils, and
            // tvDeviceState comes from this fragment's own getDeviceStatus rules.
            itemDetailState.setText(DeviceKindUtils.getStatusStringByLightBox(this.data.data.device));
            itemDetailState.setTextColor(DeviceKindUtils.getStatusColorByLightBox(this.data.data.device));
            tvDeviceState.setText(getDeviceStatus(data.data.device));
            tvDeviceState.setTextColor(getDeviceStatusColor(data.data.device));
            itemBluetoothFront.setText(data.data.device.frontLockNo);
            itemBluetoothAfter.setText(data.data.device.afterLockNo);

            // An alarm number of 16 or more characters is split over two lines of 8 characters,
            // and anything after the 16th character is not shown. For example, an 18-character
            // number shows characters 0 to 7 and 8 to 15. Shorter numbers are shown whole with the
            // second line hidden, and null shows "-".
            if (data.data.device.lightBoxAlarmNo != null) {
                if (data.data.device.lightBoxAlarmNo.length() >= 16) {
                    itemAlarmNo.setText(data.data.device.lightBoxAlarmNo.substring(0, 8));
                    itemAlarmNo1.setText(data.data.device.lightBoxAlarmNo.substring(8, 16));
                    itemAlarmNo1.setVisibility(View.VISIBLE);
                } else {
                    itemAlarmNo.setText(data.data.device.lightBoxAlarmNo);
                    itemAlarmNo1.setVisibility(View.GONE);
                }
            } else {
                itemAlarmNo.setText("-");
                itemAlarmNo1.setVisibility(View.GONE);
            }
            // Shows the raw lost value, which is the same field getDeviceStatus reads as the codes
            // 1 and 2.
            itemLostDays.setText(data.data.device.lost + "");
            itemDetailPhone.setText(data.data.device.devicePhones);
            //设备备注
            itemDetailRemark.setText(data.data.device.remark);
            itemEnvironmentState.setText(DeviceKindUtils.getEnvironment(data.data.device.environmentalState));
        }

        // The heartbeat block is read even when device is null, and it fills signal, time, angle,
        // power and version fields only when it is present.
        DeviceDetailLightBox.DataBean.LightBoxAlarmHeartBean heartBean = data.data.lightBoxAlarmHeart;
        if (heartBean != null) {
            ivSignal.setBackgroundResource(DeviceKindUtils.getSignalImgByNumber(heartBean.signal));
            itemNewUpdate.setText(heartBean.time);
            itemTiltAngle.setText(heartBean.triggerAngle + "");
            // The signal value is shown with a "db" suffix, and the same number also picks the
            // signal icon above.
            itemSignStrength.setText(heartBean.signal + "db");
            itemLastPower.setText(heartBean.electricity + "");
            itemHardVersion.setText(heartBean.hardVer + "");
            itemSoftVersion.setText(heartBean.softVer + "");
        }

        // Photos are loaded only for a record that has a device, because the picture names live on
        // the device bean.
        if (this.data.data.device != null) {
            displayPics(this.data.data.device.lightBoxPic);
        }
    }

    /**
     * Returns the full, unsplit alarm number from the last record, or "" when no device has been
     * loaded yet.
     */
    public String getDeviceNum() {
        if (data != null && data.data != null && data.data.device != null) {
            return data.data.device.lightBoxAlarmNo;
        }
        return "";
    }


    /**
     * Builds thumbnail URLs for display and full-size URLs for the photo dialog. A null picture
     * record clears urls but leaves paths as an earlier call set them, or null before any call.
     */
    private void displayPics(DeviceDetailLightBox.DataBean.DeviceBean.LightBoxPicBean lightBoxPic) {
        urls.clear();
        if (lightBoxPic == null) {
            return;
        }
        // A missing file name becomes "", so that URL ends at the thumbnail folder and Glide shows
        // its error image.
        urls.add(Constant.BASE_URL + "total/" + "lightBox" + "/" + "thumbnail/" + (lightBoxPic.lightBox != null ? lightBoxPic.lightBox : ""));
        urls.add(Constant.BASE_URL + "total/" + "lightBox" + "/" + "thumbnail/" + (lightBoxPic.alarm != null ? lightBoxPic.alarm : ""));
        urls.add(Constant.BASE_URL + "total/" + "lightBox" + "/" + "thumbnail/" + (lightBoxPic.nameplate != null ? lightBoxPic.nameplate : ""));
        urls.add(Constant.BASE_URL + "total/" + "lightBox" + "/" + "thumbnail/" + (lightBoxPic.inside != null ? lightBoxPic.inside : ""));
        urls.add(Constant.BASE_URL + "total/" + "lightBox" + "/" + "thumbnail/" + (lightBoxPic.panorama != null ? lightBoxPic.panorama : ""));
        // Each thumbnail shows ic_loading while loading and ic_error_laod_s if the load fails;
        // index i of urls goes into the i-th ImageView.
        Glide.with(getActivity())
                .load(urls.get(0))
                .placeholder(R.drawable.ic_loading)
                .error(R.drawable.ic_error_laod_s)
                .into(imgLightBox);
        Glide.with(getActivity())
                .load(urls.get(1))
                .placeholder(R.drawable.ic_loading)
                .error(R.drawable.ic_error_laod_s)
                .into(imgAlarm);
        Glide.with(getActivity())
                .load(urls.get(2))
                .placeholder(R.drawable.ic_loading)
                .error(R.drawable.ic_error_laod_s)
                .into(imgNameplate);
        Glide.with(getActivity())
                .load(urls.get(3))
                .placeholder(R.drawable.ic_loading)
                .error(R.drawable.ic_error_laod_s)
                .into(imgInside);
        Glide.with(getActivity())
                .load(urls.get(4))
                .placeholder(R.drawable.ic_loading)
                .error(R.drawable.ic_error_laod_s)
                .into(imgPanorama);


        // These are the same names without the "thumbnail/" segment, and they are what showPic
        // opens.
        paths[0] = Constant.BASE_URL + "total/" + "lightBox" + "/" + (lightBoxPic.lightBox != null ? lightBoxPic.lightBox : "");
        paths[1] = Constant.BASE_URL + "total/" + "lightBox" + "/" + (lightBoxPic.alarm != null ? lightBoxPic.alarm : "");
        paths[2] = Constant.BASE_URL + "total/" + "lightBox" + "/" + (lightBoxPic.nameplate != null ? lightBoxPic.nameplate : "");
        paths[3] = Constant.BASE_URL + "total/" + "lightBox" + "/" + (lightBoxPic.inside != null ? lightBoxPic.inside : "");
        paths[4] = Constant.BASE_URL + "total/" + "lightBox" + "/" + (lightBoxPic.panorama != null ? lightBoxPic.panorama : "");

    }


    @Override
    public void onDataFailed(String msg) {

    }

    /**
     * Reads the text shown on screen rather than data, so it reflects the last record that reached
     * the views.
     */
    @Override
    public String getAssetNo() {
        return itemDetailAsset.getText().toString();
    }

    /**
     * Setting unbinder to null marks the views as gone; onLightBoxDetailSuccess then stores new
     * data but skips drawing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        unbinder = null;
    }

    /**
     * The button labels act as the device state that onViewClicked reads back. "disabled" hides
     * the arm and disarm card, "deleted" closes the host activity, and any other value leaves the
     * buttons unchanged.
     */
    public void changeHandleBntDeviceState(String deviceState) {
        if (deviceState == null) {
            return;
        }
        switch (deviceState) {
            case "defending":
                cdDeviceWithdrawal.setVisibility(View.VISIBLE);
                btnDeviceWithdrawal.setText("设备撤防");
                btnDeviceStop.setText("设备停用");
                break;
            case "disabled":
                btnDeviceStop.setText("设备启用");
                cdDeviceWithdrawal.setVisibility(View.GONE);
                break;
            case "disarmed":
                cdDeviceWithdrawal.setVisibility(View.VISIBLE);
                btnDeviceWithdrawal.setText("设备布防");
                btnDeviceStop.setText("设备停用");
                break;
            case "deleted":
                getActivity().finish();
                break;
        }
    }

    /**
     * All taps come through this one method and are chosen by view id; the operation names are
     * passed as plain strings to the listener.
     */
    @OnClick({R.id.btn_analog_alarm, R.id.btn_ble_openlock, R.id.item_detail_phone, R.id.btn_device_withdrawal, R.id.img_lightBox, R.id.img_alarm, R.id.img_nameplate, R.id.img_inside, R.id.img_panorama, R.id.btn_monitor, R.id.btn_device_dismantling, R.id.btn_device_reset, R.id.btn_device_stop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_detail_phone:
                mDeviceOperateListener.callPhone(itemDetailPhone.getText().toString());
                break;
            case R.id.btn_ble_openlock:
                mDeviceOperateListener.operateDevice("开锁");
                break;
            case R.id.btn_monitor:
                // Passes the videoID from the last record; the button sits in the monitor card,
                // which is only visible when that id is positive.
                Intent intent = new Intent(getActivity(), MonitorPlayActivity.class);
                intent.putExtra("videoID", videoID);
                startActivity(intent);
                break;
            case R.id.btn_device_withdrawal:
                // The choice depends on the exact label text set in changeHandleBntDeviceState, so
                // the two strings must stay identical in both places.
                if (btnDeviceWithdrawal.getText().toString().equals("设备布防")) {
                    mDeviceOperateListener.operateDevice("布防");
                } else {
                    mDeviceOperateListener.operateDevice("撤防");
                }
                break;
            case R.id.btn_device_stop:
                // Same as above: the label "设备启用" is set only for the "disabled" state, so a tap
                // then asks to enable, and any other label asks to stop.
                if (btnDeviceStop.getText().toString().equals("设备启用")) {
                    mDeviceOperateListener.operateDevice("启用");
                } else {
                    mDeviceOperateListener.operateDevice("停用");
                }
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
            case R.id.img_lightBox:
                showPic(0);
                break;
            case R.id.img_alarm:
                showPic(1);
                break;
            case R.id.img_nameplate:
                showPic(2);
                break;
            case R.id.img_inside:
                showPic(3);
                break;
            case R.id.img_panorama:
                showPic(4);
                break;
        }
    }

    /**
     * Sends the same request again with the stored deviceID; the answer comes back through
     * onLightBoxDetailSuccess and redraws everything.
     */
    @Override
    public void updateDetail() {
        mPresenter.getLightBoxDetail(deviceID);
    }

    /**
     * Sends the whole last record as an extra. Because the activity starts it, the result goes to
     * the activity's onActivityResult with request code 1, not straight to this fragment's.
     */
    @Override
    public void reInstall() {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), ReInstallLightBoxActivity.class);
        intent.putExtra("deviceDetail", data);
        getActivity().startActivityForResult(intent, 1);
    }

    public void gotoReInstall() {

    }

    /**
     * Gives the dialog all five full-size URLs and the tapped index, so it opens on that photo;
     * before any pictures are loaded, the entries are null.
     */
    private void showPic(int pos) {
        new PhotoViewDialog(getActivity(), paths, pos).show();
    }
}
