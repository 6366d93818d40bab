/*
 * Shows the detail screen for one device as four tabs (device page, alarms, operation records,
 * heartbeat) and runs the operations a user can take on that device. onCreate reads deviceName,
 * deviceID and isNeedToDynamic from the launching intent, attaches three presenters, builds the
 * tab pages, then builds an operation popup whose rows depend on the device type and the stored
 * userId. A menu label, whether tapped in the popup or sent by the device page through
 * mDeviceOperateListener, is matched by its text to a confirmation dialog, a presenter call or a
 * child activity started for a result. Presenter callbacks and onActivityResult report through
 * toasts, speech and dialogs, and most then reload the device page through updateDetail;
 * onDeviceStateChange rebuilds the popup after arm, disarm, disable or delete. EventBus carries a
 * refreshList message out to other screens and a flashDevice string in.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.popup.BubblePopup;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.common.SpeechManager;
import com.garrora.universalthingssystem.http.entity.AlarmSimulateResultEntity;
import com.garrora.universalthingssystem.http.entity.ForceStopAlarmEntity;
import com.garrora.universalthingssystem.http.entity.GetSimulateAlarmListEntity;
import com.garrora.universalthingssystem.http.entity.MessageEvent;
import com.garrora.universalthingssystem.http.presenter.AlarmSimulatePresenter;
import com.garrora.universalthingssystem.http.presenter.DeviceOperatePresenter;
import com.garrora.universalthingssystem.http.presenter.ForceStopAlarmPresenter;
import com.garrora.universalthingssystem.http.view.AlarmSimulateView;
import com.garrora.universalthingssystem.http.view.DeviceOperateView;
import com.garrora.universalthingssystem.http.view.ForceStopAlarmView;
import com.garrora.universalthingssystem.http.view.OnOperateCallback;
import com.garrora.universalthingssystem.ui.entity.TabEntity;
import com.garrora.universalthingssystem.ui.fragment.DetailAlarmFragment;
import com.garrora.universalthingssystem.ui.fragment.DetailRecordFragment;
import com.garrora.universalthingssystem.ui.fragment.DeviceStateCallBack;
import com.garrora.universalthingssystem.ui.fragment.HeartHistoryFragment;
import com.garrora.universalthingssystem.ui.fragment.devicedetail.DetailBlueDoorFragment;
import com.garrora.universalthingssystem.ui.fragment.devicedetail.DetailCoverFragment;
import com.garrora.universalthingssystem.ui.fragment.devicedetail.DetailDynamicFragment;
import com.garrora.universalthingssystem.ui.fragment.devicedetail.DetailHydrantFragment;
import com.garrora.universalthingssystem.ui.fragment.devicedetail.DetailInCoverFragment;
import com.garrora.universalthingssystem.ui.fragment.devicedetail.DetailLightBoxFragment;
import com.garrora.universalthingssystem.ui.fragment.devicedetail.DetailLightFragment;
import com.garrora.universalthingssystem.ui.fragment.devicedetail.DetailNormalFragment;
import com.garrora.universalthingssystem.ui.fragment.devicedetail.DetailSafeEleFragment;
import com.garrora.universalthingssystem.utils.CallPhoneUtils;
import com.garrora.universalthingssystem.utils.LoadingDialogManager;
import com.garrora.universalthingssystem.utils.SPUtils;
import com.garrora.universalthingssystem.utils.T;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the device-page state callback and the three presenter view interfaces, so this one
 * object receives both fragment events and network results.
 */
public class DeviceDetailsActivity extends BaseActivity implements DeviceStateCallBack, DeviceOperateView, ForceStopAlarmView, AlarmSimulateView {

    private static final String TAG = "DeviceDetailsActivity";
    //请求码
    public static final int REQUEST_DEVICE_REINSTALL = 0x01;
    public static final int REQUEST_DEVICE_DISARMED = 0x02;
    public static final int REQUEST_SCAN_QR_CODE = 0x03;
    public static final int REQUEST_QR_CODE_OPEN_LOCK = 0x04;
    public static final int REQUEST_OPEN_NOW_CODE = 0x7;
    /**
     * Request codes must stay distinct, because onActivityResult tells results apart only by this
     * number; here they are 0, 1, 2, 3, 4 and 7.
     */
    private static final int REQUEST_BLE_OPEN_LOCK = 0x0;
    /**
     * Extra key telling BleOpenLockActivity which lock to open.
     */
    public static final String LIGHT_BOX_LOCK_LABEL = "lightBoxLockLabel";
    /**
     * Extra key that carries a scanned code to QrCodeOpenLockActivity.
     */
    public static final String QR_CODE_RESULT = "qrCodeResult";


    /**
     * Written only by setUnitId.
     */
    private int unitId;
    /**
     * When true, detailDynamicFragment replaces the type-specific device page, and both unlock
     * paths read the device number from it instead.
     */
    private boolean isNeedToDynamic;
    /**
     * Set only when a delete is confirmed; operateSuccess checks it to leave the screen instead of
     * refreshing, then clears it.
     */
    private boolean isDeleteDevice;

    int selectIndex = 0;

    /**
     * Tab titles; their index order must match mFragments (device page, alarms, records,
     * heartbeat) and both icon arrays, because initTab pairs them by index and onTabSelect treats
     * position 3 as the heartbeat page.
     */
    private String[] mTitles = {"设备", "告警", "记录", "心跳"};
    private int[] mIconUnselectIds = {
            R.drawable.ic_device, R.drawable.ic_alarm,
            R.drawable.ic_record, R.drawable.ic_heart};
    private int[] mIconSelectIds = {
            R.drawable.ic_device_selected, R.drawable.ic_alarm_selected,
            R.drawable.ic_record_selected, R.drawable.ic_heart_selected};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Filled by initTab with four pages; index 0 is always the device page, which updateDetail and
     * the reinstall case cast to OnOperateCallback.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @BindView(R.id.tl_detail)
    CommonTabLayout tabLayout;

    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;
    /**
     * Popup anchored to txtRightMenu that holds the operation rows; it is created once in initView
     * and refilled through setMenuData.
     */
    BubblePopup bubblePopup;

    View popView;

    /**
     * Parallel arrays: label i is shown with icon i. Each place that assigns them sets both with
     * equal lengths, because setMenuData reads popIcon at every index of popMenu.
     */
    String[] popMenu;
    int[] popIcon;

    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;

    /**
     * The three presenters are created and attached in initPresenter and stopped in onDestroy.
     */
    DeviceOperatePresenter mPresenter;
    private ForceStopAlarmPresenter mForceStopAlarmPresenter;
    private DetailAlarmFragment detailAlarmFragment;
    private AlarmSimulatePresenter mAlarmSimulatePresenter;
    /**
     * Replaced by a new picker each time a simulated-alarm list arrives.
     */
    private OptionPicker picker;
    /**
     * Kept in fields, unlike the other device pages, because the unlock paths read device numbers
     * from them.
     */
    private DetailBlueDoorFragment detailBlueDoorFragment;
    private DetailLightBoxFragment lightBoxFragment;
    private DetailDynamicFragment detailDynamicFragment;
    /**
     * Held in a field so the dialog's own button listeners can dismiss it.
     */
    private AlertDialog openLockTip;
    private SpeechManager speechManager;
    private AlertDialog openSuccessTip;



    /**
     * Read once in onCreate, with -1 when the extra is missing; used for the dynamic and normal
     * pages, simulated alarms and force-stop. The operation dialogs read the id from the intent
     * again.
     */
    private int deviceID;
    private String deviceName;
    LinearLayout popContent;
    private AlertDialog devciceDisarmedDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover_device_details);
        // Binding must come before initTab and initView, which use the bound tab layout, title and
        // menu views.
        ButterKnife.bind(this);
        // Registers onFlashDevice; onDestroy pairs this with unregister.
        EventBus.getDefault().register(this);
        // deviceName must be non-null here: initView calls equals on it, and the switch in initTab
        // would throw a NullPointerException on a null string.
        deviceName = getIntent().getStringExtra("deviceName");
        deviceID = getIntent().getIntExtra("deviceID", -1);
        isNeedToDynamic = getIntent().getBooleanExtra("isNeedToDynamic", false);
        // The heart tab reads the static units; the previous device's are dropped until this one's arrive.
        units = null;
        // The presenters are attached before any page or menu can start a request.
        initPresenter();

        initTab();
        initView();

        // Created last; only onActivityResult speaks through it.
        speechManager = new SpeechManager(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the three presenters started in initPresenter; unregistering keeps EventBus from
        // delivering to this finished activity.
        mPresenter.onStop();
        mForceStopAlarmPresenter.onStop();
        mAlarmSimulatePresenter.onStop();
        EventBus.getDefault().unregister(this);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: ");
        switch (requestCode) {
            case REQUEST_DEVICE_REINSTALL://设备重装
                // Only a RESULT_OK reinstall speaks and refreshes; a cancel leaves the page as it
                // was.
                if (resultCode == RESULT_OK) {
                    speechManager.speak("设备重装成功");
                    updateDetail();

                }
                break;

            case REQUEST_DEVICE_DISARMED://设备撤防
                if (resultCode == RESULT_OK) {
                    // data is read only under RESULT_OK. The two times are put into the speech and
                    // the dialog text as they are, so a missing extra is concatenated as the text
                    // null.
                    String startTime = data.getStringExtra("startTime");
                    String endTime = data.getStringExtra("endTime");

                    updateDetail();
                    speechManager.speak("撤防命令已下发，撤防生效时间为：" + startTime + "至" + endTime + "，请稍后刷新设备状态!");


                    // The custom layout is set after show(), because an AlertDialog installs its
                    // own content when it is first shown and would otherwise replace a view set
                    // earlier.
                    devciceDisarmedDialog = new AlertDialog.Builder(this).create();
                    View popView = LayoutInflater.from(DeviceDetailsActivity.this).inflate(R.layout.dialog_disarmed_tip, null);
                    TextView tvContent = (TextView) popView.findViewById(R.id.tv_tip_content);
                    tvContent.setText("撤防命令已下发，撤防生效时间为：" + startTime + "至" + endTime + "，请稍后刷新设备状态!");
                    Button btnConfirm = (Button) popView.findViewById(R.id.btn_confirm);
                    btnConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            devciceDisarmedDialog.dismiss();
                        }
                    });
                    //弹出窗口
                    devciceDisarmedDialog.show();
                    //向窗口中添加布局
                    devciceDisarmedDialog.setContentView(popView);
                }
                break;

            case REQUEST_SCAN_QR_CODE://扫描到二维码
                // A scan counts as a lock code only when result_type is 1. Its scanResultAlarmNo
                // is then passed on, and the unlock outcome returns under
                // REQUEST_QR_CODE_OPEN_LOCK. The && stops data from being read on a cancelled
                // scan, and any other outcome shows the error toast.
                if(resultCode==RESULT_OK&&data.getIntExtra("result_type", -1)==1){
                    startActivityForResult(new Intent(this,QrCodeOpenLockActivity.class)
                            .putExtra(QR_CODE_RESULT,data.getStringExtra("scanResultAlarmNo")),REQUEST_QR_CODE_OPEN_LOCK);
                }else{
                    T.show(this, "设备二维码有误，请重试", Toast.LENGTH_SHORT);
                }
                //无break，继续执行下方的开锁结果提示
            case REQUEST_QR_CODE_OPEN_LOCK:
                // Reached when QrCodeOpenLockActivity returns, and also straight after a scan
                // result; either way the toast text is the requestQrCodeOpenLock extra of the
                // returned data.
                if(resultCode==RESULT_OK){
                    T.show(this, data.getStringExtra("requestQrCodeOpenLock"), Toast.LENGTH_SHORT);
                }
                break;
            case REQUEST_BLE_OPEN_LOCK:

                break;
            case REQUEST_OPEN_NOW_CODE:
                if (resultCode==RESULT_OK){
                    // Shows the lightBoxLockNo extra returned by QrCodeOpenLockActivity. The
                    // dialog is kept in a field so its button can dismiss it.
                    openSuccessTip = new AlertDialog.Builder(DeviceDetailsActivity.this)
                            .setMessage(data.getStringExtra("lightBoxLockNo"))
                            .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    openSuccessTip.dismiss();
                                }
                            }).create();
                    openSuccessTip.show();
                }
                break;

        }
    }

    /**
     * Stores the unit id passed in by a caller.
     */
    public void setUnitId(int unitId) {
        this.unitId = unitId;
        if ("battery".equals(deviceName)) {
            return;
        }

    }

    /**
     * Each presenter goes through the same three steps: built with this context, given this
     * activity as its view, then onCreate. Its results come back through the view interfaces this
     * class implements.
     */
    private void initPresenter() {
        mPresenter = new DeviceOperatePresenter(this);
        mPresenter.attachView(this);
        mPresenter.onCreate();

        mForceStopAlarmPresenter = new ForceStopAlarmPresenter(this);
        mForceStopAlarmPresenter.attachView(this);
        mForceStopAlarmPresenter.onCreate();

        mAlarmSimulatePresenter = new AlarmSimulatePresenter(this);
        mAlarmSimulatePresenter.attachView(this);
        mAlarmSimulatePresenter.onCreate();
    }

    private void initView() {
        textTitle.setText("设备详情");
        txtRightMenu.setText("操作");
        // Hidden on the device tab; onTabSelect shows it, with new text, only on the alarm tab.
        txtRightMenu.setVisibility(View.GONE);
        popView = View.inflate(this, R.layout.pop_device_operate, null);
        popContent = (LinearLayout) popView.findViewById(R.id.ll_content);
        // popContent lives inside popView, so rows that setMenuData adds to it appear in the
        // popup.
        bubblePopup = new BubblePopup(this, popView);

        //用户191额外显示模拟告警
        if (SPUtils.getInt("userId", -1) == 191) {
            // Light boxes also get Bluetooth and scan rows. These starting lists hold until
            // onDeviceStateChange replaces them once the device page reports a state.
            if(deviceName.equals("lightBox")){
                popMenu = new String[]{"撤防", "停用", "重装", "删除", "蓝牙", "扫码", "模拟告警"};
                popIcon = new int[]{R.drawable.ic_unlock, R.drawable.ic_stop_use, R.drawable.ic_reload, R.drawable.ic_trash, R.drawable.ic_bluetooth, R.drawable.ic_scan, R.drawable.ic_alarm_new};

            }else{
                popMenu = new String[]{"撤防", "停用", "重装", "删除", "模拟告警"};
                popIcon = new int[]{R.drawable.ic_unlock, R.drawable.ic_stop_use, R.drawable.ic_reload, R.drawable.ic_trash, R.drawable.ic_alarm_new};

            }
        } else {
            if(deviceName.equals("lightBox")){
                popMenu = new String[]{"撤防", "停用", "重装", "删除", "蓝牙", "扫码"};
                popIcon = new int[]{R.drawable.ic_unlock, R.drawable.ic_stop_use, R.drawable.ic_reload, R.drawable.ic_trash, R.drawable.ic_bluetooth, R.drawable.ic_scan};

            }else{
                popMenu = new String[]{"撤防", "停用", "重装", "删除"};
                popIcon = new int[]{R.drawable.ic_unlock, R.drawable.ic_stop_use, R.drawable.ic_reload, R.drawable.ic_trash};

            }
        }

        setMenuData();
    }


    @Override
    public void getSimulateAlarmListSuccess(final GetSimulateAlarmListEntity getSimulateAlarmListEntity) {
        // Closes the loading dialog opened by the simulated-alarm menu, whatever the list holds.
        LoadingDialogManager.getInstance().dismiss();
        if (getSimulateAlarmListEntity.getData() != null && getSimulateAlarmListEntity.getData().size() > 0) {
            // Names are copied in list order, so picker index i maps back to data item i; with
            // three alarms, picking index 2 sends the third alarm's id. Appending an empty string
            // turns a null name into the text null.
            String[] datas = new String[getSimulateAlarmListEntity.getData().size()];
            for (int i = 0; i < getSimulateAlarmListEntity.getData().size(); i++) {
                datas[i] = getSimulateAlarmListEntity.getData().get(i).getAlarmName() + "";
            }
            picker = new OptionPicker(this, datas);

            picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {
                    LoadingDialogManager.getInstance().show(DeviceDetailsActivity.this, "正在发送模拟告警...");
                    // Both ids go out as strings; the reply arrives in simulateAlarmSuccess or
                    // simulateAlarmFailed, which close the loading dialog.
                    mAlarmSimulatePresenter.simulationAlarm(deviceID + "", getSimulateAlarmListEntity.getData().get(index).getAlarmID() + "");
                }
            });

            picker.setTitleText("模拟告警");

            picker.show();
        } else {
            // A null or empty list shows a notice instead of an empty picker.
            Toast.makeText(this, "该设备无可用模拟告警", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void getSimulateAlarmListFailed(String message) {
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void simulateAlarmSuccess(AlarmSimulateResultEntity alarmSimulateResultEntity) {
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(this, alarmSimulateResultEntity.getMsg(), Toast.LENGTH_SHORT).show();
        // Reloads the device page so it shows the state after the simulated alarm.
        updateDetail();
    }

    @Override
    public void simulateAlarmFailed(String message) {
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void initTab() {

        // Tab entity i pairs title i with its selected and unselected icon, so the three arrays
        // must have the same length.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        // Slot 0 holds one device page: the dynamic page when requested, otherwise one chosen by
        // deviceName, with unknown names falling back to the normal page. Each page gets the
        // operate listener and this activity as its state callback.
        if (isNeedToDynamic) {
            detailDynamicFragment = DetailDynamicFragment.newInstance(deviceID);
            detailDynamicFragment.setDeviceOperateListener(mDeviceOperateListener);
            detailDynamicFragment.setmCallBack(this);
            mFragments.add(detailDynamicFragment);
        } else {
            switch (deviceName) {
                case "normal":
                    // Only the normal and dynamic pages receive deviceID through newInstance; the
                    // other pages are built without arguments.
                    DetailNormalFragment fragment = DetailNormalFragment.newInstance(deviceID);
                    fragment.setDeviceOperateListener(mDeviceOperateListener);
                    fragment.setmCallBack(this);
                    mFragments.add(fragment);
                    break;
                case "cover":
                    DetailCoverFragment detailCoverFragment = new DetailCoverFragment();
                    detailCoverFragment.setDeviceOperateListener(mDeviceOperateListener);
                    detailCoverFragment.setmCallBack(this);
                    mFragments.add(detailCoverFragment);
                    break;
                case "inCover":
                    DetailInCoverFragment detailInCoverFragment = new DetailInCoverFragment();
                    detailInCoverFragment.setDeviceOperateListener(mDeviceOperateListener);
                    detailInCoverFragment.setmCallBack(this);
                    mFragments.add(detailInCoverFragment);
                    break;
                case "firehydrant":
                    DetailHydrantFragment detailHydrantFragment = new DetailHydrantFragment();
                    detailHydrantFragment.setDeviceOperateListener(mDeviceOperateListener);
                    detailHydrantFragment.setmCallBack(this);
                    mFragments.add(detailHydrantFragment);
                    break;
                case "streetLight":
                    DetailLightFragment detailLightFragment = new DetailLightFragment();
                    detailLightFragment.setDeviceOperateListener(mDeviceOperateListener);
                    detailLightFragment.setmCallBack(this);
                    mFragments.add(detailLightFragment);
                    break;
                case "lightBox":
                    lightBoxFragment = new DetailLightBoxFragment();
                    lightBoxFragment.setDeviceOperateListener(mDeviceOperateListener);
                    lightBoxFragment.setmCallBack(this);
                    mFragments.add(lightBoxFragment);
                    break;
                case "safeElectricity":
                    DetailSafeEleFragment detailSafeEleFragment = new DetailSafeEleFragment();
                    detailSafeEleFragment.setDeviceOperateListener(mDeviceOperateListener);
                    detailSafeEleFragment.setmCallBack(this);
                    mFragments.add(detailSafeEleFragment);
                    break;
                case "blueDoor":
                    detailBlueDoorFragment = new DetailBlueDoorFragment();
                    detailBlueDoorFragment.setDeviceOperateListener(mDeviceOperateListener);
                    detailBlueDoorFragment.setmCallBack(this);
                    mFragments.add(detailBlueDoorFragment);
                    break;
                default:
                    DetailNormalFragment normalFragment = DetailNormalFragment.newInstance(deviceID);
                    normalFragment.setDeviceOperateListener(mDeviceOperateListener);
                    normalFragment.setmCallBack(this);
                    mFragments.add(normalFragment);
                    break;
            }
        }
        // Slots 1 to 3 are fixed as alarms, records and heartbeat. The alarm page is kept in a
        // field so a successful force-stop can reload its list.
        detailAlarmFragment = new DetailAlarmFragment();
        mFragments.add(detailAlarmFragment);
        mFragments.add(new DetailRecordFragment());

        HeartHistoryFragment heartHistoryFragment = new HeartHistoryFragment();
        mFragments.add(heartHistoryFragment);


        // Hands the tab layout the pages to place in fl_content, in the same order as the tab
        // entities.
        tabLayout.setTabData(mTabEntities, this, R.id.fl_content, mFragments);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabLayout.setCurrentTab(position);
                // The right-menu text also acts as a mode switch for MenuClick: only the alarm tab
                // sets it to the force-stop label and makes it visible.
                if (position == 0) {
                    textTitle.setText("设备详情");
                    txtRightMenu.setVisibility(View.GONE);
                    txtRightMenu.setText("操作");
                } else if (position == 1) {
                    textTitle.setText("设备告警");
                    txtRightMenu.setVisibility(View.VISIBLE);
                    txtRightMenu.setText("强制结束告警");
                } else if (position == 2) {
                    textTitle.setText("操作记录");
                    txtRightMenu.setVisibility(View.GONE);
                } else {
                    // Each time the heartbeat tab is opened, its page is asked to load its
                    // collection units.
                    textTitle.setText("设备心跳");
                    txtRightMenu.setVisibility(View.GONE);
                    ((HeartHistoryFragment) mFragments.get(3)).getCollectionUnit();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Hides every page already added, so only the tab selected below is visible.
        mFragmentManager = getSupportFragmentManager();
        for (int i = 0; i < mFragments.size(); i++) {



            if (mFragments.get(i).isAdded()) {
                mFragmentManager.beginTransaction().hide(mFragments.get(i)).commitAllowingStateLoss();
            }
        }
        Log.e("闪退检测", "oncreate");
        // Starts on the device page, whose title and hidden menu initView already set.
        tabLayout.setCurrentTab(0);

    }

    private FragmentManager mFragmentManager;


    private void setMenuData() {
        // Removes the old rows first, so a rebuild after a state change replaces the list instead
        // of appending to it.
        popContent.removeAllViews();
        for (int i = 0; i < popMenu.length; i++) {
            View view = View.inflate(this, R.layout.item_pop, null);
            ImageView img = (ImageView) view.findViewById(R.id.img_icon);
            TextView textView = (TextView) view.findViewById(R.id.txt_content);
            textView.setText(popMenu[i]);
            img.setImageResource(popIcon[i]);
            // The click handler sends the row's label text, so the strings in popMenu are the keys
            // operateDevice matches; renaming a label also needs its case renamed.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operateDevice(textView.getText().toString());
                }
            });
            popContent.addView(view);
        }
    }

    /**
     * 弹出号码选择框，拨打选中的号码
     *
     * @param tels 可选的号码
     */
    public void showTelPhoneDialog(final String[] tels) {
        // Position in the sheet indexes tels directly; choosing the second row dials tels[1].
        final ActionSheetDialog dialog = new ActionSheetDialog(this, tels, null);
        dialog.layoutAnimation(null)
                .title("请选择您要拨打的号码")
                .cancelText("取消")
                .show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                String mTelPhoneNum = tels[position];
                CallPhoneUtils.callPhone(DeviceDetailsActivity.this, mTelPhoneNum);
            }
        });
    }

    /**
     * Held in a field so the dialog's own buttons can dismiss it.
     */
    private AlertDialog forceStopAlarmTip;

    @OnClick({R.id.txt_rightMenu, R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void MenuClick(View view) {
        switch (view.getId()) {
            case R.id.txt_rightMenu:
                // On the alarm tab the right menu asks whether to force-stop every alarm of the
                // device; with any other text it opens the operation popup.
                if ("强制结束告警".equals(txtRightMenu.getText())) {
                    forceStopAlarmTip = new AlertDialog.Builder(this).setMessage("是否强制结束该设备所有告警？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The loading dialog stays until forceStopAlarmByDeviceSuccess
                                    // or forceStopAlarmByDeviceFailed dismisses it.
                                    LoadingDialogManager.getInstance().show(DeviceDetailsActivity.this);
                                    mForceStopAlarmPresenter.forceStopAlarmByDevice(deviceID + "");
                                    forceStopAlarmTip.dismiss();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    forceStopAlarmTip.dismiss();
                                }
                            }).setTitle("提示").create();
                    forceStopAlarmTip.show();
                } else {


                    // operateDevice dismisses this popup after it handles a tapped row.
                    bubblePopup.anchorView(txtRightMenu)
                            .bubbleColor(Color.parseColor("#f4f8fa"))
                            .triangleHeight(10)
                            .triangleWidth(35)
                            .gravity(Gravity.BOTTOM)//弹窗位置相对anchorView
                            .autoDismiss(false)
                            .showAnim(new BounceTopEnter())//弹窗进入动画
                            .dismissAnim(new SlideBottomExit())//弹窗退出动画
                            .show();
                }
                break;
            case R.id.txt_lastMenu:
            // Both back controls simply finish the screen.
            case R.id.imgLeftIcon:
                finish();
                break;
        }

    }


    @Override
    public void onDeviceStateChange(String deviceState) {
        // Assumes the fragment manager lists the heartbeat page fourth, matching its slot in
        // mFragments; every state report reloads its collection units.
        HeartHistoryFragment fragment = (HeartHistoryFragment) getSupportFragmentManager().getFragments().get(3);
        fragment.getCollectionUnit();

        // Each known state rebuilds popMenu and popIcon from the device type and userId, then
        // setMenuData redraws the rows. An unknown state only reloads the heartbeat page.
        switch (deviceState) {
            case "defending"://布防
                // A null type stops here with a toast, before the string switch, which would throw
                // on null.
                if (deviceName == null) {
                    Toast.makeText(DeviceDetailsActivity.this, "设备类型为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                switch (deviceName) {
                    // Blue doors and light boxes gain an unlock row; userId 191 also gets the
                    // simulated-alarm row.
                    case "blueDoor":
                    case "lightBox":
                        if (SPUtils.getInt("userId", -1) == 191) {
                            popMenu = new String[]{"撤防", "停用", "重装", "删除", "开锁", "模拟告警"};
                            popIcon = new int[]{R.drawable.ic_unlock, R.drawable.ic_stop_use, R.drawable.ic_reload, R.drawable.ic_trash, R.drawable.ic_unlock, R.drawable.ic_alarm_new};
                        }else{
                            popMenu = new String[]{"撤防", "停用", "重装", "删除", "开锁"};
                            popIcon = new int[]{R.drawable.ic_unlock, R.drawable.ic_stop_use, R.drawable.ic_reload, R.drawable.ic_trash, R.drawable.ic_unlock};
                        }

                        break;
                    default:
                        if (SPUtils.getInt("userId", -1) == 191) {
                            popMenu = new String[]{"撤防", "停用", "重装", "删除", "模拟告警"};
                            popIcon = new int[]{R.drawable.ic_unlock, R.drawable.ic_stop_use, R.drawable.ic_reload, R.drawable.ic_trash, R.drawable.ic_alarm_new};
                        }else{
                            popMenu = new String[]{"撤防", "停用", "重装", "删除"};
                            popIcon = new int[]{R.drawable.ic_unlock, R.drawable.ic_stop_use, R.drawable.ic_reload, R.drawable.ic_trash};
                        }
                        break;
                }

                setMenuData();
                break;
            // A delete reported by the page ends the screen with RESULT_OK for the caller.
            case "deleted"://删除
                setResult(RESULT_OK);
                finish();
                break;
            // A disabled device offers enable in place of disarm and disable.
            case "disabled"://停用

                if (deviceName == null) {
                    Toast.makeText(DeviceDetailsActivity.this, "设备类型为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                switch (deviceName) {
                    case "blueDoor":
                    case "lightBox":
                        if (SPUtils.getInt("userId", -1) == 191) {
                            popMenu = new String[]{"启用", "重装", "删除", "开锁", "模拟告警"};
                            popIcon = new int[]{R.drawable.ic_stop_use, R.drawable.ic_reload, R.drawable.ic_trash, R.drawable.ic_unlock, R.drawable.ic_alarm_new};
                        }else{
                            popMenu = new String[]{"启用", "重装", "删除", "开锁"};
                            popIcon = new int[]{R.drawable.ic_stop_use, R.drawable.ic_reload, R.drawable.ic_trash, R.drawable.ic_unlock};
                        }

                        break;
                    default:
                        if (SPUtils.getInt("userId", -1) == 191) {
                            popMenu = new String[]{"启用", "重装", "删除", "模拟告警"};
                            popIcon = new int[]{R.drawable.ic_stop_use, R.drawable.ic_reload, R.drawable.ic_trash, R.drawable.ic_alarm_new};
                        }else{
                            popMenu = new String[]{"启用", "重装", "删除"};
                            popIcon = new int[]{R.drawable.ic_stop_use, R.drawable.ic_reload, R.drawable.ic_trash};
                        }
                        break;
                }

                setMenuData();
                break;
            // A disarmed device offers arm where the armed list offers disarm; the first icon is
            // the same in both lists.
            case "disarmed"://撤防
                if (deviceName == null) {
                    Toast.makeText(DeviceDetailsActivity.this, "设备类型为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                switch (deviceName) {
                    case "blueDoor":
                    case "lightBox":
                        if (SPUtils.getInt("userId", -1) == 191) {
                            popMenu = new String[]{"布防", "停用", "重装", "删除", "开锁", "模拟告警"};
                            popIcon = new int[]{R.drawable.ic_unlock, R.drawable.ic_stop_use, R.drawable.ic_reload, R.drawable.ic_trash, R.drawable.ic_unlock, R.drawable.ic_alarm_new};
                        } else{
                            popMenu = new String[]{"布防", "停用", "重装", "删除", "开锁"};
                            popIcon = new int[]{R.drawable.ic_unlock, R.drawable.ic_stop_use, R.drawable.ic_reload, R.drawable.ic_trash, R.drawable.ic_unlock};
                        }

                        break;
                    default:
                        if(SPUtils.getInt("userId", -1) == 191){
                            popMenu = new String[]{"布防", "停用", "重装", "删除", "模拟告警"};
                            popIcon = new int[]{R.drawable.ic_unlock, R.drawable.ic_stop_use, R.drawable.ic_reload, R.drawable.ic_trash, R.drawable.ic_alarm_new};
                        }else{
                            popMenu = new String[]{"布防", "停用", "重装", "删除"};
                            popIcon = new int[]{R.drawable.ic_unlock, R.drawable.ic_stop_use, R.drawable.ic_reload, R.drawable.ic_trash};

                        }
                        break;
                }

                setMenuData();
                break;

        }
    }

    @Override
    public void operateSuccess() {
        // After a confirmed delete, other screens are told to refresh, the flag is cleared and the
        // screen finishes. updateDetail below still runs, since finish() only schedules the close.
        if (isDeleteDevice) {
            isDeleteDevice = false;
            EventBus.getDefault().post(new MessageEvent("refreshList"));
            finish();
        }
        updateDetail();
    }

    @Override
    public void operateFailed(String errorMsg) {
        T.show(this, errorMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void forceStopAlarmFailed(String errorMsg) {

    }

    @Override
    public void forceStopAlarmSuccess(ForceStopAlarmEntity forceStopAlarmEntity) {

    }

    @Override
    public void forceStopAlarmByDeviceSuccess(ForceStopAlarmEntity forceStopAlarmEntity) {
        LoadingDialogManager.getInstance().dismiss();

        // Success is the string 200 in the result field; any other value shows the server message.
        if ("200".equals(forceStopAlarmEntity.getResult())) {

            Toast.makeText(DeviceDetailsActivity.this, "告警结束成功", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new MessageEvent("refreshList"));
            // Other screens are told to refresh through EventBus; the alarm tab and the device
            // tab of this screen reload directly.
            detailAlarmFragment.refreshList();
            updateDetail();
        } else {
            Toast.makeText(DeviceDetailsActivity.this, "告警结束失败：" + forceStopAlarmEntity.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void forceStopAlarmByDeviceFailed(String message) {
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(DeviceDetailsActivity.this, "告警结束失败：" + message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles a popup row by its label. Confirmed actions call mPresenter and report back through
     * operateSuccess or operateFailed; disarm, scan and lock rows start child activities whose
     * results reach onActivityResult. Cases that break reach the dismissal at the end, while the
     * unlock cases dismiss and return on their own.
     */
    private void operateDevice(String menuName) {
        // The only row in each confirmation sheet; clicking any item counts as confirmation, and
        // the sheet's cancel text closes it.
        final String[] stringItems = {"确定"};
        switch (menuName) {
            case "重装"://重装
                // Reinstall is handed to the device page in slot 0.
                OnOperateCallback callback = (OnOperateCallback) mFragments.get(0);
                if (callback != null) {
                    callback.reInstall();
                } else {
                    return;
                }
                break;
            case "停用"://停用

                final ActionSheetDialog stopDialog = new ActionSheetDialog(this, stringItems, null);
                stopDialog.layoutAnimation(null)
                        .title("是否停用设备？")
                        .cancelText("取消")
                        .show();

                stopDialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mPresenter.disableDevice(getIntent().getIntExtra("deviceID", 1));
                        stopDialog.dismiss();

                    }
                });
                break;
            case "启用"://启用
                final ActionSheetDialog startDialog = new ActionSheetDialog(this, stringItems, null);
                startDialog.layoutAnimation(null)
                        .title("是否启用设备？")
                        .cancelText("取消")
                        .show();

                startDialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mPresenter.enableDevice(getIntent().getIntExtra("deviceID", 1));
                        startDialog.dismiss();

                    }
                });
                break;
            case "删除"://删除
                final ActionSheetDialog trashDialog = new ActionSheetDialog(this, stringItems, null);
                trashDialog.layoutAnimation(null)
                        .title("是否删除设备？")
                        .cancelText("取消")
                        .show();

                trashDialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Set before the request so operateSuccess can tell this success apart
                        // from others.
                        isDeleteDevice = true;
                        mPresenter.deleteDevice(getIntent().getIntExtra("deviceID", 1));
                        trashDialog.dismiss();

                    }
                });
                break;
            case "布防"://布防
                final ActionSheetDialog trashDialog2 = new ActionSheetDialog(this, stringItems, null);
                trashDialog2.layoutAnimation(null)
                        .title("是否布防设备？")
                        .cancelText("取消")
                        .show();

                trashDialog2.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mPresenter.defendingDevice(getIntent().getIntExtra("deviceID", 1));
                        trashDialog2.dismiss();

                    }
                });
                break;
            case "撤防"://撤防
                // The chosen time window comes back under REQUEST_DEVICE_DISARMED.
                Intent intent = new Intent(DeviceDetailsActivity.this, DeviceDisarmActivity.class);
                intent.putExtra("deviceID", getIntent().getIntExtra("deviceID", 1));
                startActivityForResult(intent, REQUEST_DEVICE_DISARMED);
                break;
            case "扫码":
                Intent scanCode = new Intent(DeviceDetailsActivity.this, QRCodeScanActivity.class);
                // The type extra marks this as an unlock scan; the result comes back under
                // REQUEST_SCAN_QR_CODE.
                scanCode.putExtra("type","scanOpenLock");
                startActivityForResult(scanCode,REQUEST_SCAN_QR_CODE);
                break;
            case "前门锁":
                startActivityForResult(new Intent(this,BleOpenLockActivity.class)
                        .putExtra(LIGHT_BOX_LOCK_LABEL,"frontLock"),REQUEST_BLE_OPEN_LOCK);
                break;
            case "后门锁":
                startActivityForResult(new Intent(this,BleOpenLockActivity.class)
                        .putExtra(LIGHT_BOX_LOCK_LABEL,"frontLock"),REQUEST_BLE_OPEN_LOCK);

                break;
            case "蓝牙":
                break;

            case "模拟告警":
                // Fetches the alarms available for this device type; the picker opens in
                // getSimulateAlarmListSuccess.
                LoadingDialogManager.getInstance().show(this);
                mAlarmSimulatePresenter.getSimulateAlarmList(deviceName);
                break;

            case "开锁":
            // A null type returns before the dismissal at the end, so the popup stays open.
            if(deviceName==null){
                return;
            }
            switch (deviceName) {
                // The number comes from the page that initTab built: the blueDoor page, or the
                // dynamic page that replaces it.
                case "blueDoor":
                    Intent openNow = new Intent(DeviceDetailsActivity.this, QrCodeOpenLockActivity.class);
                    openNow.putExtra("lightBoxLockNo", isNeedToDynamic ? detailDynamicFragment.getDeviceNum() : detailBlueDoorFragment.getDeviceNum());
                    openNow.putExtra("deviceType","blueDoor");
                    startActivityForResult(openNow,REQUEST_OPEN_NOW_CODE);
                    bubblePopup.dismiss();
                    return;
                // Light boxes first show a prompt; only its positive button starts
                // QrCodeOpenLockActivity, with the result under REQUEST_OPEN_NOW_CODE.
                case "lightBox":
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示");
                    builder.setMessage("开锁时请按一下光交箱锁设备上的按钮");
                    builder.setPositiveButton("已按过,立即开锁", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openLockTip.dismiss();
                            Intent openNow = new Intent(DeviceDetailsActivity.this, QrCodeOpenLockActivity.class);
                            openNow.putExtra("lightBoxLockNo", isNeedToDynamic ? detailDynamicFragment.getDeviceNum() : lightBoxFragment.getDeviceNum());
                            openNow.putExtra("deviceType","lightBox");
                            startActivityForResult(openNow,REQUEST_OPEN_NOW_CODE);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openLockTip.dismiss();
                        }
                    });
                    openLockTip = builder.create();
                    openLockTip.show();
                    bubblePopup.dismiss();
                    return;
            }




            // Any other device type falls through from the unlock case to here and just closes the
            // popup.
            default:

                break;
        }
        bubblePopup.dismiss();
    }

    private void updateDetail() {
        // Refreshes the device tab only. It relies on mFragments.get(0) implementing
        // OnOperateCallback, and it runs after reinstall, disarm, simulated alarms, successful
        // operations and ResetPositionActivity's "flashDevice" event.
        OnOperateCallback onOperateCallback = (OnOperateCallback) mFragments.get(0);
        onOperateCallback.updateDetail();
    }

    /**
     * EventBus delivers every posted String to this method on the main thread; only flashDevice
     * reloads the device page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlashDevice(String event) {
        if ("flashDevice".equals(event)) {
            updateDetail();
        }
    }

    /**
     * Passes a new Bundle to super, so the framework's saved state, fragments included, goes into
     * a bundle that is then dropped and outState stays empty; a recreated activity starts without
     * restored fragments, and initTab builds new ones.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(new Bundle());
    }

    /**
     * Declares a single method, getAssetNo, that returns a String.
     */
    public interface IGetAssetNo {
        String getAssetNo();
    }


    /**
     * Given to each device page in initTab, so the page can send operation labels and phone
     * strings back to this activity.
     */
    public interface DeviceOperateListener {
       void operateDevice(String menuName);

       void callPhone(String tel);

    }

    /**
     * Static, so the map outlives this activity and is shared by every instance; onCreate resets
     * it to null.
     */
    public static Map<Integer, String> units = null;

    /**
     * Dispatcher used by the device pages. It matches the popup's operateDevice, except that
     * reinstall and delete arrive as 修改 and 拆除, no popup is dismissed, and simulated-alarm
     * requests are logged first.
     */
    DeviceOperateListener mDeviceOperateListener = new DeviceOperateListener() {
        @Override
        public void operateDevice(String menuName) {
            final String[] stringItems = {"确定"};
            switch (menuName) {
                case "修改"://重装
                    OnOperateCallback callback = (OnOperateCallback) mFragments.get(0);
                    if (callback != null) {
                        callback.reInstall();
                    } else {
                        return;
                    }
                    break;
                case "停用"://停用

                    final ActionSheetDialog stopDialog = new ActionSheetDialog(DeviceDetailsActivity.this, stringItems, null);
                    stopDialog.layoutAnimation(null)
                            .title("是否停用设备？")
                            .cancelText("取消")
                            .show();

                    stopDialog.setOnOperItemClickL(new OnOperItemClickL() {
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                            mPresenter.disableDevice(getIntent().getIntExtra("deviceID", 1));
                            stopDialog.dismiss();

                        }
                    });
                    break;
                case "启用"://启用
                    final ActionSheetDialog startDialog = new ActionSheetDialog(DeviceDetailsActivity.this, stringItems, null);
                    startDialog.layoutAnimation(null)
                            .title("是否启用设备？")
                            .cancelText("取消")
                            .show();

                    startDialog.setOnOperItemClickL(new OnOperItemClickL() {
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                            mPresenter.enableDevice(getIntent().getIntExtra("deviceID", 1));
                            startDialog.dismiss();

                        }
                    });
                    break;
                case "拆除"://删除
                    final ActionSheetDialog trashDialog = new ActionSheetDialog(DeviceDetailsActivity.this, stringItems, null);
                    trashDialog.layoutAnimation(null)
                            .title("是否删除设备？")
                            .cancelText("取消")
                            .show();

                    trashDialog.setOnOperItemClickL(new OnOperItemClickL() {
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                            isDeleteDevice = true;
                            mPresenter.deleteDevice(getIntent().getIntExtra("deviceID", 1));
                            trashDialog.dismiss();

                        }
                    });
                    break;
                case "布防"://布防
                    final ActionSheetDialog trashDialog2 = new ActionSheetDialog(DeviceDetailsActivity.this, stringItems, null);
                    trashDialog2.layoutAnimation(null)
                            .title("是否布防设备？")
                            .cancelText("取消")
                            .show();

                    trashDialog2.setOnOperItemClickL(new OnOperItemClickL() {
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                            mPresenter.defendingDevice(getIntent().getIntExtra("deviceID", 1));
                            trashDialog2.dismiss();

                        }
                    });
                    break;
                case "撤防"://撤防
                    Intent intent = new Intent(DeviceDetailsActivity.this, DeviceDisarmActivity.class);
                    intent.putExtra("deviceID", getIntent().getIntExtra("deviceID", 1));
                    startActivityForResult(intent, REQUEST_DEVICE_DISARMED);
                    break;
                case "扫码":
                    Intent scanCode = new Intent(DeviceDetailsActivity.this, QRCodeScanActivity.class);
                    scanCode.putExtra("type","scanOpenLock");
                    startActivityForResult(scanCode,REQUEST_SCAN_QR_CODE);
                    break;
                case "前门锁":
                    startActivityForResult(new Intent(DeviceDetailsActivity.this,BleOpenLockActivity.class)
                            .putExtra(LIGHT_BOX_LOCK_LABEL,"frontLock"),REQUEST_BLE_OPEN_LOCK);
                    break;
                case "后门锁":
                    startActivityForResult(new Intent(DeviceDetailsActivity.this,BleOpenLockActivity.class)
                            .putExtra(LIGHT_BOX_LOCK_LABEL,"frontLock"),REQUEST_BLE_OPEN_LOCK);

                    break;
                case "蓝牙":
                    break;

                case "模拟告警":
                    LoadingDialogManager.getInstance().show(DeviceDetailsActivity.this);
                    Log.d("###", "device name is " + deviceName);
                    mAlarmSimulatePresenter.getSimulateAlarmList(deviceName);
                    break;


                case "开锁":
                    if(deviceName==null){
                        return;
                    }
                    // Same routing as the popup's unlock case: blue doors open at once, light
                    // boxes show the button prompt first.
                    switch (deviceName) {
                        case "blueDoor":
                            Intent openNow = new Intent(DeviceDetailsActivity.this, QrCodeOpenLockActivity.class);
                            openNow.putExtra("lightBoxLockNo", isNeedToDynamic ? detailDynamicFragment.getDeviceNum() : detailBlueDoorFragment.getDeviceNum());
                            openNow.putExtra("deviceType","blueDoor");
                            startActivityForResult(openNow,REQUEST_OPEN_NOW_CODE);
                            return;
                        case "lightBox":
                            AlertDialog.Builder builder = new AlertDialog.Builder(DeviceDetailsActivity.this);
                            builder.setTitle("提示");
                            builder.setMessage("开锁时请按一下光交箱锁设备上的按钮");
                            builder.setPositiveButton("已按过,立即开锁", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    openLockTip.dismiss();
                                    Intent openNow = new Intent(DeviceDetailsActivity.this, QrCodeOpenLockActivity.class);
                                    openNow.putExtra("lightBoxLockNo", isNeedToDynamic ? detailDynamicFragment.getDeviceNum() : lightBoxFragment.getDeviceNum());
                                    openNow.putExtra("deviceType","lightBox");
                                    startActivityForResult(openNow,REQUEST_OPEN_NOW_CODE);
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    openLockTip.dismiss();
                                }
                            });
                            openLockTip = builder.create();
                            openLockTip.show();
                            return;
                    }




                default:

                    break;
            }
        }

        @Override
        public void callPhone(String tels) {
            // Null, empty and the placeholder -- all mean there is no number, so nothing is
            // dialled.
            if (tels != null && !"".equals(tels) && !"--".equals(tels)) {
                //判断是否包含,是多个号码用,隔开，否则单个
                if (tels.contains(",")) {
                    // For "123,456" the split gives two entries and the sheet offers both; a
                    // string with no comma is dialled directly below.
                    String[] contractNumber = tels.split(",");
                    //调用弹出拨号的对话框的方法
                    showTelPhoneDialog(contractNumber);
                    return;
                }
                CallPhoneUtils.callPhone(DeviceDetailsActivity.this, tels);
            } else {
                return;
            }
        }
    };
}
