/*
 * Shows the detail page of one street light and forwards the user's actions on it. onCreateView
 * binds the views, creates and starts a DeviceDetailPresenter and a LightHandlePresenter with this
 * fragment attached to each, and requests the detail for the "deviceID" extra of the host
 * activity's intent. onLightDetailSuccess stores the result in the data field and fills the
 * labels, the operation buttons, the heartbeat values, the monitor card and the three pictures.
 * The click handler reads back the button labels to decide which operation to send to the
 * DeviceOperateListener, or it starts another activity that carries data, deviceID or videoID. The
 * unbinder field is nulled in onDestroyView, which tells onLightDetailSuccess that the views can
 * no longer be written.
 */
package com.garrora.universalthingssystem.ui.fragment.devicedetail;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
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
import com.garrora.universalthingssystem.http.entity.DeviceDetailLight;
import com.garrora.universalthingssystem.http.entity.LightHandleEntity;
import com.garrora.universalthingssystem.http.presenter.DeviceDetailPresenter;
import com.garrora.universalthingssystem.http.presenter.LightHandlePresenter;
import com.garrora.universalthingssystem.http.view.DeviceDetailView;
import com.garrora.universalthingssystem.http.view.LightHandleView;
import com.garrora.universalthingssystem.http.view.OnOperateCallback;
import com.garrora.universalthingssystem.ui.activity.DeviceDetailsActivity;
import com.garrora.universalthingssystem.ui.activity.LightPeriodActivity;
import com.garrora.universalthingssystem.ui.activity.MonitorPlayActivity;
import com.garrora.universalthingssystem.ui.activity.ReInstallLightActivity;
import com.garrora.universalthingssystem.ui.activity.ResetPositionActivity;
import com.garrora.universalthingssystem.ui.dialog.PhotoViewDialog;
import com.garrora.universalthingssystem.ui.fragment.DeviceStateCallBack;
import com.garrora.universalthingssystem.utils.ColorUtil;
import com.garrora.universalthingssystem.utils.DeviceKindUtils;
import com.garrora.universalthingssystem.utils.EnumUtils;
import com.garrora.universalthingssystem.utils.LoadingDialogManager;
import com.garrora.universalthingssystem.utils.SPUtils;
import com.garrora.universalthingssystem.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 路灯详情界面
 */

public class DetailLightFragment extends Fragment implements DeviceDetailView.LightDetailView, OnOperateCallback, LightHandleView, DeviceDetailsActivity.IGetAssetNo {
    Unbinder unbinder;

    @BindView(R.id.item_light_device_state)
    TextView itemLightDeviceState;
    @BindView(R.id.item_light_device_num)
    TextView itemLightDeviceNum;
    @BindView(R.id.item_light_street_num)
    TextView itemLightStreetNum;
    @BindView(R.id.item_light_install_person)
    TextView itemLightInstallPerson;
    @BindView(R.id.item_light_serial_num)
    TextView itemLightSerialNum;
    @BindView(R.id.item_light_asset_no)
    TextView itemLightAssetNo;
    @BindView(R.id.item_light_lng)
    TextView itemLightLng;
    @BindView(R.id.item_light_lat)
    TextView itemLightLat;
    @BindView(R.id.cd_monitor)
    CardView mItemMonitor;
    @BindView(R.id.btn_device_withdrawal)
    Button btnDeviceWithdrawal;
    @BindView(R.id.btn_device_stop)
    Button btnDeviceStop;
    @BindView(R.id.img_light)
    ImageView imgLight;
    @BindView(R.id.img_label)
    ImageView imgLabel;
    @BindView(R.id.img_vista)
    ImageView imgVista;
    @BindView(R.id.item_environment_state)
    TextView itemEnvironmentState;
    @BindView(R.id.tv_device_state)
    TextView tvDeviceState;
    @BindView(R.id.tv_last_time)
    TextView tvLastTime;
    @BindView(R.id.tv_install_address)
    TextView tvInstallAddress;
    @BindView(R.id.tv_camera)
    TextView tvCamera;
    @BindView(R.id.tv_switch_state)
    TextView tvSwitchState;
    @BindView(R.id.tv_battery)
    TextView tvBattery;
    @BindView(R.id.tv_voltage)
    TextView tvVoltage;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.tv_light_grade)
    TextView tvLightGrade;
    @BindView(R.id.tv_heart_time)
    TextView tvHeartTime;
    @BindView(R.id.item_detail_area)
    TextView itemDetailArea;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.cd_device_withdrawal)
    CardView cdDeviceWithdrawal;
    @BindView(R.id.item_detail_location)
    TextView itemDetailLocation;
    @BindView(R.id.tv_manage_unit)
    TextView tvManageUnit;
    @BindView(R.id.item_detail_phone)
    TextView itemDetailPhone;
    @BindView(R.id.item_light_alarm_state)
    TextView itemLightAlarmState;
    @BindView(R.id.cd_analog_alarm)
    CardView mCdAnalogAlarm;

    /**
     * Loads the light detail. It is attached with this fragment as its light view, started in
     * onCreateView and stopped in onDestroy.
     */
    DeviceDetailPresenter mPresenter;


    private String switchState;

    DeviceStateCallBack mCallBack;

    public void setmCallBack(DeviceStateCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    private DeviceDetailsActivity.DeviceOperateListener mDeviceOperateListener;

    /**
     * This listener must be set before any of the buttons that forward to it is clicked, because
     * onViewClicked calls it without a null check.
     */
    public void setDeviceOperateListener(DeviceDetailsActivity.DeviceOperateListener deviceOperateListener) {
        this.mDeviceOperateListener = deviceOperateListener;
    }

    /**
     * Holds the "deviceID" intent extra, read once in onCreateView with a default of 0. It is used
     * by updateDetail, by onHandleSuccess and by the reset-position intent.
     */
    private int deviceID;
    private LightHandlePresenter lightHandlePresenter;
    View view;
    // 灯光操作方式
    public static final String LIGHT_HANDLE_METHOD_STATE = "handleState";
    public static final String LIGHT_HANDLE_METHOD_PROGRESS = "handleProgress";
    public String lightHandleMethod;
    /**
     * These string codes encode the device's boolean switch state in switchState: true becomes "1"
     * and false becomes "0".
     */
    public static final String LIGHT_OFF = "0";
    public static final String LIGHT_ON = "1";

    private int lightProgress;


    /**
     * Starts as an empty object, so an intent built before the first load still carries an object
     * and not null. Each successful load replaces it.
     */
    DeviceDetailLight data = new DeviceDetailLight();
    /**
     * Holds the thumbnail URLs of the latest picture set in a fixed order: 0 light control, 1
     * label, 2 streetscape.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * Holds the full-size URLs in the same order as urls and is handed whole to PhotoViewDialog.
     * The entries stay null until a load arrives with a picture bean.
     */
    private String[] paths = new String[3];
    private boolean needWait = false;
    private String mDeviceState;
    private int mStateColor;
    private int videoID; // 监控ID

    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_detail_light2, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Both presenters must exist before the detail request below, because their callbacks are
        // this fragment.
        mPresenter = new DeviceDetailPresenter(getActivity());
        mPresenter.attachLightView(this);
        mPresenter.onCreate();

        lightHandlePresenter = new LightHandlePresenter(getActivity());
        lightHandlePresenter.attachView(this);
        lightHandlePresenter.onCreate();

        // When the fragment has no activity, no request is made and deviceID stays 0.
        if (getActivity() != null) {
            deviceID = getActivity().getIntent().getIntExtra("deviceID", 0);
            mPresenter.getLightDetail(deviceID);
        }

        // The analog-alarm card is made visible only when the stored "canAlarm" flag is true.
        // Otherwise it keeps the visibility the layout gives it.
        if (SPUtils.getBoolean("canAlarm")) {
            mCdAnalogAlarm.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Starts the reinstall screen without asking for a result, unlike reInstall, which routes the
     * result to the host activity.
     */
    public void gotoReInstall() {
        Intent intent = new Intent(getActivity(), ReInstallLightActivity.class);
        intent.putExtra("deviceDetail", data);
        startActivity(intent);
    }

    /**
     * Only dismisses the loading dialog and shows the message, so the views keep whatever the last
     * successful load put there.
     */
    @Override
    public void onDataFailed(String result) {
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT).show();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onLightDetailSuccess(final DeviceDetailLight data) {
        // The detail is stored before the unbinder check, so later intents carry the newest data
        // even when the views are already unbound.
        this.data = data;
        LoadingDialogManager.getInstance().dismiss();
        if (unbinder == null) {
            return;
        }
        // A null anywhere in the nested data.data.device chain, for example a null area, jumps to
        // the catch. The views after that point then keep their earlier values.
        try {
            DeviceDetailsActivity activity = (DeviceDetailsActivity) getActivity();
            // Writes a static field of DeviceDetailsActivity, so the value is shared by every
            // instance of that activity class.
            DeviceDetailsActivity.units = data.data.device.collectionUnitID;

            // Sets the operation buttons first. A "deleted" state finishes the host activity
            // before any label is filled.
            changeHandleBntDeviceState(data.data.device.deviceState);

            itemLightDeviceState.setText(DeviceKindUtils.getStatusStringByLight(data.data.device));
            itemLightDeviceState.setTextColor(DeviceKindUtils.getStatusColorByLight(data.data.device));

            // This second status line uses the local precedence in getDeviceStatus and
            // getDeviceStatusColor, not the one in DeviceKindUtils.
            tvDeviceState.setText(getDeviceStatus(data.data.device));
            tvDeviceState.setTextColor(getDeviceStatusColor(data.data.device));
            tvLastTime.setText(data.data.device.updateTime);
            tvCamera.setText(data.data.device.videoAssetNo);
            itemEnvironmentState.setText(DeviceKindUtils.getEnvironment(data.data.device.environmentalState));

            itemLightAssetNo.setText(data.data.device.assetNo);
            tvDeviceName.setText(data.data.device.deviceName);

            tvInstallAddress.setText(data.data.device.location);

            //所在区域
            itemDetailArea.setText(data.data.device.area.areaName);
            itemLightDeviceNum.setText(data.data.device.streetLightNo + "");
            itemLightStreetNum.setText(data.data.device.streetLightSerialNo + "");

            itemLightInstallPerson.setText(data.data.device.createUserName);
            itemLightSerialNum.setText(data.data.device.serialNo + "");
            itemLightAlarmState.setText(data.data.device.alarmState + "");

            //数值过长处理
            if (String.valueOf(data.data.device.pointY).length() > 10) {
                itemLightLng.setText("经度: " + String.valueOf(data.data.device.pointY).substring(0, 10));
            } else {
                itemLightLng.setText("经度: " + data.data.device.pointY);
            }
            if (String.valueOf(data.data.device.pointX).length() > 10) {
                itemLightLat.setText("纬度: " + String.valueOf(data.data.device.pointX).substring(0, 10));
            } else {
                itemLightLat.setText("纬度: " + data.data.device.pointX);
            }

            itemDetailLocation.setText(data.data.device.addr);
            itemDetailPhone.setText(data.data.device.devicePhones);
            switchState = data.data.device.switchState ? LIGHT_ON : LIGHT_OFF;

            tvManageUnit.setText(EnumUtils.getLightControlType(data.data.device.controlType));

            // A missing heartbeat leaves every heartbeat view unchanged. serialNo picks channel 1
            // or channel 2. Any other serialNo sets four values to "-" but leaves the switch and
            // grade labels untouched.
            if (data.data.streetLightHeart != null) {
                tvHeartTime.setText(data.data.streetLightHeart.time);
                if (data.data.device.serialNo == 1) {
                    tvSwitchState.setText(data.data.streetLightHeart.state1 == 1 ? "开启" : "关闭");
                    tvBattery.setText(data.data.streetLightHeart.electricity1 + "%");
                    tvVoltage.setText(data.data.streetLightHeart.voltage1 + "");
                    tvCurrent.setText(data.data.streetLightHeart.current1 + "");
                    tvPower.setText(data.data.streetLightHeart.power1 + "");
                    tvLightGrade.setText(data.data.streetLightHeart.lightness1 + "");
                } else if (data.data.device.serialNo == 2) {
                    tvSwitchState.setText(data.data.streetLightHeart.state2 == 1 ? "开启" : "关闭");
                    tvBattery.setText(data.data.streetLightHeart.electricity2 + "%");
                    tvVoltage.setText(data.data.streetLightHeart.voltage2 + "");
                    tvCurrent.setText(data.data.streetLightHeart.current2 + "");
                    tvPower.setText(data.data.streetLightHeart.power2 + "");
                    tvLightGrade.setText(data.data.streetLightHeart.lightness2 + "");
                } else {
                    tvBattery.setText("-");
                    tvVoltage.setText("-");
                    tvCurrent.setText("-");
                    tvPower.setText("-");
                }
                lightProgress = data.data.streetLightHeart.getLightness1();

            }
            // The monitor card follows the latest load: when the device reports no camera it is
            // hidden and videoID is cleared.
            if (data.data.device.videoID > 0) {//有监控
                mItemMonitor.setVisibility(View.VISIBLE);
                videoID = data.data.device.videoID;
            } else {
                mItemMonitor.setVisibility(View.GONE);
                videoID = 0;
            }


            // Called last, so a null earlier in the chain skips the pictures as well.
            displayPics(data.data.device.streetLightPic);
        } catch (NullPointerException e) {
            e.printStackTrace();
            T.showShort(getContext(), "设备信息有误，无法展示");
        }

    }

    /**
     * Checks run in a fixed order and the first match wins. A state other than "defending" gives
     * "(其他)" whatever lost holds. For a defending device, lost 1 with alarmState 3 gives "(离线)",
     * and lost 0 with alarmState 3 gives "(告警)". The result is also kept in mDeviceState.
     */
    public String getDeviceStatus(DeviceDetailLight.DataBean.DeviceBean device) {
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

    /**
     * Uses the same order of checks as getDeviceStatus, so the text and its color always match. A
     * device that is not defending gets ColorUtil.green.
     */
    public int getDeviceStatusColor(DeviceDetailLight.DataBean.DeviceBean device) {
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


    /**
     * urls is cleared before the null check. With no picture bean, urls stays empty, the image
     * views keep what they showed, and paths keeps the previous full-size URLs.
     */
    private void displayPics(DeviceDetailLight.DataBean.DeviceBean.StreetLightPicBean streetLightPic) {
        //安防图片-灯
        urls.clear();
        if (null == streetLightPic) return;

        // A null file name becomes an empty string, so its URL ends at the "thumbnail/" folder.
        // Thumbnails sit under "thumbnail/", and the full-size paths below drop that segment.
        urls.add(Constant.BASE_URL + "total/" + "streetLight" + "/thumbnail/" + (streetLightPic.light != null ? streetLightPic.light : "")); //灯控
        urls.add(Constant.BASE_URL + "total/" + "streetLight" + "/thumbnail/" + (streetLightPic.label != null ? streetLightPic.label : "")); //标签
        urls.add(Constant.BASE_URL + "total/" + "streetLight" + "/thumbnail/" + (streetLightPic.streetscape != null ? streetLightPic.streetscape : "")); //街景
        // Each view shows ic_loading while the image loads and ic_error_laod_s if the load fails.
        Glide.with(getActivity()).load(urls.get(0))
                .placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(imgLight);
        Glide.with(getActivity()).load(urls.get(1))
                .placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(imgLabel);
        Glide.with(getActivity()).load(urls.get(2))
                .placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(imgVista);

        paths[0] = Constant.BASE_URL + "total/" + "streetLight" + "/" + (streetLightPic.light != null ? streetLightPic.light : ""); //灯控
        paths[1] = Constant.BASE_URL + "total/" + "streetLight" + "/" + (streetLightPic.label != null ? streetLightPic.label : ""); //标签
        paths[2] = Constant.BASE_URL + "total/" + "streetLight" + "/" + (streetLightPic.streetscape != null ? streetLightPic.streetscape : "");//街景

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings. A detail arriving after this point leaves the views
        // alone.
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops both presenters started in onCreateView, so no answer reaches a destroyed fragment.
        mPresenter.onStop();
        lightHandlePresenter.onStop();
    }


    /**
     * A null state or a state not listed below leaves the buttons as they are. The label texts set
     * here are compared word for word in onViewClicked, so both places must change together.
     */
    public void changeHandleBntDeviceState(String state) {
        if (state == null) {
            return;
        }
        switch (state) {
            case "defending":
                cdDeviceWithdrawal.setVisibility(View.VISIBLE);
                btnDeviceWithdrawal.setText("设备撤防");
                btnDeviceStop.setText("设备停用");
                break;
            case "disarmed":
                cdDeviceWithdrawal.setVisibility(View.VISIBLE);
                btnDeviceWithdrawal.setText("设备布防");
                btnDeviceStop.setText("设备停用");
                break;
            // Only the stop button's label changes here. The withdrawal label keeps its earlier
            // text while its card is hidden.
            case "disabled":
                btnDeviceStop.setText("设备启用");
                cdDeviceWithdrawal.setVisibility(View.GONE); //停用状态下，不允许布防操作
                break;
            case "deleted":
                getActivity().finish();
                break;
        }
    }


    @OnClick({R.id.btn_device_dismantling, R.id.item_detail_phone, R.id.btn_device_withdrawal, R.id.btn_device_reset,
            R.id.btn_device_stop, R.id.item_reset_position, R.id.img_light, R.id.img_label, R.id.img_vista,
            R.id.item_light_control, R.id.btn_analog_alarm, R.id.btn_monitor})
    public void onViewClicked(View view) {
        // Most buttons send a command word to the DeviceOperateListener. The rest open screens or
        // the photo viewer.
        switch (view.getId()) {
            case R.id.btn_device_dismantling:
                mDeviceOperateListener.operateDevice("拆除");
                break;
            case R.id.item_detail_phone:
                mDeviceOperateListener.callPhone(itemDetailPhone.getText().toString());
                break;
            case R.id.btn_device_withdrawal:
                // The operation is chosen from the label that changeHandleBntDeviceState wrote.
                // Before the first load, the label is whatever the layout holds.
                if (btnDeviceWithdrawal.getText().toString().equals("设备布防")) {
                    mDeviceOperateListener.operateDevice("布防");
                } else {
                    mDeviceOperateListener.operateDevice("撤防");
                }

                break;
            case R.id.btn_device_reset:
                mDeviceOperateListener.operateDevice("修改");
                break;
            case R.id.btn_device_stop:
                // "启用" is sent only when the label reads "设备启用", which is the disabled state. Any
                // other label sends "停用".
                if (btnDeviceStop.getText().toString().equals("设备启用")) {
                    mDeviceOperateListener.operateDevice("启用");
                } else {
                    mDeviceOperateListener.operateDevice("停用");
                }

                break;
            case R.id.item_reset_position:
                //所在位置重置
                Intent intent = new Intent(getActivity(), ResetPositionActivity.class);
                intent.putExtra("deviceID", deviceID);
                intent.putExtra("deviceDetail", data);
                startActivity(intent);
                break;
            case R.id.item_light_control:
                //灯光控制
                Intent intentControl = new Intent(getActivity(), LightPeriodActivity.class);
                intentControl.putExtra("deviceDetail", data);
                startActivity(intentControl);
                break;
            case R.id.img_light: //灯控图片
                showPic(0);

                break;
            case R.id.img_label: //标签图片
                showPic(1);
                break;
            case R.id.img_vista:   //街景图片
                showPic(2);

                break;
            case R.id.btn_monitor:

                // Passes the videoID of the latest load, which is 0 when the device reported no
                // camera.
                Intent intent1 = new Intent(getActivity(), MonitorPlayActivity.class);
                intent1.putExtra("videoID", videoID);
                startActivity(intent1);
                break;
            case R.id.btn_analog_alarm:
                mDeviceOperateListener.operateDevice("模拟告警");
                break;

        }
    }

    /**
     * Hands over all three full-size paths with the tapped index as the starting picture. Entries
     * can be null if no picture set has loaded yet.
     */
    private void showPic(int index) {
        new PhotoViewDialog(getActivity(), paths, index).show();
    }

    /**
     * Reads the id from the intent again instead of using the deviceID field. If the fragment has
     * no activity, the call throws, and the exception is caught, so no request is sent.
     */
    public void flashDeviceDetail() {
        int id;
        try {
            id = getActivity().getIntent().getIntExtra("deviceID", 0);
            mPresenter.getLightDetail(id);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Reloads with the deviceID stored in onCreateView, so the refreshed views come back through
     * onLightDetailSuccess.
     */
    @Override
    public void updateDetail() {
        mPresenter.getLightDetail(deviceID);
    }

    @Override
    public void reInstall() {
        // Starts the screen from the host activity with request code 1, so the result goes to that
        // activity and not to this fragment.
        if (getActivity() == null) return;
        Intent intent = new Intent(getActivity(), ReInstallLightActivity.class);
        intent.putExtra("deviceDetail", data);
        getActivity().startActivityForResult(intent, 1);
    }

    @Override
    public void onHandleSuccess(LightHandleEntity data) {
        LoadingDialogManager.getInstance().dismiss();
        // Only result "200" together with message "已下发控制" starts a waiting dialog and a reload of
        // the detail. That dialog is dismissed by the next onLightDetailSuccess or onDataFailed. A
        // "200" with any other message only dismisses the current dialog.
        if ("200".equals(data.getResult())) {
            if ("已下发控制".equals(data.getMsg())) {
                LoadingDialogManager.getInstance().show(getActivity(), "正在等待采集心跳数据变更...");
                needWait = true;
                mPresenter.getLightDetail(deviceID);
            }
        } else {
            Toast.makeText(getActivity(), "平台命令下发失败:" + data.getMsg(), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Dismisses the loading dialog and shows the failure reason after a fixed "平台命令下发失败:" prefix.
     */
    @Override
    public void onHandleFailed(String res) {
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(getActivity(), "平台命令下发失败:" + res, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns an empty string on every call, whatever has been loaded.
     */
    @Override
    public String getAssetNo() {
        return "";
    }

}
