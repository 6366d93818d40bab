/*
 * Runs a Bluetooth LE lock-opening screen. It makes sure Bluetooth is on and scans for nearby
 * locks into a list sorted by signal strength. When the user taps a lock, it connects, turns on
 * notifications and runs a first handshake, whose device number goes to the server through
 * BleOpenPresenter. The server reply in onOpenSuccess supplies a pass for the second handshake,
 * and after that the open command is sent and a lock record is uploaded; the upload callbacks
 * close the screen. All stages share one BleManager, one Handler and the handOneResult and id
 * fields, so each stage depends on the one before having stored them. Failures end in
 * openLockFailed, which drops the link but keeps the screen open for another try.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.bleLightLock.BleManager;
import com.garrora.universalthingssystem.bleLightLock.callback.ConnectCallback;
import com.garrora.universalthingssystem.bleLightLock.callback.HandOneCallback;
import com.garrora.universalthingssystem.bleLightLock.callback.HandTwoCallback;
import com.garrora.universalthingssystem.bleLightLock.callback.NotifyCallback;
import com.garrora.universalthingssystem.bleLightLock.callback.OpenLockCallback;
import com.garrora.universalthingssystem.bleLightLock.callback.ScanCallback;
import com.garrora.universalthingssystem.bleLightLock.data.HandOneResult;
import com.garrora.universalthingssystem.bleLightLock.data.HandTwoResult;
import com.garrora.universalthingssystem.bleLightLock.data.ScanResult;
import com.garrora.universalthingssystem.bleLightLock.utils.HexUtils;
import com.garrora.universalthingssystem.http.entity.BleOpenLockEntity;
import com.garrora.universalthingssystem.http.entity.UploadLockRecordEntity;
import com.garrora.universalthingssystem.http.presenter.BleOpenPresenter;
import com.garrora.universalthingssystem.http.view.BleOpenView;
import com.garrora.universalthingssystem.ui.adapter.BlueDoorDeviceListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class BleDoorOpenLockActivity extends BaseActivity implements BleOpenView {

    /**
     * Request code sent with the enable-Bluetooth intent and matched in onActivityResult;
     * REQUEST_LOCATION_SETTINGS is only passed when opening location settings and is never matched
     * there.
     */
    private static final int REQUEST_ENABLE_BT = 0;
    private static final int REQUEST_LOCATION_SETTINGS = 1;
    /**
     * Delay in milliseconds before a connect attempt, and the retry interval while the scan list
     * is still empty.
     */
    private static final long CONNECT_DELAY = 300;
    /**
     * Scan window in milliseconds; startScanLeDevice stops the scan after two thirds of it, 15000
     * * 2 / 3 = 10000 ms.
     */
    private static final long SCAN_PERIOD = 15000;
    public final static String ERROR_OPEN_LOCK = "errorOpenLock";

    /**
     * Only assigned within this class: LOCKING when a scan starts, UNLOCK on success, LOCK on
     * failure.
     */
    private enum LockStates {
        LOCK, UNLOCK, LOCKING
    }

    private static final String TAG = "BleOpenLockActivity";
    @BindView(R.id.tv_title)
    TextView textTitle;
    @BindView(R.id.rv_blue_device_list)
    RecyclerView rvBlueDeviceList;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    private ScanResult mSelectResult;
    private int id;
    private int lockResult;
    private BluetoothAdapter mBluetoothAdapter;
    private BleManager bleManager;
    private List<ScanResult> scanResultList;
    private HandOneResult handOneResult;
    private BlueDoorDeviceListAdapter adapter;
    private BleOpenPresenter mPresenter;
    private ProgressDialog waitingDialog;

    private Handler handler = new Handler();
    /**
     * Scratch flag reused by each scan result to record whether its address was already in the
     * list.
     */
    private AtomicBoolean hasFound = new AtomicBoolean(false);
    private String deviceNum;
    /**
     * Replaced in onCreate by the intent extra, which may be null.
     */
    private String lockLabel = "bluetoothNo";
    private LockStates lockState = LockStates.LOCK;//默认上锁状态
    private RotateAnimation animation;
    /**
     * Result code the caller receives when the user declines to enable Bluetooth.
     */
    public static final int NO_BLUETOOTH_ADMIN = 1;
    public static final int UNLOCK_TIMEOUT = 2;
    public static final int UNLOCK_FAILED = 3;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views and the presenter are set up before anything uses them, and startOpenLock runs
        // last so the adapter, dialog and BleManager it relies on already exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_blue_door_num);
        ButterKnife.bind(this);
        initPresenter();
        textTitle.setText("蓝牙开锁");
        bleManager = new BleManager(this);
        bleManager.setBleCallBack(null);
        lockLabel = getIntent().getStringExtra("lightBoxLockLabel");
        // When present, this number is compared with the lock's reported number after the first
        // handshake; null skips that check.
        deviceNum = getIntent().getStringExtra("lockNo");

        // Initializes a Bluetooth adapter.  For API level 18 and above, get a reference to
        // BluetoothAdapter through BluetoothManager.
        final BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // Below API 18 mBluetoothAdapter stays null, which startOpenLock treats the same as
        // Bluetooth being off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mBluetoothAdapter = bluetoothManager.getAdapter();
        }


        initGPS();
        initDialog();
        iv_icon.setVisibility(View.VISIBLE);
        iv_icon.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_refresh));
        // scanResultList is still null at this point; startScanLeDevice creates the list and hands
        // it over with setNewData.
        adapter = new BlueDoorDeviceListAdapter(scanResultList);
        rvBlueDeviceList.setAdapter(adapter);
        rvBlueDeviceList.setLayoutManager(new LinearLayoutManager(this));
        rvBlueDeviceList.addOnItemTouchListener(new OnItemClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap stores the chosen result, shows the progress dialog, drops any current
                // link and schedules the connect after CONNECT_DELAY.
                mSelectResult = (ScanResult) adapter.getData().get(position);
                waitingDialog.show();
                bleManager.disconnect();
                connectDevice();
            }
        });

        startOpenLock();

    }


    public void connectDevice() {
        // Only schedules runnable; the connect itself runs on the handler after the delay.
        handler.postDelayed(runnable, CONNECT_DELAY);
    }

    private void initDialog() {
        waitingDialog = new ProgressDialog(this);
        waitingDialog.setMessage("正在开锁...");
    }

    public void dismissDialog() {
        // Guarded so every failure path can call it whether or not the dialog was shown.
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }

    /**
     * Connect sequence: connect, then setNotify, then handShakeOne, each started from the previous
     * step's success callback, so the lock is asked for its number only once notifications are on.
     * A failure or disconnect at any step ends in openLockFailed.
     */
    private Runnable runnable = new Runnable() {

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        @Override
        public void run() {
            // 由于蓝牙建立需要时间，延迟一会
            if (scanResultList.isEmpty()) {
                // While no device has been scanned it reposts itself every CONNECT_DELAY ms
                // instead of connecting.
                handler.postDelayed(this, CONNECT_DELAY);
            } else {
                //  Call the connect method of BleManager,and define connect callback at the same time.
                bleManager.stopLeDevice();
                // Scanning is stopped just before connecting to the selected result.
                bleManager.connectDevice(mSelectResult, new ConnectCallback() {
                    @Override
                    public void onConnected() {

                        Log.i(TAG, "设备连接成功");

                        //  Call the setNotify method of BleManager.
                        bleManager.setNotify(new NotifyCallback() {
                            @Override
                            public void onSuccess() {

                                Log.i(TAG, "设置监听成功");

                                //  Call the handShakeOne method of BleManager,and define handShakeOne callback.
                                bleManager.handShakeOne(new HandOneCallback() {
                                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
                                    @Override
                                    public void onSuccess(HandOneResult handOneResult) {

                                        Log.d("###", "one result is " + handOneResult + "device num is " + handOneResult.getDeviceNum() + "random num is" + handOneResult.getRandomNum());

                                        // Kept for handShakeTwo in onOpenSuccess, which needs this
                                        // result together with the server's pass.
                                        BleDoorOpenLockActivity.this.handOneResult = handOneResult;
                                        Log.i(TAG, "一次握手成功");

                                        //  Call server api to get pass.
                                        if (handOneResult.getDeviceNum().equals("ffffffffffffffffffffffff")) {
                                            openLockFailed("钥匙未插入锁芯或者设备未编码" );
                                            return;
                                        }

                                        // When the launching screen passed a lock number, any
                                        // other lock is refused; for example, expecting "A1" but
                                        // reading "B2" fails with a mismatch.
                                        if (deviceNum != null && (!deviceNum.equals(handOneResult.getDeviceNum()))) {
                                            openLockFailed("开锁设备不匹配");
                                            return;
                                        }
                                        // The server reply arrives in onOpenSuccess or
                                        // onOpenError.
                                        mPresenter.bleDoorOpen(handOneResult.getDeviceNum(), "bluetoothNo");
                                    }

                                    @Override
                                    public void onFailed() {
                                        Log.e(TAG, "一次握手失败");
                                        openLockFailed("一次握手通信失败");
                                    }
                                });
                            }

                            @Override
                            public void onFailed() {
                                Log.e(TAG, "设置监听失败");
                                openLockFailed("设置监听通信失败");
                            }
                        });
                    }

                    @Override
                    public void onConnectFailed() {
                        openLockFailed("设备连接失败");
                    }

                    @Override
                    public void onDisConnected() {
                        // A dropped link is reported the same way as a failed connect.
                        openLockFailed("设备连接失败");
                    }

                    @Override
                    public void onConnecting() {

                        Log.i(TAG, "onConnecting: ");
                    }
                });
            }
        }
    };

    private void initPresenter() {
        // attachView comes before onCreate so the presenter already has its view when it starts.
        mPresenter = new BleOpenPresenter(this);
        mPresenter.attachView(this);
        mPresenter.onCreate();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the scan, the link and pending handler posts before stopping the presenter.
        stopOpenLock();
        mPresenter.onStop();
    }


    @Override
    public void onBackPressed() {
        Log.e(TAG, "onBackPressed: ");
        // The system back key does not call super, so the screen stays unless the user confirms;
        // "yes" tears down the Bluetooth work and finishes, and "no" leaves everything running.
        new AlertDialog.Builder(this).setMessage("是否结束开锁？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        stopOpenLock();
                    }
                })
                .setNegativeButton("否", null)
                .create().show();
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the enable-Bluetooth request is handled; returning from location settings does
        // nothing here.
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == RESULT_OK) {
                startScanLeDevice();
            } else {
                // User chose not to enable Bluetooth.
                setResult(NO_BLUETOOTH_ADMIN);
                stopOpenLock();
            }
        }

    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onOpenSuccess(final BleOpenLockEntity result) {
        // The result code is compared as the string "200"; any other code shows the server's msg,
        // or a fixed text when msg is null.
        if (result.getResult().equals("200")) {

            // A success code without a lock pass is still treated as a failure.
            if (result.getData() == null || result.getData().getLockPass() == null) {
                openLockFailed("平台下发开锁指令失败");
                Log.d("###", "平台下发开锁指令失败");
                return;
            }

            // The record ID is stored so uploadOpenLockRecord reports against this attempt.
            id = result.getData().getLockRecord().getID();
            // The second handshake combines the server pass, the stored first-handshake result and
            // a fresh random hex value (length argument 4).
            bleManager.handShakeTwo(result.getData().getLockPass(), handOneResult, HexUtils.randomHex(4), new HandTwoCallback() {
                @Override
                public void onSuccess(HandTwoResult result) {
                    Log.d("###", "result num is " + result.getResultNum());
                    // Only a result number of 1 goes on to the open command; any other value
                    // fails.
                    if (result.getResultNum() == 1) {
                        //  Call openLock method of BleManager.
                        openLock();
                    } else {
                        openLockFailed("二次握手失败");
                    }
                }

                @Override
                public void onFailed() {
                    Log.e(TAG, "二次握手失败");
                    openLockFailed("二次握手通信失败");
                }
            });
        } else {
            if (result.getMsg() != null) {
                Log.d("###", result.getMsg());
                openLockFailed(result.getMsg());
            } else {
                Log.d("###", "平台下发开锁指令失败");
                openLockFailed("平台下发开锁指令失败");
            }
        }
    }

    public void openLock() {
        // Final step: success uploads a record and closes the screen through the upload callbacks,
        // while failure only reports it.
        bleManager.openLock(new OpenLockCallback() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            @Override
            public void onSuccess() {
                openLockSuccess();
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            @Override
            public void onFailed() {
                Log.d("###", "开锁失败.......");
                openLockFailed("开锁失败");
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onOpenError() {
        openLockFailed("平台下发开锁指令失败");
    }

    @Override
    public void onUpdateRecordSuccess(UploadLockRecordEntity result) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onUpdateRecordError(String msg) {
        setResult(RESULT_OK);
        finish();
    }

    private void initGPS() {
        // Only the GPS provider is checked. If it is off, the dialog offers to open location
        // settings, and dismissing it does not affect the unlock flow.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);

        if (!gps) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("请打开GPS，有助于提高开锁效率");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, REQUEST_LOCATION_SETTINGS);
                }
            });
            builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    private void startOpenLock() {
        // Ensures Bluetooth is enabled on the device.  If Bluetooth is not currently enabled,
        // fire an intent to display a dialog asking the user to grant permission to enable it.
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        } else {
            startScanLeDevice();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void stopOpenLock() {
        // Clears every pending post, including the delayed connect and the scan stop, so none of
        // them runs after teardown. Setting bleManager to null makes later calls skip the
        // Bluetooth part, and finish closes the screen.
        handler.removeCallbacksAndMessages(null);
        if (bleManager != null) {
            bleManager.stopLeDevice();
            bleManager.disconnect();
            bleManager = null;
        }
        finish();
    }

    public void stopAnimation() {
        // Cancels the rotation created by the most recent startAnimation call.
        animation.cancel();
    }


    private void startAnimation() {
        // Spins the icon about its centre, 800 ms per turn and repeated 1000 times, until
        // stopAnimation cancels it.
        animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(800);//设置动画持续时间
        animation.setRepeatCount(1000);//设置重复次数
        iv_icon.startAnimation(animation);
    }

    private void startScanLeDevice() {
        startAnimation();
        lockState = LockStates.LOCKING;
        //  Call scanLeDevice method of BleManager,and define scan callback at the same time.
        scanResultList = new ArrayList<>();
        handler.postDelayed(new Runnable() {
            @SuppressLint("NewApi")
            @Override
            public void run() {
                stopAnimation();
                bleManager.stopLeDevice();
            }
        }, SCAN_PERIOD * 2 / 3);
        bleManager.scanLeDevice(new ScanCallback() {
            @Override
            public void onScan(ScanResult scanResult) {
                Log.i(TAG, "lock mac is:" + scanResult.getmDevice().getAddress() + "::" + scanResult.getmDevice().getName());
                // The lock is taken on the ScanCallback object itself, because this refers to the
                // anonymous callback here.
                synchronized (this) {
                    // Devices with no name, or a name shorter than 4 characters, are ignored.
                    if (scanResult.getmDevice().getName() == null || scanResult.getmDevice().getName().length() < 4) {
                        return;
                    }

                    hasFound.set(false);

                    // A result with a known address replaces the old entry and keeps the newest
                    // RSSI, so each device appears once.
                    for (int i = 0; i < scanResultList.size(); i++) {
                        if (scanResultList.get(i).getmDevice().getAddress().equals(scanResult.getmDevice().getAddress())) {
                            scanResultList.set(i, scanResult);
                            hasFound.set(true);
                            break;
                        }
                    }

                    if (!hasFound.get()) {
                        scanResultList.add(scanResult);
                    }
                    // Sorts by RSSI in descending order, strongest first; for example, -50 comes
                    // before -70.
                    Collections.sort(scanResultList, new Comparator<ScanResult>() {
                        @Override
                        public int compare(ScanResult o1, ScanResult o2) {
                            if (o1.getmRssi() > o2.getmRssi()) {
                                return -1;//如果o1>o2, 返回-1,
                            } else if (o1.getmRssi() == o2.getmRssi()) {
                                return 0;
                            } else {
                                return 1;
                            }
                        }
                    });
                    // The whole list is handed to the adapter after every accepted result.
                    adapter.setNewData(scanResultList);
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            @Override
            public void scanFailed() {
                Log.i(TAG, "scanFailed: ");
                openLockFailed("扫描设备失败");
            }
        });
    }

    private void uploadOpenLockRecord(String lock_state, String errorOpenLock) {
        // Uses the ID stored from the server reply; the presenter answers with
        // onUpdateRecordSuccess or onUpdateRecordError, and both close the screen with RESULT_OK.
        mPresenter.uploadLockRecord(id, lock_state, errorOpenLock);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void openLockSuccess() {
        // Unlike stopOpenLock, this keeps bleManager. The screen closes from the upload callbacks.
        lockState = LockStates.UNLOCK;
        handler.removeCallbacksAndMessages(null);
        if (bleManager != null) {
            bleManager.stopLeDevice();
            bleManager.disconnect();
        }
        lockResult = 99;
        dismissDialog();
        Toast.makeText(this, "开锁成功", Toast.LENGTH_SHORT).show();
        uploadOpenLockRecord("success", "开锁成功");
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void openLockFailed(String msg) {
        // Leaves the screen and bleManager in place so the user can tap a device or refresh to try
        // again.
        dismissDialog();
        Toast.makeText(this, "开锁失败：" + msg, Toast.LENGTH_SHORT).show();
        if (bleManager != null) {
            bleManager.stopLeDevice();
            bleManager.disconnect();
        }
        lockState = LockStates.LOCK;
        lockResult = 99;
    }


    @OnClick({R.id.iv_back, R.id.iv_icon})
    public void onClick(View view) {
        // The back icon closes the screen without the confirmation used for the system back key,
        // and the refresh icon restarts the spin and a new attempt.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_icon:
                startAnimation();
                startOpenLock();
                break;
        }
    }
}
