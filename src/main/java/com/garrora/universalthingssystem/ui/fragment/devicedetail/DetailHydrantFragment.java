/*
 * Shows the detail page of one hydrant device. On view creation it reads deviceID from the host
 * activity's intent and asks DeviceDetailPresenter for that device. When a detail arrives in
 * onHydrantDetailSuccess, it is stored in data and then drawn by setViewData into the header, the
 * body rows, the two heartbeat cards and five photo thumbnails. Button labels chosen from the
 * device state decide which operation name onClick passes to the DeviceOperateListener the host
 * installs. updateDetail and flashDeviceDetail request the same device again, and reInstall and
 * gotoReInstall hand the stored detail to ReInstallHydrantActivity.
 */
package com.garrora.universalthingssystem.ui.fragment.devicedetail;

import android.annotation.SuppressLint;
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
import com.garrora.universalthingssystem.ui.activity.MonitorPlayActivity;
import com.garrora.universalthingssystem.ui.activity.ReInstallHydrantActivity;
import com.garrora.universalthingssystem.ui.dialog.PhotoViewDialog;
import com.garrora.universalthingssystem.ui.fragment.DeviceStateCallBack;
import com.garrora.universalthingssystem.utils.ColorUtil;
import com.garrora.universalthingssystem.utils.DeviceKindUtils;
import com.garrora.universalthingssystem.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Through its interfaces it receives loaded hydrant details, answers the host activity's request
 * for the asset number, and reacts to the refresh and re-install calls of OnOperateCallback.
 */
public class DetailHydrantFragment  extends Fragment implements DeviceDetailView.HydrantDetailView,OnOperateCallback,DeviceDetailsActivity.IGetAssetNo{
    DeviceDetailPresenter mPresenter;
    @BindView(R.id.item_detail_phone)
    TextView itemDetailPhone;

    @BindView(R.id.item_manage_company)
    TextView itemManageCompany;
    @BindView(R.id.item_install_person)
    TextView itemInstallPerson;
    @BindView(R.id.item_detail_remark)
    TextView itemDetailRemark;
    @BindView(R.id.item_address)
    TextView itemAddress;
    @BindView(R.id.item_lat)
    TextView itemLat;
    @BindView(R.id.item_lng)
    TextView itemLng;
    @BindView(R.id.item_block)
    TextView itemBlock;
    @BindView(R.id.item_environment_state)
    TextView itemEnvironmentState;

    @BindView(R.id.item_device_type)
    TextView itemDeviceType;
    @BindView(R.id.item_assetNo)
    TextView itemAssetNo;

    @BindView(R.id.item_device_state)
    TextView itemDeviceState;
    @BindView(R.id.item_device_name)
    TextView itemDeviceName;

    @BindView(R.id.cd_monitor)
    CardView mItemMonitor;

    View view;


    /**
     * Starts as an empty detail, so the re-install intents always carry a non-null extra, even
     * before the first load; each successful load replaces it.
     */
    DeviceDetailHydrant data = new DeviceDetailHydrant();

    private int mStateColor;

    private String mDeviceState;

    /**
     * Camera id from the latest load, or 0 when the device has none. The monitor button sends it
     * to MonitorPlayActivity.
     */
    private int videoID;

    @BindView(R.id.cd_analog_alarm)
    CardView mCdAnalogAlarm;

    @BindView(R.id.hydraulic_value)
    TextView hydraulicValue;
    @BindView(R.id.hydraulic_temperature)
    TextView hydraulicTemperature;
    @BindView(R.id.hydraulic_signal)
    TextView hydraulicSignal;
    @BindView(R.id.iv_hydraulic_signal)
    ImageView ivHydraulicSignal;
    @BindView(R.id.hydraulic_electricity)
    TextView hydraulicElectricity;
    @BindView(R.id.hydraulic_version)
    TextView hydraulicVersion;
    @BindView(R.id.hydraulic_hard_version)
    TextView hydraulicHardVersion;

    @BindView(R.id.cover_round_angle)
    TextView coverRoundAngle;
    @BindView(R.id.cover_heart_time)
    TextView coverHertTime;
    @BindView(R.id.cover_signal)
    TextView coverSignal;
    @BindView(R.id.iv_cover_signal)
    ImageView ivCoverSignal;
    @BindView(R.id.cover_electricity)
    TextView coverElectricity;
    @BindView(R.id.cover_version)
    TextView coverVersion;
    @BindView(R.id.cover_hard_version)
    TextView coverHardVersion;
    @BindView(R.id.hydraulic_herat_time)
    TextView hydraulicHeartTime;

    //分别是水压心跳数据和消防栓井盖心跳数据
    private DeviceDetailHydrant.DataBean.HydraulicHeartBean hydraulicHeart;
    /**
     * Both heartbeat references are replaced on every load; a null one hides its card and title in
     * setViewData.
     */
    private DeviceDetailHydrant.DataBean.StuffyCoverHeartBean stuffyCoverHeart;
    private DeviceDetailHydrant.DataBean.DeviceBean hydrantDevice;

    @BindView(R.id.cover_angle)
    TextView coverAngle;
    @BindView(R.id.cover_device_number)
    TextView coverDeviceNumber;
    @BindView(R.id.hydraulic_device_number)
    TextView hydraulicDeviceNumber;
   @BindView(R.id.cover_device_number1)
    TextView coverDeviceNumber1;
    @BindView(R.id.hydraulic_device_number1)
    TextView hydraulicDeviceNumber1;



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
    /**
     * Filled in onCreateView in the order one to five, which is the order of the five pictures in
     * setViewData.
     */
    private List<ImageView> imgList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_detail_hydrant2, container, false);
        // Binding has to come first: until ButterKnife.bind runs, the image fields added to
        // imgList below are still null.
        ButterKnife.bind(this, view);
        imgList.add(ivOne);
        imgList.add(ivTwo);
        imgList.add(ivThree);
        imgList.add(ivFour);
        imgList.add(ivFive);
        //绑定view和presenter
        mPresenter = new DeviceDetailPresenter(getActivity());
        // The fragment is attached as the hydrant view before any request is made, so the first
        // request already has a view to report to.
        mPresenter.attachHydrantView(this);
        mPresenter.onCreate();

        //通过Activity传递的DeviceId获取对应的设备详情
        if (getActivity() != null) {
            // A missing extra gives 0. The id is cached in deviceID for updateDetail;
            // flashDeviceDetail reads the intent again instead.
            deviceID = getActivity().getIntent().getIntExtra("deviceID", 0);
            mPresenter.getHydrantDetail(deviceID);
        }

        //如果拥有模拟告警权限，就显示出来
        if (SPUtils.getBoolean("canAlarm")) {
            // The analog alarm card is only ever made visible here, from the stored canAlarm flag.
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


    //界面刷新监听
    DeviceStateCallBack mCallBack;
    public void setmCallBack(DeviceStateCallBack mCallBack){
        this.mCallBack = mCallBack;
    }


    public void gotoReInstall(){

        // Starts the re-install screen without asking for a result, unlike reInstall, which starts
        // it through the activity with request code 1.
        Intent intent = new Intent(getActivity(),ReInstallHydrantActivity.class);
        intent.putExtra("deviceDetail",data);
        startActivity(intent);
    }

    //根据返回的json获取设备状态描述
    public String getDeviceStatus(DeviceDetailHydrant.DataBean.DeviceBean body) {
        // Checks run in a fixed order, and the first match wins. A device that is not "defending"
        // is always "(其他)", whatever its lost or alarm values. For a defending device with lost 2
        // and alarmState 1, the result is "(失联)", because lost is tested before alarmState.
        mDeviceState = "";

        if (!"defending".equals(body.deviceState)) {

            //非防御
            mDeviceState = "(其他)";

        } else if (body.lost == 2) {

            //失联
            mDeviceState = "(失联)";

        } else if (body.lost == 1) {

            //离线
            mDeviceState = "(离线)";

        } else if (body.alarmState > 0) {

            //告警
            mDeviceState = "(告警)";

        } else {

            //在线
            mDeviceState = "(在线)";

        }
        return mDeviceState;
    }

    //根据返回的json获取设备状态显示颜色
    public int getDeviceStatusColor(DeviceDetailHydrant.DataBean.DeviceBean body) {
        // Follows the same order as getDeviceStatus, so the text and the color always describe the
        // same case. For example, a defending device with lost 0 and alarmState 0 gets
        // ColorUtil.online.
        if (!"defending".equals(body.deviceState)) {

            //非防御
            mStateColor = ColorUtil.green;

        } else if (body.lost == 2) {

            //失联
            mStateColor = ColorUtil.lost;

        } else if (body.lost == 1) {

            //离线
            mStateColor = ColorUtil.offline;

        } else if (body.alarmState > 0) {

            //告警
            mStateColor = ColorUtil.warning;

        } else {

            //在线
            mStateColor = ColorUtil.online;

        }

        return mStateColor;
    }

    @BindView(R.id.tv_camera)
    TextView tvCamera;
    @BindView(R.id.tv_install_address)
    TextView tvInstallAddress;
    @BindView(R.id.tv_device_state)
    TextView tvDeviceState;
    @BindView(R.id.tv_last_time)
    TextView tvLastTime;
    @BindView(R.id.tv_alarm_state)
    TextView tvAlarmState;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.layout_hydraulic)
    CardView layoutHydraulic;
    @BindView(R.id.layout_hydraulic_title)
    LinearLayout layoutHydraulicTitle;
    @BindView(R.id.layout_cover)
    CardView layoutCover;
    @BindView(R.id.layout_cover_title)
    LinearLayout layoutCoverTitle;

    //paths对应大图集
    @SuppressLint("SetTextI18n")
    public void setViewData(DeviceDetailHydrant detail) {
        //填写头部数据
        //确定将使用哪种心跳信号

         hydraulicHeart = detail.data.hydraulicHeart;
         // Several rows below read data rather than detail. They show the same object only because
         // onHydrantDetailSuccess assigns data before calling this method.
         stuffyCoverHeart = detail.data.stuffyCoverHeart;
         hydrantDevice = detail.data.device;
         itemDeviceName.setText(hydrantDevice.deviceName);
         tvLastTime.setText( data.data.device.updateTime);
         tvCamera.setText(data.data.device.videoAssetNo);
         tvInstallAddress.setText(data.data.device.location);

        // The page shows two status displays: itemDeviceState uses DeviceKindUtils, while
        // tvDeviceState uses this class's own text and color rules.
        itemDeviceState.setText(DeviceKindUtils.getStatusStringByHydrant(hydrantDevice));
        itemDeviceState.setTextColor(DeviceKindUtils.getStatusColorByHydrant(hydrantDevice));
        tvDeviceState.setText(getDeviceStatus(detail.data.device));
        tvDeviceState.setTextColor(getDeviceStatusColor(detail.data.device));


        //填写项目体内的数据
        itemManageCompany.setText(hydrantDevice.coName);
        itemAssetNo.setText(hydrantDevice.assetNo);
        itemDeviceType.setText(DeviceKindUtils.getKindContentByEnmu(hydrantDevice.firehydrantType));
        itemEnvironmentState.setText(DeviceKindUtils.getEnvironment(data.data.device.environmentalState));
        itemInstallPerson.setText(hydrantDevice.createUserName);
        itemBlock.setText(hydrantDevice.area.areaName);
        // Longitude comes from pointY and latitude from pointX. The text is cut to 10 characters,
        // not rounded: 120.123456789 becomes "120.123456".
        if (String.valueOf(data.data.device.pointY).length() > 10) {

            itemLng.setText("经度: "+String.valueOf(data.data.device.pointY).substring(0, 10));
        } else {
            itemLng.setText("经度: "+data.data.device.pointY);
        }
        if (String.valueOf(data.data.device.pointX).length() > 10) {
            itemLat.setText("纬度: "+String.valueOf(data.data.device.pointX).substring(0, 10));
        } else {
            itemLat.setText("纬度: "+data.data.device.pointX);
        }

        itemDetailPhone.setText(hydrantDevice.devicePhones);
        // The empty string turns the number into text. Passing a bare int to setText would be
        // taken as a string resource id.
        tvAlarmState.setText("" + hydrantDevice.alarmState);
        tvUpdateTime.setText(hydrantDevice.enableTime);



        itemDetailRemark.setText(hydrantDevice.remark);
        itemAddress.setText(hydrantDevice.addr);


        //如果没有摄像头，则不显示
        if (data.data.device.videoID > 0) {
            // The camera card and videoID follow the latest load: without a positive videoID the
            // card is hidden and videoID is cleared.
            mItemMonitor.setVisibility(View.VISIBLE);
            // Only a positive id shows the camera card. Zero or a negative id hides it, so the
            // monitor button is hidden with it.
            videoID = data.data.device.videoID;
        } else {
            mItemMonitor.setVisibility(View.GONE);
            videoID = 0;
        }

        if (hydraulicHeart != null) {
            layoutHydraulic.setVisibility(View.VISIBLE);
            layoutHydraulicTitle.setVisibility(View.VISIBLE);
            // The device number is shown in two rows of eight characters: "1234567890ABCDEF"
            // becomes "12345678" and "90ABCDEF". Characters after the sixteenth are not shown.
            hydraulicDeviceNumber.setText(hydraulicHeart.deviceNo.substring(0, 8));//分开显示
            hydraulicDeviceNumber1.setText(hydraulicHeart.deviceNo.substring(8, 16));//分开显示
            hydraulicHeartTime.setText(hydraulicHeart.time);
            hydraulicValue.setText(hydraulicHeart.pressure + "MPa");
            hydraulicTemperature.setText(hydraulicHeart.temperature + "℃");
            hydraulicSignal.setText(hydraulicHeart.signal + "db");
            // The cast drops any fraction of the signal value before the icon is chosen, so -85.7
            // picks the icon for -85.
            ivHydraulicSignal.setBackgroundResource(DeviceKindUtils.getSignalImgByNumber((int)hydraulicHeart.signal));
            hydraulicElectricity.setText(hydraulicHeart.electricity + "%");
            // The empty string concatenation makes sure setText gets text rather than a possible
            // resource id.
            hydraulicVersion.setText("" + hydraulicHeart.softVer);
            hydraulicHardVersion.setText(hydraulicHeart.hardVer);
        }else {
            layoutHydraulic.setVisibility(View.GONE);
            layoutHydraulicTitle.setVisibility(View.GONE);
        }

        if (stuffyCoverHeart != null) {
            layoutCover.setVisibility(View.VISIBLE);
            layoutCoverTitle.setVisibility(View.VISIBLE);
            coverDeviceNumber.setText(stuffyCoverHeart.deviceNo.substring(0, 8));//分开显示
            coverDeviceNumber1.setText(stuffyCoverHeart.deviceNo.substring(8, 16));//分开显示
            coverAngle.setText(stuffyCoverHeart.iAngle + "度");
            coverRoundAngle.setText(stuffyCoverHeart.rAngle + "度");
            coverHertTime.setText(stuffyCoverHeart.time);
            coverSignal.setText(stuffyCoverHeart.signal + "db");
           ivCoverSignal.setBackgroundResource(DeviceKindUtils.getSignalImgByNumber((int)stuffyCoverHeart.signal));
            coverElectricity.setText(stuffyCoverHeart.electricity + "%");
            coverVersion.setText("" + stuffyCoverHeart.softVer);
            coverHardVersion.setText(stuffyCoverHeart.hardVer);
        }else {
            layoutCover.setVisibility(View.GONE);
            layoutCoverTitle.setVisibility(View.GONE);
        }



        // With no picture record, the five image views are not touched, so they keep their layout
        // images or the pictures from an earlier load.
        if (hydrantDevice.firehydrantPic != null) {
            //加载缩略图
            List<String> list = new ArrayList<>();
            // Thumbnails and full-size images use the same five names in the same order
            // (firehydrant, cover, manometer, talbeWell, panorama), so an index means the same
            // picture in list, paths and imgList.
            list.add(Constant.BASE_URL + "total/firehydrant/thumbnail/" + hydrantDevice.firehydrantPic.firehydrant);
            list.add(Constant.BASE_URL + "total/firehydrant/thumbnail/" +hydrantDevice.firehydrantPic.cover);
            list.add(Constant.BASE_URL + "total/firehydrant/thumbnail/" +hydrantDevice.firehydrantPic.manometer);
            list.add(Constant.BASE_URL + "total/firehydrant/thumbnail/" +hydrantDevice.firehydrantPic.talbeWell);
            list.add(Constant.BASE_URL + "total/firehydrant/thumbnail/" +hydrantDevice.firehydrantPic.panorama);

            //加载大图
            String[]paths={Constant.BASE_URL + "total/firehydrant/" + hydrantDevice.firehydrantPic.firehydrant,
                    Constant.BASE_URL + "total/firehydrant/" +hydrantDevice.firehydrantPic.cover,
                    Constant.BASE_URL + "total/firehydrant/" +hydrantDevice.firehydrantPic.manometer,
                    Constant.BASE_URL + "total/firehydrant/" +hydrantDevice.firehydrantPic.talbeWell,
                    Constant.BASE_URL + "total/firehydrant/" +hydrantDevice.firehydrantPic.panorama};
            // The bound of 5 matches the five URLs built above and the first five entries of
            // imgList.
            for (int i=0;i<5;i++){
                // Glide.with(this) ties each load to the fragment's lifecycle. The wait picture
                // shows while loading and also when a load fails.
                Glide.with(this)
                        .load(list.get(i))
                        .placeholder(R.drawable.ic_wait_pic)
                        .error(R.drawable.ic_wait_pic)
                        .into(imgList.get(i));
                // The anonymous listener can capture only an effectively final variable, so the
                // loop index is copied for each picture.
                int finalI = i;
                imgList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog gets all five full-size paths and opens at the tapped one;
                        // tapping the third thumbnail opens at index 2.
                        new PhotoViewDialog(getActivity(),paths, finalI).show();
                    }
                });
            }
        }

    }


    @Override
    public String getAssetNo() {
        // Returns whatever the last successful load put into the asset number row.
        return itemAssetNo.getText().toString();
    }

    @Override
    public void onDataFailed(String ermsg) {

    }

    @Override
    public void onHydrantDetailSuccess(DeviceDetailHydrant deviceDetail) {
        // A response without data or device, or one arriving after the fragment is detached, is
        // ignored: nothing is shown and the button states do not change.
        if (deviceDetail.data == null || deviceDetail.data.device == null || getActivity() == null){
            return;
        }
        // The cast requires the host to be DeviceDetailsActivity. It also stores the collection
        // unit in that activity's static units field.
        DeviceDetailsActivity activity = (DeviceDetailsActivity) getActivity();
        DeviceDetailsActivity.units = deviceDetail.data.device.collectionUnitID;
        String state=deviceDetail.data.device.deviceState;
        // The buttons are updated before the page is filled. For "deleted", the activity is told
        // to finish, but this method still stores and draws the detail.
        changeHandleBntDeviceState(state);
        data=deviceDetail;

        // data must already hold this detail at this point, because setViewData reads some rows
        // from data.
        setViewData(deviceDetail);
    }

    //根据设备状态改变handle按钮的显示状态
    public void changeHandleBntDeviceState(String state) {
        // A null or unrecognised state leaves both buttons and the withdrawal card as they were.
        if (state == null) {
            return;
        }
        switch (state) {
            //deleted	数据已被删除
            case "deleted":
                // Finishing the host closes this page for a device the server reports as deleted.
                getActivity().finish();
                break;
            //defending	正在防御
            case "defending":
                // The labels set here are read back in onClick to decide which operation to send,
                // so they must stay equal to the strings compared there.
                cdDeviceWithdrawal.setVisibility(View.VISIBLE);
                btnDeviceWithdrawal.setText("设备撤防");
                btnDeviceStop.setText("设备停用");
                break;
            //disabled	停用
            case "disabled":
                // A disabled device offers only re-enabling: the arm and disarm card is hidden.
                btnDeviceStop.setText("设备启用");
                cdDeviceWithdrawal.setVisibility(View.GONE);
                break;
            //disarmed	撤防
            case "disarmed":
                cdDeviceWithdrawal.setVisibility(View.VISIBLE);
                btnDeviceWithdrawal.setText("设备布防");
                btnDeviceStop.setText("设备停用");
                break;

            default:
                break;
        }
    }


    @BindView(R.id.btn_device_withdrawal)
    Button btnDeviceWithdrawal;
    @BindView(R.id.btn_device_stop)
    Button btnDeviceStop;
    @BindView(R.id.cd_device_withdrawal)
    CardView cdDeviceWithdrawal;

    private DeviceDetailsActivity.DeviceOperateListener mDeviceOperateListener;

    /**
     * Must be set before any operation button or the phone row is clicked, because onClick calls
     * it without a check.
     */
    public void setDeviceOperateListener(DeviceDetailsActivity.DeviceOperateListener deviceOperateListener) {
        mDeviceOperateListener = deviceOperateListener;
    }

    @OnClick({R.id.btn_device_dismantling, R.id.btn_device_withdrawal, R.id.btn_device_stop, R.id.btn_device_reset, R.id.item_detail_phone, R.id.btn_analog_alarm, R.id.btn_monitor})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_device_dismantling:
                mDeviceOperateListener.operateDevice("拆除");
                break;
            case R.id.btn_device_withdrawal:
                // The label, not the device state, picks the operation. For example, state
                // "disarmed" sets "设备布防", so a click sends "布防".
                if (btnDeviceWithdrawal.getText().toString().equals("设备布防")) {
                    mDeviceOperateListener.operateDevice("布防");
                } else {
                    mDeviceOperateListener.operateDevice("撤防");
                }
                break;
            case R.id.btn_device_stop:
                // Only the exact label "设备启用", set for "disabled", sends "启用"; any other label
                // sends "停用".
                if ( btnDeviceStop.getText().toString().equals("设备启用")) {
                    mDeviceOperateListener.operateDevice("启用");
                } else {
                    mDeviceOperateListener.operateDevice("停用");
                }
                break;
            case R.id.btn_device_reset:

                mDeviceOperateListener.operateDevice("修改");
                break;
            case R.id.item_detail_phone:
                // The phone text is passed as displayed, so it is the devicePhones value from the
                // latest load.
                mDeviceOperateListener.callPhone(itemDetailPhone.getText().toString());
                break;
            case R.id.btn_analog_alarm:
                mDeviceOperateListener.operateDevice("模拟告警");
                break;
            case R.id.btn_monitor:

                // videoID is 0 when the last load had no camera, but the card holding this button
                // is hidden in that case.
                Intent intent =new Intent(getActivity(), MonitorPlayActivity.class);
                intent.putExtra("videoID",videoID);
                startActivity(intent);
                break;
        }
    }


    public void flashDeviceDetail() {
        try {
            // Reads deviceID from the intent again instead of using the cached field. A missing
            // activity raises a NullPointerException, which is caught and printed, so no request
            // is made.
            mPresenter.getHydrantDetail(getActivity().getIntent().getIntExtra("deviceID", 0));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    //根据deviceID刷新数据
    private int deviceID;
    @Override
    public void updateDetail() {
        // Uses the id cached in onCreateView, which is 0 if no activity was attached then.
        mPresenter.getHydrantDetail(deviceID);
    }

    @Override
    public void reInstall() {

        // A detached fragment cannot start an activity, so the call is dropped.
        if (getActivity() == null){
            return;
        }
        Intent intent = new Intent(getActivity(),ReInstallHydrantActivity.class);
        intent.putExtra("deviceDetail",data);
        // The result of the re-install screen goes to the host activity under request code 1, not
        // to this fragment.
        getActivity().startActivityForResult(intent,1);
    }
}
