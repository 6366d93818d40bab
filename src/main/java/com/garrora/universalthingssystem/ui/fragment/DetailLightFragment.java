/*
 * Shows one street light's detail and lets the user switch it on or off or set its brightness.
 * onCreateView binds the views, starts a detail presenter and a light-control presenter, and
 * requests the detail for the deviceID in the host activity's intent. onLightDetailSuccess fills
 * the rows, pictures and controls from each answer. A toggle tap or a finished seek-bar drag sends
 * a command, and when the platform reports the command issued, the detail is fetched again to
 * check the heartbeat, with a loading dialog shown meanwhile. switchState, lightProgress, needWait
 * and data are shared by these callbacks, and unbinder is nulled once the views are gone.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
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
import com.garrora.universalthingssystem.ui.widgets.DetailLinearView;
import com.garrora.universalthingssystem.utils.DeviceKindUtils;
import com.garrora.universalthingssystem.utils.LoadingDialogManager;
import com.garrora.universalthingssystem.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 路灯详情
 */
public class DetailLightFragment extends Fragment implements DeviceDetailView.LightDetailView,
        OnOperateCallback, LightHandleView,
        DeviceDetailsActivity.IGetAssetNo {

    @BindView(R.id.item_reset_position)
    DetailLinearView itemResetPosition;
    /**
     * Set in onCreateView and nulled in onDestroyView; a null value tells onLightDetailSuccess
     * that the bound views no longer exist.
     */
    Unbinder unbinder;
    @BindView(R.id.item_light_tel)
    DetailLinearView itemLightTel;
    @BindView(R.id.item_light_device_state)
    DetailLinearView itemLightDeviceState;
    @BindView(R.id.item_light_control)
    DetailLinearView itemLightControl;
    @BindView(R.id.item_light_asset_no)
    DetailLinearView itemLightAssetNo;
    @BindView(R.id.item_light_device_num)
    DetailLinearView itemLightDeviceNum;
    @BindView(R.id.item_light_street_num)
    DetailLinearView itemLightStreetNum;
    @BindView(R.id.item_light_first_time)
    DetailLinearView itemLightFirstTime;
    @BindView(R.id.item_light_install_person)
    DetailLinearView itemLightInstallPerson;
    @BindView(R.id.item_light_serial_num)
    DetailLinearView itemLightSerialNum;
    @BindView(R.id.item_light_alarm_state)
    DetailLinearView itemLightAlarmState;
    @BindView(R.id.item_light_lat)
    DetailLinearView itemLightLat;
    @BindView(R.id.item_light_lng)
    DetailLinearView itemLightLng;
    @BindView(R.id.item_detail_location)
    DetailLinearView itemDetailLocation;
    @BindView(R.id.item_detail_phone)
    DetailLinearView itemDetailPhone;
    @BindView(R.id.item_heart_time)
    DetailLinearView itemHeartTime;
    @BindView(R.id.item_camera)
    DetailLinearView itemCamera;
    @BindView(R.id.img_label)
    ImageView imgLabel;
    @BindView(R.id.img_vista)
    ImageView imgVista;
    @BindView(R.id.img_light)
    ImageView imgLight;
    @BindView(R.id.item_device_name)
    DetailLinearView itemDeviceName;
    /**
     * Loads the light detail, whose answers arrive in onLightDetailSuccess; created in
     * onCreateView and stopped in onDestroy.
     */
    DeviceDetailPresenter mPresenter;
    /**
     * Starts as an empty object, so the reset, period and reinstall screens receive an object even
     * before the first detail arrives; each successful load replaces it.
     */
    DeviceDetailLight data = new DeviceDetailLight();
    @BindView(R.id.item_monitor)
    DetailLinearView mItemMonitor;
    /**
     * Optional listener told the device state after each successful load; while null, nobody is
     * told.
     */
    DeviceStateCallBack mCallBack;

    public void setmCallBack(DeviceStateCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    View view;
    /**
     * Read from the host intent's deviceID extra, 0 when the extra is absent, and sent with every
     * detail request and command.
     */
    private int deviceID;

    //路灯开关状态
    public static final String LIGHT_ON = "1";

    /**
     * With LIGHT_ON, the text codes sent as the switch state of a command and kept in switchState.
     */
    public static final String LIGHT_OFF = "0";

    //路灯控制方式
    public static final String LIGHT_HANDLE_METHOD_STATE = "handleState";

    public static final String LIGHT_HANDLE_METHOD_PROGRESS = "handleProgress";

    public String lightHandleMethod;
    @BindView(R.id.swh_light)
    Switch swhLight;
    @BindView(R.id.iv_light_switch)
    ImageView iv_light_switch;
    @BindView(R.id.txt_light_grade)
    TextView txtLightGrade;
    @BindView(R.id.sbr_light)
    SeekBar sbrLight;

    /**
     * Sends switch and brightness commands; its answers arrive in onHandleSuccess or
     * onHandleFailed.
     */
    private LightHandlePresenter lightHandlePresenter;

    /**
     * LIGHT_ON or LIGHT_OFF as last shown or requested; the toggle flips it, and a seek-bar
     * command sends it unchanged with the new level.
     */
    private String switchState;

    /**
     * Brightness level shared by the seek bar, the toggle and the wait check in
     * onLightDetailSuccess; the seek-bar listener rewrites it on each change.
     */
    private int lightProgress;
    @BindView(R.id.ll_light_progress)
    LinearLayout ll_light_progress;
    @BindView(R.id.view_light_progress_divider)
    View view_light_progress_divider;

    /**
     * Passed to the monitor screen; 0 when the last load reported no video.
     */
    private int videoID;

    @Override
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_detail_light, container, false);
        // Binding must come before the listener setup below, which uses the bound seek bar and
        // label.
        unbinder = ButterKnife.bind(this, view);
        mPresenter = new DeviceDetailPresenter(getActivity());
        mPresenter.attachLightView(this);
        mPresenter.onCreate();
        lightHandlePresenter = new LightHandlePresenter(getActivity());
        lightHandlePresenter.attachView(this);
        lightHandlePresenter.onCreate();

        if (getActivity() != null) {
            // Defaults to 0 when the intent carries no deviceID; without an activity no detail is
            // requested at all.
            deviceID = getActivity().getIntent().getIntExtra("deviceID", 0);
            mPresenter.getLightDetail(deviceID);
        }

        sbrLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also runs when handleLight moves the bar in code, with fromUser false, so a
                // loaded level updates lightProgress and the label too.
                lightProgress = progress;
                txtLightGrade.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The command is sent only when the drag ends, one per drag: releasing at 70 while
                // on sends "1", "70" and the deviceID.
                lightHandleMethod = LIGHT_HANDLE_METHOD_PROGRESS;
                LoadingDialogManager.getInstance().show(getActivity(), "正在等待平台下发命令...");
                // Not cancelable, so it stays until onHandleSuccess or onHandleFailed dismisses
                // it.
                LoadingDialogManager.getInstance().setCancelable(false);
                lightHandlePresenter.handleLight(switchState, lightProgress + "", deviceID + "");
            }
        });
        return view;
    }

    /**
     * Opens the reinstall screen with the last loaded detail from this fragment, without a request
     * code, unlike reInstall.
     */
    public void gotoReInstall() {
        Intent intent = new Intent(getActivity(), ReInstallLightActivity.class);
        intent.putExtra("deviceDetail", data);
        startActivity(intent);
    }

    /**
     * Set by onHandleSuccess once the platform reports the command issued, and cleared in
     * onLightDetailSuccess.
     */
    private boolean needWait = false;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onLightDetailSuccess(DeviceDetailLight resultEntity) {
        // Stored before any check, so a screen opened during the wait still receives this answer.
        data = resultEntity;

        //等待心跳刷新
        if (needWait) {
            // While waiting, the detail is fetched once more when the heartbeat's lightness1
            // differs from the level just requested; that answer ends the wait, whatever level it
            // reports. Waiting stops early if the response has no heartbeat.
            if (resultEntity.data != null && resultEntity.data.streetLightHeart != null
                    && resultEntity.data.streetLightHeart.getLightness1() != lightProgress) {
                needWait = false;
                mPresenter.getLightDetail(deviceID);
                return;
            }
        }

        // Reached when the heartbeat matches, there is no heartbeat, the one extra fetch has
        // answered, or no command was pending, so the loading dialog always closes here.
        needWait = false;
        LoadingDialogManager.getInstance().dismiss();
        // Answers arriving after onDestroyView stop here, since the bound views are gone.
        if (unbinder == null) {
            return;
        }
        // A null anywhere along resultEntity.data.device stops the filling at that point and shows
        // a toast; rows set before it keep their new values.
        try {
            ((DeviceDetailsActivity) getActivity()).units = resultEntity.data.device.collectionUnitID;
            if (mCallBack != null) {
                mCallBack.onDeviceStateChange(resultEntity.data.device.deviceState);
            }
            itemDeviceName.setText(resultEntity.data.device.deviceName);
            itemLightDeviceState.setText(DeviceKindUtils.getStatusStringByLight(resultEntity.data.device));
            itemLightDeviceState.setTextColor(DeviceKindUtils.getStatusColorByLight(resultEntity.data.device));
            // The control row always reads "--"; tapping it opens the period screen.
            itemLightControl.setText("--");
            itemLightAssetNo.setText(resultEntity.data.device.assetNo);
            itemLightDeviceNum.setText("" + resultEntity.data.device.streetLightNo);
            itemLightStreetNum.setText("" + resultEntity.data.device.streetLightSerialNo);
            itemLightFirstTime.setText(resultEntity.data.device.createTime);
            itemLightInstallPerson.setText(resultEntity.data.device.createUserName);
            itemLightSerialNum.setText("" + resultEntity.data.device.serialNo);
            itemLightAlarmState.setText("" + resultEntity.data.device.alarmState);
            itemLightLat.setText("" + resultEntity.data.device.pointX);
            itemLightLng.setText("" + resultEntity.data.device.pointY);
            itemDetailLocation.setText(resultEntity.data.device.addr);
            itemDetailPhone.setText(resultEntity.data.device.devicePhones);
            itemCamera.setText(resultEntity.data.device.videoAssetNo);
            if (resultEntity.data.streetLightHeart != null) {
                itemHeartTime.setText(resultEntity.data.streetLightHeart.getTime());
            }

            // handleLight below overrides this from the level, so a device reported on with level
            // 0 is shown and stored as off.
            switchState = resultEntity.data.device.switchState ? LIGHT_ON : LIGHT_OFF;

            if (resultEntity.data.streetLightHeart != null) {
                // Without a heartbeat the previous level stays, such as the one last requested.
                lightProgress = resultEntity.data.streetLightHeart.getLightness1();
            }
            // The monitor row follows the latest load: without video it is hidden and videoID is
            // cleared.
            if (resultEntity.data.device.videoID > 0) {
                mItemMonitor.setVisibility(View.VISIBLE);
                videoID = resultEntity.data.device.videoID;
            } else {
                mItemMonitor.setVisibility(View.GONE);
                videoID = 0;
            }

            // Redraws the switch icon and brightness row from the level just chosen.
            handleLight(resultEntity.data.device.switchState, lightProgress);

            // Pictures are reloaded on every successful load, including the answers that end a
            // wait.
            displayPics(resultEntity.data.device.streetLightPic);
        } catch (NullPointerException e) {
            e.printStackTrace();
            T.showShort(getContext(), "设备信息有误，无法展示");
        }

    }

    /**
     * The on/off look is chosen from lightProgress alone, not from the switchState argument: level
     * 35 shows the open icon and the brightness row and moves the bar to 35, while level 0 shows
     * the closed icon and hides the row; this.switchState is set to match.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void handleLight(boolean switchState, int lightProgress) {
        if (lightProgress > 0) {
            this.switchState = LIGHT_ON;
            iv_light_switch.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.icon_light_open));
            ll_light_progress.setVisibility(View.VISIBLE);
            view_light_progress_divider.setVisibility(View.VISIBLE);
            this.sbrLight.setProgress(lightProgress);
        } else {
            this.switchState = LIGHT_OFF;
            iv_light_switch.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.icon_light_close));
            ll_light_progress.setVisibility(View.GONE);
            view_light_progress_divider.setVisibility(View.GONE);

            // Set even while the row is hidden, so the bar, its label and lightProgress hold the
            // off level.
            this.sbrLight.setProgress(lightProgress);
        }

    }

    /**
     * Thumbnail URLs, rebuilt in the order light, label, streetscape on each call.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * Full-size URLs at index 0 light, 1 label, 2 streetscape, matching the indexes that
     * onViewClicked passes to showPic.
     */
    private String[] paths = new String[3];

    /**
     * 展示图片
     */
    private void displayPics(DeviceDetailLight.DataBean.DeviceBean.StreetLightPicBean streetLightPicBean) {
        urls.clear();
        // With no picture record the three images and paths keep their earlier contents, and paths
        // stay null before any record has arrived.
        if (streetLightPicBean == null) {
            return;
        }

        // A missing file name becomes empty, so the URL ends in thumbnail/ and Glide shows the
        // error drawable if that load fails.
        urls.add(Constant.BASE_URL + "total/" + "streetLight" + "/thumbnail/" + (null == streetLightPicBean.light ? "" : streetLightPicBean.light));
        urls.add(Constant.BASE_URL + "total/" + "streetLight" + "/thumbnail/" + (null == streetLightPicBean.label ? "" : streetLightPicBean.label));
        urls.add(Constant.BASE_URL + "total/" + "streetLight" + "/thumbnail/" + (null == streetLightPicBean.streetscape ? "" : streetLightPicBean.streetscape));

        // Each image shows the loading drawable until its thumbnail arrives and the error drawable
        // if the load fails.
        Glide.with(getActivity()).load(urls.get(0))
                .placeholder(R.drawable.ic_loading)
                .error(R.drawable.ic_error_laod_s)
                .into(imgLight);
        Glide.with(getActivity()).load(urls.get(1))
                .placeholder(R.drawable.ic_loading)
                .error(R.drawable.ic_error_laod_s)
                .into(imgLabel);
        Glide.with(getActivity()).load(urls.get(2))
                .placeholder(R.drawable.ic_loading)
                .error(R.drawable.ic_error_laod_s)
                .into(imgVista);

        //大图
        paths[0] = Constant.BASE_URL + "total/" + "streetLight" + "/" + (null == streetLightPicBean.light ? "" : streetLightPicBean.light);
        paths[1] = Constant.BASE_URL + "total/" + "streetLight" + "/" + (null == streetLightPicBean.label ? "" : streetLightPicBean.label);
        paths[2] = Constant.BASE_URL + "total/" + "streetLight" + "/" + (null == streetLightPicBean.streetscape ? "" : streetLightPicBean.streetscape);


    }

    @Override
    public String getAssetNo() {
        // Reads the displayed row, so before the first load it returns whatever the row already
        // holds.
        return itemLightAssetNo.getItemValue();
    }

    @Override
    public void onDataFailed(String s) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling after unbind is what onLightDetailSuccess checks before it touches any view.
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
     * One handler for all clickable rows, pictures and the switch icon, dispatched on the view id.
     */
    @OnClick({R.id.item_reset_position, R.id.img_vista, R.id.img_label, R.id.img_light, R.id.item_light_control, R.id.item_monitor, R.id.iv_light_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_reset_position:
                Intent intent = new Intent(getActivity(), ResetPositionActivity.class);
                intent.putExtra("deviceID", deviceID);
                // Carries both the id and the last loaded detail, which may still be the empty
                // default object.
                intent.putExtra("deviceDetail", data);
                startActivity(intent);
                break;
            case R.id.item_light_control:
                intent = new Intent(getActivity(), LightPeriodActivity.class);
                intent.putExtra("deviceDetail", data);
                startActivity(intent);
                break;
            case R.id.item_monitor:
                intent = new Intent(getActivity(), MonitorPlayActivity.class);
                // Passes the videoID from the last load; the row is hidden whenever that value is
                // 0.
                intent.putExtra("videoID", videoID);
                startActivity(intent);
                break;
            case R.id.img_label:
                // Indexes follow the paths order: 0 light, 1 label, 2 streetscape.
                showPic(1);
                break;
            case R.id.img_light:
                showPic(0);
                break;
            case R.id.img_vista:
                showPic(2);
                break;
            case R.id.iv_light_switch:
                lightHandleMethod = LIGHT_HANDLE_METHOD_STATE;
                // On to off requests level 0 and off to on level 50; both are stored before the
                // platform answers, so a later wait compares the heartbeat with 0 or 50.
                if (LIGHT_ON.equals(switchState)) {
                    switchState = LIGHT_OFF;
                    lightProgress = 0;
                    lightHandlePresenter.handleLight(switchState, "0", deviceID + "");
                } else {
                    switchState = LIGHT_ON;
                    lightProgress = 50;
                    lightHandlePresenter.handleLight(switchState, "50", deviceID + "");
                }
                // Shown after the command is sent; onHandleSuccess or onHandleFailed dismisses it.
                LoadingDialogManager.getInstance().show(getActivity(), "正在等待平台下发命令...");
                break;
            default:
        }
    }

    /**
     * Opens the full-size viewer on all of paths, starting at index i.
     */
    private void showPic(int i) {
        PhotoViewDialog photoViewDialog = new PhotoViewDialog(getActivity(), paths, i);
        photoViewDialog.show();
    }

    /**
     * Reads deviceID from the intent again rather than using the field; without an activity the
     * NullPointerException is caught and nothing is requested.
     */
    public void flashDeviceDetail() {
        try {
            mPresenter.getLightDetail(getActivity().getIntent().getIntExtra("deviceID", 0));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateDetail() {
        // Requests the detail again for the stored deviceID, with the answer going to
        // onLightDetailSuccess.
        mPresenter.getLightDetail(deviceID);
    }

    @Override
    public void reInstall() {
        // Without an activity nothing can be started, so the call returns quietly.
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), ReInstallLightActivity.class);
        intent.putExtra("deviceDetail", data);
        // Started through the activity with request code 1, so the result reaches the activity's
        // onActivityResult rather than this fragment's.
        getActivity().startActivityForResult(intent, 1);

    }


    @Override
    public void onHandleSuccess(LightHandleEntity resultEntity) {
        // The command dialog closes first, whatever the answer, before a wait dialog may replace
        // it.
        LoadingDialogManager.getInstance().dismiss();
        if ("200".equals(resultEntity.getResult())) {
            // Only this exact message starts the wait; a 200 answer with any other message just
            // leaves the dialog closed.
            if ("已下发控制".equals(resultEntity.getMsg())) {
                LoadingDialogManager.getInstance().show(getActivity(), "正在等待采集心跳数据变更...");
                // Set before the request, so the answer it triggers is checked against the
                // requested lightProgress.
                needWait = true;
                mPresenter.getLightDetail(deviceID);
            }
        } else {
            // A non-200 result shows the platform's message; the local switchState and
            // lightProgress keep the requested values until the next load.
            Toast.makeText(getActivity(), "平台命令下发失败:" + resultEntity.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onHandleFailed(String resultMsg) {
        LoadingDialogManager.getInstance().dismiss();
        // Same dialog dismissal and message as a non-200 result, using the failure text from the
        // presenter.
        Toast.makeText(getActivity(), "平台命令下发失败:" + resultMsg, Toast.LENGTH_SHORT).show();
    }


}
