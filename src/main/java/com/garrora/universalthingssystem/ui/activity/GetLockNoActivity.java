/*
 * Scans over Bluetooth LE for devices whose names start with "ZJTT", connects to the one with the
 * strongest signal, reads its device number and returns it to the calling activity as the result.
 * onCreate calls getLockNo, which starts the scan, a 300 ms polling runnable and a 10 second
 * timeout together on one handler. The scan callback fills scanResultList and the runnable takes
 * its head. Connect, notify and the first handshake are chained through callbacks. The outcomes
 * end in finishSuccess or getLockIDFailed, which stop the scan, disconnect, clear the handler and
 * finish.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solmera.tech.bluetoothlibrary.BleManager;
import com.solmera.tech.bluetoothlibrary.callback.ConnectCallback;
import com.solmera.tech.bluetoothlibrary.callback.HandOneCallback;
import com.solmera.tech.bluetoothlibrary.callback.NotifyCallback;
import com.solmera.tech.bluetoothlibrary.callback.ScanCallback;
import com.solmera.tech.bluetoothlibrary.data.HandOneResult;
import com.solmera.tech.bluetoothlibrary.data.ScanResult;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 尝试去获取锁id
 */
public class GetLockNoActivity extends BaseActivity {

    private static final String TAG = "GetLockNoActivity";
    /**
     * Used both as the delay before the first connection check and as the re-poll interval while
     * no matching device has been seen.
     */
    private static final long CONNECT_DELAY = 300; //间隔300毫秒连接一次设备
    /**
     * Overall deadline counted from getLockNo. Starting a connection does not reset it, so a
     * handshake still running after 10 seconds is cut off by the timeout failure.
     */
    private static final long SCAN_PERIOD = 10000; // 搜索设备持续10秒
    /**
     * Result extra key holding the device number on RESULT_OK.
     */
    public static final String LOCK_NO = "lockNo";

    /**
     * Result extra key for a failure message on RESULT_CANCELED. It is absent when the user
     * cancels.
     */
    public static final String ERROR_MESSAGE = "errorMessage";

    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;

    @BindView(R.id.img_circle)
    ImageView imgCircle;


    private BleManager bleManager;
    /**
     * Scratch flag reused by each scan result to record whether its address was already listed. It
     * is reset to false before every lookup.
     */
    private AtomicBoolean hasFound = new AtomicBoolean(false);
    /**
     * Matching scan results, at most one per device address, kept sorted strongest signal first so
     * that index 0 is the best candidate.
     */
    private List<ScanResult> scanResultList = new ArrayList<>();

    private Handler handler = new Handler();
    /**
     * Re-posts itself every CONNECT_DELAY until the list has an entry, then stops scanning and
     * connects to index 0. From that point it does not reschedule itself, so only one connection
     * is attempted.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (scanResultList.isEmpty()) {
                handler.postDelayed(this, CONNECT_DELAY);
                return;
            }
            bleManager.stopLeDevice();
            bleManager.connectDevice(scanResultList.get(0), new ConnectCallback() {
                @Override
                public void onConnected() {
                    // The steps are nested so that each starts only after the previous one reports
                    // success. Any failure ends the activity with a retry message.
                    bleManager.setNotify(new NotifyCallback() {
                        @Override
                        public void onSuccess() {
                            bleManager.handShakeOne(new HandOneCallback() {
                                @Override
                                public void onSuccess(HandOneResult result) {
                                    String lockID = result.getDeviceNum();
                                    // A null device number or the all-f value counts as no usable
                                    // ID. It ends with a prompt to bring the key to the lock
                                    // cylinder and fetch the ID again.
                                    if (lockID == null || lockID.equals("ffffffffffffffffffffffff")) {
                                        getLockIDFailed("将钥匙感应锁芯后重新获取锁ID!");

                                    } else {
                                        finishSuccess(lockID);
                                    }
                                }


                                @Override
                                public void onFailed() {
                                    Log.e(TAG, "onFailed1: ");
                                    getLockIDFailed("获取锁ID失败，请重试!");
                                }
                            });
                        }

                        @Override
                        public void onFailed() {
                            Log.e(TAG, "onFailed2: ");
                            getLockIDFailed("获取锁ID失败，请重试!");
                        }
                    });
                }

                // Disconnect and connecting-progress events are ignored, so a drop after
                // connecting is left to a later failure callback or the timeout.
                @Override
                public void onDisConnected() {
                }

                @Override
                public void onConnecting() {
                }

                @Override
                public void onConnectFailed() {
                    Log.e(TAG, "onFailed3: ");
                    getLockIDFailed("获取锁ID失败，请重试!");
                }
            });
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_lock_no);
        ButterKnife.bind(this);
        txtRightMenu.setVisibility(View.GONE);
        textTitle.setText("获取锁编号");

        bleManager = new BleManager(this);

        getLockNo();
    }

    @Override
    public void onBackPressed() {
        // Sets RESULT_CANCELED without a message and calls finish before the default back handling
        // runs.
        getLockIDFailed(null);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Clears both the polling runnable and the timeout so that neither fires on a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        if (bleManager != null) {
            bleManager.stopLeDevice();
            bleManager.disconnect();
        }
        super.onDestroy();
    }

    private void getLockNo() {
        startAnimation();
        // The runnable and the timeout share handler, so one removeCallbacksAndMessages call in
        // the finish paths cancels both.
        handler.postDelayed(runnable, CONNECT_DELAY);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs only if finishSuccess or getLockIDFailed has not already cleared the
                // handler.
                getLockIDFailed("连接超时");
            }

        }, SCAN_PERIOD);
        bleManager.scanLeDevice(new ScanCallback() {
            @Override
            public void onScan(ScanResult scanResult) {
                Log.e(TAG, "lock mac is:" + scanResult.getmDevice().getAddress());
                synchronized (this) {
                    // Keeps only devices with a name of at least four characters beginning with
                    // "ZJTT". The length check stops substring from throwing on shorter names.
                    if (scanResult.getmDevice().getName()==null||scanResult.getmDevice().getName().length()<4||!scanResult.getmDevice().getName().substring(0,4).equals("ZJTT")) {
                        return;
                    }
                    hasFound.set(false);
                    //检测是否已经有这个蓝牙地址的结果了，如果有就更新，没有就添加
                    for (int i = 0; i < scanResultList.size(); i++) {
                        // Replacing the entry for a known address keeps one result per device
                        // while refreshing its signal strength.
                        if (scanResultList.get(i).getmDevice().getAddress().equals(scanResult.getmDevice().getAddress())) {
                            scanResultList.set(i, scanResult);
                            hasFound.set(true);
                            break;
                        }
                    }
                    if (!hasFound.get()) {
                        scanResultList.add(scanResult);
                    }
                    //根据信号强度从强到弱排序
                    Collections.sort(scanResultList, new Comparator<ScanResult>() {
                        @Override
                        public int compare(ScanResult o1, ScanResult o2) {
                            // Sorts in descending RSSI order. For -50 and -70, -50 is greater, so
                            // compare returns -1 and that device moves ahead.
                            if (o1.getmRssi() > o2.getmRssi()) return -1;
                            else if (o1.getmRssi() == o2.getmRssi()) return 0;
                            else return 1;
                        }
                    });
                }
            }

            @Override
            public void scanFailed() {
                // A scan failure ends the activity at once instead of waiting for the timeout.
                getLockIDFailed("没有扫描到蓝牙设备");
            }
        });
    }



    private void startAnimation() {
        // Spins the circle about its center. Each turn takes 1000 ms, and a repeat count of 1000
        // gives 1001 turns, well past the 10 second timeout.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(1000);
        imgCircle.startAnimation(rotateAnimation);
    }

    /**
     * Stops the scan, disconnects and clears pending callbacks before returning RESULT_OK with the
     * device number under LOCK_NO.
     */
    private void finishSuccess(String deviceID) {
        if (bleManager != null) {
            bleManager.stopLeDevice();
            bleManager.disconnect();
        }
        handler.removeCallbacksAndMessages(null);
        Intent returnIntent = new Intent();
        returnIntent.putExtra(LOCK_NO, deviceID);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Does the same teardown as finishSuccess. A null or empty message gives a bare
     * RESULT_CANCELED, and any other message is returned under ERROR_MESSAGE.
     */
    private void getLockIDFailed(String errMsg) {
        if (bleManager != null) {
            bleManager.stopLeDevice();
            bleManager.disconnect();
        }
        handler.removeCallbacksAndMessages(null);
        if (errMsg == null || errMsg.equals("")) {
            setResult(RESULT_CANCELED);

        } else {
            Intent returnIntent = new Intent();
            returnIntent.putExtra(ERROR_MESSAGE, errMsg);
            setResult(RESULT_CANCELED, returnIntent);

        }
        finish();
    }

    /**
     * Only the left icon and the last-menu item cancel. Clicks on the title and the right menu are
     * bound but fall through the switch.
     */
    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu, R.id.textTitle, R.id.txt_rightMenu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgLeftIcon:
            case R.id.txt_lastMenu:
                getLockIDFailed(null);
                break;
        }
    }
}
