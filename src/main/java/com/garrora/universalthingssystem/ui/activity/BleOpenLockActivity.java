/*
 * Runs one Bluetooth LE unlock attempt. Once Bluetooth is on, it scans for locks whose advertised
 * name starts with "ZJTT", keeps them sorted strongest signal first, connects to the strongest,
 * enables notifications and runs the first handshake. The device number from that handshake goes
 * to the presenter. The platform reply carries a lock password, which feeds the second handshake
 * and then the open command. Success uploads a lock record, and the record callbacks close the
 * screen with RESULT_OK; each failure along the chain ends in openLockFailed. One Handler holds
 * both the 15-second timeout and the connect poller, so clearing its queue cancels both.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.app.Activity;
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
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements BleOpenView so the presenter's replies come back through onOpenSuccess, onOpenError
 * and the two record-upload callbacks.
 */
public class BleOpenLockActivity extends BaseActivity implements BleOpenView {

    @BindView(R.id.img_circle)
    ImageView imgCircle;
    @BindView(R.id.pb_open)
    ProgressBar pbOpen;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.tv_open_progress)
    TextView tvOpenProgress;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;
    @BindView(R.id.tv_try_again)
    TextView tv_try_again;

    private static final int REQUEST_ENABLE_BT = 0;
    private static final int REQUEST_LOCATION_SETTINGS = 1;
    /**
     * This covers the whole attempt, not just the scan: the timeout posted in startScanLeDevice
     * fails the attempt 15 s after start unless the Handler queue is cleared first.
     */
    private static final long SCAN_PERIOD = 15000;
    /**
     * Poll interval for the connect runnable: the first check comes 300 ms after the scan starts,
     * then every 300 ms while no lock has been found.
     */
    private static final long CONNECT_DELAY = 300;
    private static final String TAG = "BleOpenLockActivity";
    /**
     * Built during construction on the main thread, so everything posted here runs on the UI
     * thread alongside the scan and presenter callbacks.
     */
    private Handler handler = new Handler();
    /**
     * Shared between the counter thread in startAnimation and the result paths. Setting it to 99
     * makes the counter loop reach 100 on its next step and stop.
     */
    private int progress;
    private BluetoothAdapter mBluetoothAdapter;
    private BleManager bleManager;
    @BindView(R.id.img_ble)
    ImageView img_ble;

    /**
     * Set to LOCKING when a scan starts, UNLOCK on success and LOCK on failure.
     */
    private LockStates lockState = LockStates.LOCK;

    private enum LockStates {
        LOCK,
        UNLOCK,
        LOCKING,
    }

    public static final String ERROR_OPEN_LOCK = "errorOpenLock";
    /**
     * Passed to setResult when the user declines to turn Bluetooth on.
     */
    public static final int NO_BLUETOOTH_ADMIN = 1;
    public static final int UNLOCK_TIMEOUT = 2;
    public static final int UNLOCK_FAILED = 3;

    private BleOpenPresenter mPresenter;
    private String lockLabel;
    /**
     * Lock record id from the platform reply in onOpenSuccess; it keys the record upload and stays
     * 0 until that reply arrives.
     */
    private int id;
    /**
     * Expected lock number from the "lockNo" extra; when it is null, any lock passing the name
     * filter is accepted.
     */
    private String deviceNum;
    /**
     * Recreated for each scan and kept sorted by descending RSSI; the connect runnable always
     * takes index 0.
     */
    private List<ScanResult> scanResultList;
    /**
     * Per-result flag telling whether the current result's address was already in the list.
     */
    private AtomicBoolean hasFound = new AtomicBoolean(false);
    /**
     * Saved from the first handshake because the second handshake needs it, and that only starts
     * after the platform replies.
     */
    private HandOneResult handOneResult;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_lock);
        ButterKnife.bind(this);

        initPresenter();

        textTitle.setText("蓝牙开锁");
        txtRightMenu.setVisibility(View.GONE);

        bleManager = new BleManager(this);
        bleManager.setBleCallBack(null);
        lockLabel = getIntent().getStringExtra("lightBoxLockLabel");
        deviceNum = getIntent().getStringExtra("lockNo");
        final BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // The adapter is only fetched on API 18 and above; below that it stays null, so
        // startOpenLock falls into the enable-Bluetooth request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mBluetoothAdapter = bluetoothManager.getAdapter();
        }

        initGPS();
        startOpenLock();
    }

    private void initPresenter() {
        mPresenter = new BleOpenPresenter(this);
        mPresenter.attachView(this);
        mPresenter.onCreate();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    protected void onDestroy() {
        super.onDestroy();
        stopOpenLock();

        mPresenter.onStop();
    }

    @Override
    public void onBackPressed() {
        Log.e(TAG, "onBackPressed: " );
        new AlertDialog.Builder(this).setMessage("是否结束开锁？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        stopOpenLock();
                    }
                }).setNegativeButton("否", null).create().show();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == Activity.RESULT_OK) {
                startScanLeDevice();
            } else {
                setResult(NO_BLUETOOTH_ADMIN);
                stopOpenLock();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgLeftIcon:
                stopOpenLock();
                break;
            case R.id.txt_lastMenu:
                stopOpenLock();
                break;
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onOpenSuccess(BleOpenLockEntity entity) {
        if (entity.getResult().equals("200")) {
            if (entity.getData() == null || entity.getData().getLockPass() == null) {
                openLockFailed("平台下发开锁指令失败");
                return;
            }
            id = entity.getData().getLockRecord().getID();

            bleManager.handShakeTwo(entity.getData().getLockPass(), handOneResult, HexUtils.randomHex(4), new HandTwoCallback() {
                @Override
                public void onSuccess(HandTwoResult result) {
                    Log.d("###", "result num is " + result.getResultNum());
                    if (result.getResultNum() == 1) {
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
            // Falls back to a generic platform-failure message when the reply carries none.
            if (entity.getMsg() != null) {
                openLockFailed(entity.getMsg());
            } else {
                openLockFailed("平台下发开锁指令失败");
            }

        }
    }

    /**
     * Sends the open command over the connection made during the handshakes; its outcome goes to
     * openLockSuccess or openLockFailed.
     */
    public void openLock() {
        bleManager.openLock(new OpenLockCallback() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            public void onSuccess() {
                openLockSuccess();
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            public void onFailed() {
                Log.d("###", "开锁失败.......");
                openLockFailed("开锁失败");
            }
        });
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onOpenError() {
        openLockFailed("平台下发开锁指令失败");
    }

    @Override
    public void onUpdateRecordSuccess(UploadLockRecordEntity entity) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onUpdateRecordError(String msg) {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Prompts only when the GPS provider is off. Confirm opens location settings, cancel just
     * dismisses, and the unlock attempt carries on either way.
     */
    private void initGPS() {
        LocationManager alm = (LocationManager) this
                .getSystemService(Context.LOCATION_SERVICE);
        boolean f = alm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!f) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("请打开GPS，有助于提高开锁效率");
            builder.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            Intent intent = new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, REQUEST_LOCATION_SETTINGS);
                        }
                    });
            builder.setNeutralButton("取消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                        }
                    });
            builder.show();
        }

    }

    private void startOpenLock() {
        // A null adapter, because of an old API level or no Bluetooth, also takes the
        // enable-request path; the scan then starts from onActivityResult.
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        } else {
            startScanLeDevice();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void stopOpenLock() {
        handler.removeCallbacksAndMessages(null);
        if (bleManager != null) {
            bleManager.stopLeDevice();
            bleManager.disconnect();
            bleManager = null;
        }
        finish();
    }

    /**
     * Spins the circle once per second, repeated up to 1000 times. A background thread counts
     * progress from 0 to 100 in 200 ms steps, about 20 s in all. The text view is updated through
     * runOnUiThread because views belong to the UI thread.
     */
    private void startAnimation() {

        tvOpen.setText("开锁中");
        imgCircle.clearAnimation();

        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RESTART, 0.5f, Animation.RESTART, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(1000);
        imgCircle.startAnimation(rotateAnimation);
        new Thread(new Runnable() {
            @Override
            public void run() {
                progress = 0;
                while (progress < 100) {


                    Log.e(TAG, "run: " + progress);

                    progress++;
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    pbOpen.setProgress(progress);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the shared field when the posted task runs, so it may show a
                            // later value than the one just set.
                            tvOpenProgress.setText(progress+"");
                        }
                    });
                }

            }
        }).start();
    }

    /**
     * The queue is cleared before posting so a retry does not keep an earlier timeout. The poller
     * is posted before scanResultList is created, but it cannot run until this method returns on
     * the main thread, so the list exists by then.
     */
    private void startScanLeDevice() {

        startAnimation();
        lockState = LockStates.LOCKING;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            public void run() {
                openLockFailed("开锁超时");
            }
        }, SCAN_PERIOD);

        //连接并开锁
        handler.postDelayed(runnable, CONNECT_DELAY);

        scanResultList = new ArrayList<>();
        bleManager.scanLeDevice(new ScanCallback() {
            @Override
            public void onScan(ScanResult scanResult) {
                Log.i(TAG, "lock mac is:" + scanResult.getmDevice().getAddress());
                // Locks on the anonymous ScanCallback instance around the list update and sort.
                synchronized (this) {
                    // The length check keeps substring(0, 4) from throwing on names shorter than
                    // four characters.
                    if (scanResult.getmDevice().getName() != null &&
                            scanResult.getmDevice().getName().length() >= 4 &&
                            scanResult.getmDevice().getName().substring(0, 4).equals("ZJTT")) {
                        hasFound.set(false);
                        // Deduplicates by MAC address and replaces an entry to refresh its RSSI.
                        // For example, lock A seen at -70 and then at -60 stays one entry at -60.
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
                        // Sorts descending by RSSI: -55 before -80, because -55 > -80 returns -1.
                        Collections.sort(scanResultList, new Comparator<ScanResult>() {
                            @Override
                            public int compare(ScanResult o1, ScanResult o2) {
                                if (o1.getmRssi() > o2.getmRssi()) {
                                    return -1;
                                } else if (o1.getmRssi() == o2.getmRssi()) {
                                    return 0;
                                } else {
                                    return 1;
                                }
                            }
                        });
                    }
                }

            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            public void scanFailed() {
                // 扫描设备失败
                Log.i(TAG, "scanFailed: ");
                openLockFailed("扫描设备失败");
            }
        });
    }

    /**
     * Re-posts itself every 300 ms while nothing has been found. Otherwise it stops the scan and
     * connects once to the strongest lock, then chains connect, setNotify and handShakeOne before
     * the presenter call. A failure at any step ends in openLockFailed.
     */
    final private Runnable runnable = new Runnable() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        public void run() {
            if (scanResultList.isEmpty()) {
                handler.postDelayed(this, CONNECT_DELAY);
            } else {
                bleManager.stopLeDevice();
                bleManager.connectDevice(scanResultList.get(0), new ConnectCallback() {
                    @Override
                    public void onConnected() {
                        Log.i(TAG, "设备连接成功");
                        bleManager.setNotify(new NotifyCallback() {
                            @Override
                            public void onSuccess() {
                                Log.i(TAG, "设置监听成功");
                                bleManager.handShakeOne(new HandOneCallback() {
                                    @Override
                                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
                                    public void onSuccess(HandOneResult result) {
                                        Log.d("###", "one result is " + result + "device num is "
                                                + result.getDeviceNum()+"random num is"+result.getRandomNum());
                                        handOneResult = result;
                                        Log.i(TAG, "一次握手成功");
                                        // A device number of all 'f' ends the attempt before the
                                        // platform is contacted.
                                        if (result.getDeviceNum().equals("ffffffffffffffffffffffff")) {
                                            openLockFailed("钥匙未插入锁芯或者设备未编码");
                                            return;
                                        }
                                        // When a lock number was passed in, a lock that reports a
                                        // different number is rejected.
                                        if (deviceNum != null && !deviceNum.equals(result.getDeviceNum())) {
                                            openLockFailed("开锁设备不匹配");
                                            return;
                                        }
                                        // The platform reply arrives in onOpenSuccess or
                                        // onOpenError.
                                        mPresenter.bleOpen(result.getDeviceNum(), lockLabel);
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

    private void uploadOpenLockRecord(String status, String msg) {
        mPresenter.uploadLockRecord(id, status, msg);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void openLockSuccess() {
        lockState = LockStates.UNLOCK;
        tvOpen.setText("开锁成功");
        // 开锁成功后，把定时器给去掉
        handler.removeCallbacksAndMessages(null);
        if (bleManager != null) {
            bleManager.stopLeDevice();
            bleManager.disconnect();
        }
        imgCircle.clearAnimation();
        progress = 99;

        uploadOpenLockRecord("success", "开锁成功");
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void openLockFailed(String msg) {
        // bleManager is kept, not nulled, so the retry button can scan and connect with it again.
        if (bleManager != null) {
            bleManager.stopLeDevice();
            bleManager.disconnect();
        }

        lockState = LockStates.LOCK;
        tvOpen.setText("开锁失败");
        imgCircle.clearAnimation();
        progress = 99;
    }

    /**
     * The retry starts over as the first attempt does: a new scan, connect and both handshakes
     * before the open command, with the progress animation started over.
     */
    @OnClick(R.id.tv_try_again)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_try_again) {
            // Drops a link still open from an attempt that has not ended yet.
            bleManager.disconnect();
            // Either asks again to enable Bluetooth or rescans; the rescan clears the Handler and
            // replaces the result list.
            startOpenLock();
            img_ble.setVisibility(View.VISIBLE);
            tv_try_again.setVisibility(View.GONE);
        }
    }
}
