/*
 * Shows the detail page for one cover device and turns its buttons into operation requests.
 * onCreateView creates a DeviceDetailPresenter once and asks it for the detail of the "deviceID"
 * intent extra. The reply comes back through onCoverDetailSuccess, which stores the device, heart
 * and beatHeart parts and calls flashView to fill every bound view. flashView also relabels the
 * bottom buttons from the device state, and onViewClicked later reads those labels to choose the
 * operation name it sends to mDeviceOperateListener. So setDeviceOperateListener must be called
 * before those buttons are tapped.
 */
package com.garrora.universalthingssystem.ui.fragment.devicedetail;

import android.content.Intent;
import android.graphics.Color;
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
import com.garrora.universalthingssystem.ui.activity.MonitorPlayActivity;
import com.garrora.universalthingssystem.ui.activity.ReInstallCoverActivity;
import com.garrora.universalthingssystem.ui.dialog.PhotoViewDialog;
import com.garrora.universalthingssystem.ui.fragment.DeviceStateCallBack;
import com.garrora.universalthingssystem.utils.ColorUtil;
import com.garrora.universalthingssystem.utils.DeviceKindUtils;
import com.garrora.universalthingssystem.utils.EnumUtils;
import com.garrora.universalthingssystem.utils.ReLoginUtils;
import com.garrora.universalthingssystem.utils.SPUtils;
import com.garrora.universalthingssystem.utils.T;

/**
 * Acts as the presenter's cover view, as the activity's operate callback (updateDetail, reInstall)
 * and as the source of the displayed asset number.
 */
public class DetailCoverFragment extends Fragment implements DeviceDetailView.CoverDetailView, OnOperateCallback, DeviceDetailsActivity.IGetAssetNo {
    View view;
    Unbinder unbinder;
    @BindView(R.id.tv_device_state)
    TextView tvDeviceState;//设备状态
    @BindView(R.id.item_alarm_angle)
    TextView itemAlarmAngle;
    @BindView(R.id.item_environment_state)
    TextView itemEnvironmentState;
    @BindView(R.id.item_cover_size)
    TextView itemCoverSize;
    @BindView(R.id.item_alarm_signal)
    TextView itemAlarmSignal;//信号强度
    @BindView(R.id.iv_signal)
    ImageView ivSignal;
    @BindView(R.id.tv_heart_time)
    TextView tvHeartTime;//心跳时间
    @BindView(R.id.cd_monitor)
    CardView mItemMonitor;
    @BindView(R.id.item_detail_latitude)
    TextView itemDetailLatitude;  //设备纬度
    @BindView(R.id.item_detail_longitude)
    TextView itemDetailLongitude;  //设备经度
    @BindView(R.id.item_device_name)
    TextView itemDeviceName;//设备名称
    @BindView(R.id.item_detail_asset)
    TextView itemDetailAsset;//设备编号
    @BindView(R.id.item_device_state)
    TextView itemDeviceState;//设备状态
    @BindView(R.id.item_detail_area)
    TextView itemDetailArea;//区域
    @BindView(R.id.item_detail_person)
    TextView itemDetailPerson;//录入人员
    @BindView(R.id.item_detail_manager)
    TextView itemDetailManager;//物业名称
    @BindView(R.id.item_detail_location)
    TextView itemDetailLocation;//设备位置
    @BindView(R.id.item_cover_type)
    TextView itemCoverType;//设备类型
    @BindView(R.id.item_alarm_version)
    TextView itemAlarmVersion;//盖板版本
    @BindView(R.id.item_well_type)
    TextView itemWellType;//井盖类型
    @BindView(R.id.item_detail_remark)
    TextView itemDetailRemark;//备注
    @BindView(R.id.tv_last_time)
    TextView tvLastTime;//最后上报时间
    @BindView(R.id.item_cover_lockStatus)
    TextView itemCoverLockStatus;//锁状态
    @BindView(R.id.item_alarm_lost_day)
    TextView itemAlarmLostDay;//无信号时间
    @BindView(R.id.tv_camera)
    TextView tvCamera;//摄像头名称
    @BindView(R.id.tv_install_address)
    TextView tvInstallAddress;//安装位置
    @BindView(R.id.imv_covers)
    ImageView imvCovers;// 封面图片
    @BindView(R.id.imv_nameplate)
    ImageView imvNameplate;// 井盖照
    @BindView(R.id.imv_workCovers)
    ImageView imvWorkCovers;// 工况照
    @BindView(R.id.imv_allView)
    ImageView imvAllView;// 全家福
    @BindView(R.id.item_cover_alarmNo)
    TextView itemCoverAlarmNo;//告警编号
    @BindView(R.id.item_cover_alarmNo2)
    TextView itemCoverAlarmNo2;//告警编号
    @BindView(R.id.tv_electricity_power)
    TextView tvElectricityPower;//电量
    @BindView(R.id.tv_alarm_state)
    TextView tvAlarmState;//设备告警状态
    @BindView(R.id.btn_device_stop)
    Button btnDeviceStop;
    @BindView(R.id.btn_device_withdrawal)
    Button btnDeviceWithdrawal;
    @BindView(R.id.tv_lock_alarm)
    TextView tvLockAlarm;//锁状态是否告警
    @BindView(R.id.item_hard_version_alarm)
    TextView item_hard_version_alarm;//主板版本
    @BindView(R.id.cd_device_withdrawal)
    CardView cdDeviceWithdrawal;
    @BindView(R.id.item_detail_phone)
    TextView item_detail_phone;//电话号码

    /**
     * Set only by a reply whose result is "200", and null until then; flashView and
     * getDeviceStatusColor read it without a null check.
     */
    private DeviceDetailCover.DataBean.DeviceBean cover;
    private DeviceDetailCover.DataBean.HeartBean coverHeart;   //盖板
    private DeviceDetailCover.DataBean.BeatHeartBean coverBeatHeart;
    @BindView(R.id.cd_analog_alarm)
    CardView mCdAnalogAlarm;
    /**
     * Hold the last results of getDeviceStatusColor and getDeviceStatus; each call overwrites
     * them.
     */
    private int mStateColor;
    private String mDeviceState;
    /**
     * Stays null until setDeviceOperateListener is called, and most branches of onViewClicked call
     * it directly.
     */
    private DeviceDetailsActivity.DeviceOperateListener mDeviceOperateListener;
    DeviceStateCallBack mCallBack;


    /**
     * Replaced by every reply, even a failed one, so reInstall passes the latest reply and not
     * only the last one that succeeded.
     */
    DeviceDetailCover data = new DeviceDetailCover();
    /**
     * Comes from the hosting activity's intent and falls back to 0 when the extra is absent;
     * updateDetail reuses it.
     */
    private int deviceID;
    /**
     * Set by flashView; it is 0 when the device has no camera, and it is passed unchanged to
     * MonitorPlayActivity.
     */
    private int videoID;
    DeviceDetailPresenter mPresenter;

    //****************************主页面操作***************************

    public void setmCallBack(DeviceStateCallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * Receives the Chinese operation names built in onViewClicked, and the phone text for a call.
     */
    public void setDeviceOperateListener(DeviceDetailsActivity.DeviceOperateListener DeviceOperateListener) {
        mDeviceOperateListener = DeviceOperateListener;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_detail_cover2, container, false);
        // The presenter lives on the fragment instance, so a view that is created again reuses it
        // instead of attaching a second one; onCreate runs after the view is attached.
        if (mPresenter == null) {
            mPresenter = new DeviceDetailPresenter(getActivity());
            mPresenter.attachCoverView(this);
            mPresenter.onCreate();
        }

        if (getActivity() != null) {
            // The request goes out before ButterKnife binds the views; onCoverDetailSuccess
            // returns early while getView() is still null.
            deviceID = getActivity().getIntent().getIntExtra("deviceID", 0);
            mPresenter.getCoverDetail(deviceID);
        }
        unbinder = ButterKnife.bind(this, view);
        // The analog alarm card becomes visible only when the stored "canAlarm" flag is true;
        // otherwise it keeps the visibility set in the layout.
        if (SPUtils.getBoolean("canAlarm")) {
            mCdAnalogAlarm.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the mPresenter.onCreate() call in onCreateView.
        mPresenter.onStop();
    }

    /**
     * Checks in a fixed order: any state other than "defending" gives "(其他)", then lost 2, then
     * lost 1, then a positive alarmState. For example, defending with lost 0 and alarmState 3
     * gives "(告警)", while lost 2 with an alarm still gives "(失联)".
     */
    public String getDeviceStatus(DeviceDetailCover.DataBean.DeviceBean data) {
        mDeviceState = "";
        if (!"defending".equals(data.deviceState)) {
            mDeviceState = "(其他)";
        } else if (data.lost == 2) {
            mDeviceState = "(失联)";
        } else if (data.lost == 1) {
            mDeviceState = "(离线)";
        } else if (data.alarmState > 0) {
            mDeviceState = "(告警)";
        } else mDeviceState = "(在线)";
        return mDeviceState;
    }

    /**
     * Uses the same order as getDeviceStatus, but only the first test reads the argument; the lost
     * and alarm tests read the cover field, so cover must already be set. flashView passes cover
     * itself, so the two agree there.
     */
    public int getDeviceStatusColor(DeviceDetailCover.DataBean.DeviceBean data) {
        if (!"defending".equals(data.deviceState)) {
            mStateColor = ColorUtil.green;
        } else if (cover.lost == 2) {
            mStateColor = ColorUtil.lost;
        } else if (cover.lost == 1) {
            mStateColor = ColorUtil.offline;
        } else if (cover.alarmState > 0) {
            mStateColor = ColorUtil.warning;
        } else mStateColor = ColorUtil.online;
        return mStateColor;
    }


    //******************************刷新界面************************************

    private void flashView() {
        try {
            // Copies the collection unit ID into the activity's static units field.
            DeviceDetailsActivity activity = (DeviceDetailsActivity) getActivity();
            DeviceDetailsActivity.units = data.data.device.collectionUnitID;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        //检查设备状态切换底部按钮
        changeHandleBntDeviceState(data.data.device.deviceState);
        // Sixteen or more characters are split into two rows of 8, and anything past 16 is not
        // shown. For example, 20 characters show as 0-7 and 8-15, and the last 4 are dropped.
        // Shorter numbers use the first row only, and the second row is hidden.
        if (cover.coverAlarmNo != null) {
            if (cover.coverAlarmNo.length() >= 16) {
                itemCoverAlarmNo.setText(cover.coverAlarmNo.substring(0, 8));
                itemCoverAlarmNo2.setText(cover.coverAlarmNo.substring(8, 16));
                itemCoverAlarmNo2.setVisibility(View.VISIBLE);

            } else {
                itemCoverAlarmNo.setText(cover.coverAlarmNo);
                itemCoverAlarmNo2.setVisibility(View.GONE);
            }
        } else {
            itemCoverAlarmNo.setText("--");
            itemCoverAlarmNo2.setVisibility(View.GONE);
        }
        // The raw numeric alarmState is shown as text.
        tvAlarmState.setText(cover.alarmState + "");//设备告警状态
        tvLastTime.setText(data.data.device.updateTime);

        itemDeviceName.setText(cover.deviceName);
        itemDetailAsset.setText(cover.assetNo);
        tvInstallAddress.setText(cover.location);//安装位置
        // Coordinates are cut to their first 10 characters; for example, 113.95432178 becomes
        // "113.954321". pointY is labelled as longitude and pointX as latitude.
        if (String.valueOf(cover.pointY).length() > 10) {
            itemDetailLongitude.setText("经度: " + String.valueOf(cover.pointY).substring(0, 10));//经度
        } else {
            itemDetailLongitude.setText("经度: " + cover.pointY);//经度
        }
        if (String.valueOf(cover.pointX).length() > 10) {
            itemDetailLatitude.setText("纬度:" + String.valueOf(cover.pointX).substring(0, 10));//纬度
        } else {
            itemDetailLatitude.setText("纬度:" + cover.pointX);//纬度
        }
        itemDetailLocation.setText(cover.addr);
        itemDetailRemark.setText(cover.remark);
        itemDetailArea.setText(cover.area.areaName);
        tvCamera.setText(data.data.device.videoAssetNo);
        itemCoverSize.setText(cover.size);
        itemDetailPerson.setText("" + cover.createUserName);
        itemDetailManager.setText(cover.coName);
        // Two status displays are filled here: tvDeviceState uses this class's own helpers, and
        // itemDeviceState uses the DeviceKindUtils rules for text and colour.
        itemDeviceState.setText(DeviceKindUtils.getStatusStringByCover(cover));
        tvDeviceState.setText(getDeviceStatus(cover));
        tvDeviceState.setTextColor(getDeviceStatusColor(cover));
        itemDeviceState.setTextColor(DeviceKindUtils.getStatusColorByCover(cover));
        itemWellType.setText(DeviceKindUtils.getKindContentByEnmu(cover.wellType));
        itemCoverType.setText(DeviceKindUtils.getKindContentByEnmu(cover.coverType));
        itemEnvironmentState.setText(DeviceKindUtils.getEnvironment(cover.environmentalState));
        // The monitor card and videoID follow the latest response: a videoID of 0 hides the card
        // and clears videoID.
        if (data.data.device.videoID > 0) {
            mItemMonitor.setVisibility(View.VISIBLE);
            videoID = data.data.device.videoID;
        } else {
            mItemMonitor.setVisibility(View.GONE);
            videoID = 0;
        }
        item_detail_phone.setText(data.data.device.devicePhones);

        // Here lost is shown as a day count, for example lost 2 gives "2天"; zero or less shows
        // "设备正常".
        if (cover.lost > 0) {
            itemAlarmLostDay.setText(cover.lost + "天");
        } else {
            itemAlarmLostDay.setText("设备正常");
        }
        // When the heart data is missing, the views in this block keep whatever they showed
        // before.
        if (coverHeart != null) {
            // Only the values 1 and 0 change the lock alarm text; any other value leaves the
            // previous text and colour.
            if (coverHeart.longTimeUnlockAlarm == 1) {
                tvLockAlarm.setText("长时间开门告警");
                tvLockAlarm.setTextColor(Color.parseColor("#EC4747"));
            } else if (coverHeart.longTimeUnlockAlarm == 0) {
                tvLockAlarm.setTextColor(Color.parseColor("#0e932e"));
                tvLockAlarm.setText("正常");
            }
            ivSignal.setBackgroundResource(DeviceKindUtils.getSignalImgByNumber(coverHeart.signal));
            itemAlarmVersion.setText(coverHeart.softVer + "");
            itemAlarmAngle.setText(coverHeart.angle + "");//角度
            itemAlarmSignal.setText(coverHeart.signal + "db");
            tvHeartTime.setText(coverHeart.time);
            tvElectricityPower.setText(coverHeart.electricity + "%"); // 电量
            itemCoverLockStatus.setText(coverHeart.lockStatue == null ? "--" : EnumUtils.getlockStatue(coverHeart.lockStatue)); // 锁状态
            item_hard_version_alarm.setText(coverHeart.hardVer);
        }

        // Each picture has a thumbnail URL for the card and a full-size URL for the dialog, both
        // built from the same key in the same order: cover, nameplate, wellPattern, panorama.
        // Without coverPic, the images and their click handlers stay unchanged.
        if (cover.coverPic != null) {
            String thumbnailPaths[] = {
                    Constant.BASE_URL + "total/cover/thumbnail/" + cover.coverPic.cover,
                    Constant.BASE_URL + "total/cover/thumbnail/" + cover.coverPic.nameplate,
                    Constant.BASE_URL + "total/cover/thumbnail/" + cover.coverPic.wellPattern,
                    Constant.BASE_URL + "total/cover/thumbnail/" + cover.coverPic.panorama
            };
            final String paths[] = {
                    Constant.BASE_URL + "total/cover/" + cover.coverPic.cover,
                    Constant.BASE_URL + "total/cover/" + cover.coverPic.nameplate,
                    Constant.BASE_URL + "total/cover/" + cover.coverPic.wellPattern,
                    Constant.BASE_URL + "total/cover/" + cover.coverPic.panorama
            };
            // Glide shows ic_loading while the thumbnail loads and ic_error_laod_s if loading
            // fails.
            Glide.with(getActivity())
                    .load(thumbnailPaths[0])
                    .placeholder(R.drawable.ic_loading)
                    .error(R.drawable.ic_error_laod_s)
                    .into(imvCovers);


            Glide.with(getActivity())
                    .load(thumbnailPaths[1])
                    .placeholder(R.drawable.ic_loading)
                    .error(R.drawable.ic_error_laod_s)
                    .into(imvNameplate);


            Glide.with(getActivity())
                    .load(thumbnailPaths[2])
                    .placeholder(R.drawable.ic_loading)
                    .error(R.drawable.ic_error_laod_s)
                    .into(imvWorkCovers);


            Glide.with(getActivity())
                    .load(thumbnailPaths[3])
                    .placeholder(R.drawable.ic_loading)
                    .error(R.drawable.ic_error_laod_s)
                    .into(imvAllView);


            // Each image opens the dialog on the full-size list at its own index; tapping the
            // nameplate, for example, starts at index 1.
            imvCovers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new PhotoViewDialog(getActivity(), paths, 0).show();

                }
            });
            imvNameplate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new PhotoViewDialog(getActivity(), paths, 1).show();
                }
            });
            imvWorkCovers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new PhotoViewDialog(getActivity(), paths, 2).show();
                }
            });
            imvAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new PhotoViewDialog(getActivity(), paths, 3).show();
                }
            });
        }
    }

    @Override
    public String getAssetNo() {
        return itemDetailAsset.getText().toString();
    }

    @Override
    public void onDataFailed(String error) {
        T.showShort(getContext(), error);
    }

    @Override
    public void onCoverDetailSuccess(DeviceDetailCover data) {
        this.data = data;
        if (!this.data.result.equals("200")) {
            if (this.data.result.equals("401")) {
                ReLoginUtils.getNewToken(getActivity());
            } else if (this.data.msg != null) {
                T.showShort(getContext(), this.data.msg);
            }
            return;
        }
        cover = this.data.data.device;
        coverHeart = this.data.data.heart;
        coverBeatHeart = this.data.data.beatHeart;
        // After the view is destroyed the new data is kept but not drawn, and the next
        // onCreateView sends a fresh request.
        if (getView() == null) {
            return;
        }
        flashView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the presenter stays attached until onDestroy.
        unbinder.unbind();
    }

    @Override
    public void updateDetail() {
        mPresenter.getCoverDetail(deviceID);
    }

    /**
     * 重新安装子页面
     */
    @Override
    public void reInstall() {
        if (getActivity() == null) {
            return;
        } else {
            // The whole reply goes in as the "deviceDetail" extra. Because the activity starts it
            // with request code 1, the result goes to the activity's onActivityResult, not to this
            // fragment's.
            Intent intent = new Intent(getActivity(), ReInstallCoverActivity.class);
            intent.putExtra("deviceDetail", data);
            getActivity().startActivityForResult(intent, 1);
        }
    }


    /**
     * Maps the state to button labels: "defending" offers disarm, "disarmed" offers arm, and
     * "disabled" offers enable and hides the arm/disarm card. "deleted" closes the activity, so
     * getActivity() must not be null. A null or unknown state leaves the buttons as they were.
     */
    public void changeHandleBntDeviceState(String status) {
        if (status == null) {
            return;
        }
        switch (status) {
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
            case "disabled":
                btnDeviceStop.setText("设备启用");
                cdDeviceWithdrawal.setVisibility(View.GONE);
                break;
            case "deleted":
                getActivity().finish();
                break;
        }

    }

    /**
     * The two toggle buttons decide by their current label. For example, with state "disarmed" the
     * withdrawal button reads "设备布防", so a tap sends "布防"; any other label sends "撤防".
     */
    @OnClick({ R.id.btn_device_stop,R.id.btn_device_withdrawal,R.id.btn_device_dismantling, R.id.btn_device_reset, R.id.btn_monitor,R.id.btn_analog_alarm,R.id.item_detail_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_detail_phone:
                // Passes the phone text exactly as displayed.
                mDeviceOperateListener.callPhone(item_detail_phone.getText().toString());
                break;
            case R.id.btn_monitor:
                Intent intent = new Intent(getActivity(), MonitorPlayActivity.class);
                // videoID is 0 when the device has no camera, because flashView then hides the
                // monitor card.
                intent.putExtra("videoID", videoID);
                startActivity(intent);
                break;
            case R.id.btn_device_withdrawal: //设备撤防
                if (btnDeviceWithdrawal.getText().toString().equals("设备布防")) {
                    mDeviceOperateListener.operateDevice("布防");
                } else {
                    mDeviceOperateListener.operateDevice("撤防");
                }
                break;
            case R.id.btn_device_stop://设备启用，停用
                if (btnDeviceStop.getText().toString().equals("设备启用")) {
                    mDeviceOperateListener.operateDevice("启用");
                } else {
                    mDeviceOperateListener.operateDevice("停用");
                }
                break;
            case R.id.btn_device_reset: // 修改
                mDeviceOperateListener.operateDevice("修改");
                break;
            case R.id.btn_device_dismantling: // 拆除
                mDeviceOperateListener.operateDevice("拆除");
                break;
            case R.id.btn_analog_alarm: // 模拟告警
                mDeviceOperateListener.operateDevice("模拟告警");
                break;
            default:
                break;
        }
    }


}
