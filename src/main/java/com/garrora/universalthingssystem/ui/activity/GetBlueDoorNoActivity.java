/*
 * Lets the user pick a nearby BLE lock and returns its device number to the calling activity as a
 * result. On creation it scans for ten seconds, merging each reported device into a list keyed by
 * MAC address and kept sorted strongest signal first. Tapping a row starts a 15 second timeout and
 * schedules a connect. The connect, notification setup and first handshake then run as nested
 * callbacks, and each failure ends in getLockIDFailed. finishSuccess and getLockIDFailed both stop
 * scanning, disconnect and clear every pending handler task, so whichever path finishes first
 * cancels the rest.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.garrora.universalthingssystem.bleLightLock.callback.NotifyCallback;
import com.garrora.universalthingssystem.bleLightLock.callback.ScanCallback;
import com.garrora.universalthingssystem.bleLightLock.data.HandOneResult;
import com.garrora.universalthingssystem.bleLightLock.data.ScanResult;
import com.garrora.universalthingssystem.ui.adapter.BlueDoorDeviceListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @Description 获取锁编号，此类处理蓝牙搜索
 */

public class GetBlueDoorNoActivity extends BaseActivity {

    private static final String TAG = "GetLockNoActivity";
    /**
     * 连接超时时间
     */
    private static final long SCAN_PERIOD = 15000;
    /**
     * 连接设备延时时间
     */
    private static final long CONNECT_DELAY = 300;

    /**
     * Extra key under which the result Intent carries the lock number on RESULT_OK.
     */
    public static final String LOCK_NO = "lockNo";
    /**
     * Extra key for the failure text on RESULT_CANCELED; it is absent when getLockIDFailed
     * receives a null or empty message.
     */
    public static final String ERROR_MESSAGE = "errorMessage";
    @BindView(R.id.tv_title)
    TextView textTitle;
    @BindView(R.id.rv_blue_device_list)
    RecyclerView rvBlueDeviceList;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    private ProgressDialog waitingDialog;
    /**
     * Holds the same scanResultList instance that onScan mutates, so the rows always show the
     * merged, sorted list.
     */
    private BlueDoorDeviceListAdapter adapter;
    /**
     * 扫描到的设备是否已在列表中
     */
    private AtomicBoolean hasFound = new AtomicBoolean(false);
    /**
     * 扫描设备列表
     */
    private List<ScanResult> scanResultList = new ArrayList<>();
    /**
     * 当前选中的设备
     */
    private ScanResult mSelectResult;
    /**
     * 停止扫描任务的标记
     */
    private final Object scanStopToken = new Object();

    /**
     * Created in onCreate; every scan, connect, notify and handshake call goes through this one
     * instance.
     */
    private com.garrora.universalthingssystem.bleLightLock.BleManager bleManager;

    /**
     * Rebuilt on each getLockNo call, so stopAnimation cancels the most recent spin.
     */
    private RotateAnimation animation;


    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_blue_door_num);
        ButterKnife.bind(this);
        textTitle.setText("设备列表");
        // Must be created before getLockNo starts the scan.
        bleManager = new com.garrora.universalthingssystem.bleLightLock.BleManager(this);
        initView();
        getLockNo();
    }


    private void initView() {
        initDialog();
        iv_icon.setVisibility(View.VISIBLE);
        iv_icon.setBackground(ContextCompat.getDrawable(GetBlueDoorNoActivity.this, R.mipmap.icon_refresh));
        adapter = new BlueDoorDeviceListAdapter(scanResultList);
        rvBlueDeviceList.setAdapter(adapter);
        rvBlueDeviceList.setLayoutManager(new LinearLayoutManager(this));

        rvBlueDeviceList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped device is remembered here and runnable connects to this object rather
                // than to a position, so later re-sorting of the list does not change the target.
                mSelectResult = scanResultList.get(position);
                waitingDialog.show();
                // Drops any earlier link before a new connect attempt.
                bleManager.disconnect();
                // This timeout is posted without a token: if nothing finishes within SCAN_PERIOD
                // (15 000 ms) the attempt is abandoned, and finishSuccess and getLockIDFailed
                // cancel it through removeCallbacksAndMessages(null).
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getLockIDFailed("连接超时");
                    }
                }, SCAN_PERIOD);
                connectDevice();
            }
        });
    }


    private void initDialog() {
        waitingDialog = new ProgressDialog(this);
        waitingDialog.setMessage("正在获取锁编号...");
    }


    /**
     * Does nothing when the dialog is absent or already hidden, so every callback path can call
     * it.
     */
    public void dismissDialog() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }


    /**
     * Sets a cancelled result with no error extra before the default back handling finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        getLockIDFailed(null);
        super.onBackPressed();

    }


    /**
     * Also called from the refresh icon; existing list entries are kept and updated rather than
     * cleared.
     */
    private void getLockNo() {
        startAnimation();
        //    休眠后停止扫描
        handler.removeCallbacksAndMessages(scanStopToken);
        // Only the previous stop task is removed, by its token, so a refresh restarts the 10 s
        // scan window without cancelling a pending connect timeout.
        handler.postAtTime(new Runnable() {
            @SuppressLint("NewApi")
            @Override
            public void run() {
                stopAnimation();
                bleManager.stopLeDevice();
            }
        }, scanStopToken, SystemClock.uptimeMillis() + 10000);

        bleManager.scanLeDevice(new ScanCallback() {
            @Override
            public void onScan(ScanResult scanResult) {
                Log.e(TAG, "lock mac is:" + scanResult.getmDevice().getAddress());
                // A matching MAC replaces the existing row in place, so each device appears once
                // with its latest reading; hasFound is reset for every result.
                synchronized (this) {
                    hasFound.set(false);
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

                    // 排序信号强度
                    Collections.sort(scanResultList, new Comparator<ScanResult>() {
                        @Override
                        public int compare(ScanResult scanResult, ScanResult t1) {
                            // Sorts by descending RSSI: for readings of -45 and -70, the -45 entry
                            // returns -1 and sorts first, so the strongest device is at the top.
                            if (scanResult.getmRssi() > t1.getmRssi()) {
                                return -1;
                            } else if (scanResult.getmRssi() == t1.getmRssi()) {
                                return 0;
                            } else {
                                return 1;
                            }
                        }
                    });

                    // Hands the same list back to the adapter so the rows refresh.
                    adapter.setNewData(scanResultList);
                }
            }

            @Override
            public void scanFailed() {
                // A scan failure ends the activity with an error straight away.
                getLockIDFailed("没有扫描到蓝牙设备");
            }
        });
    }

    private void startAnimation() {
        // Spins the refresh icon about its centre. At 800 ms per turn with 1000 repeats it would
        // run about 800 s, but the stop task in getLockNo cancels it after 10 s.
        animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(800);
        animation.setRepeatCount(1000);
        iv_icon.startAnimation(animation);
    }

    public void stopAnimation() {
        // Relies on startAnimation having run first; otherwise animation is null.
        animation.cancel();
    }

    /**
     * 收到锁编号返回，关闭蓝牙
     */
    @SuppressLint("NewApi")
    private void finishSuccess(String lockNo) {
        if (bleManager != null) {
            bleManager.stopLeDevice();
            bleManager.disconnect();
        }
        // Clears the connect timeout, the scan stop task and any queued connect retry, so none of
        // them fires after finish.
        handler.removeCallbacksAndMessages(null);
        Intent intent = new Intent();
        intent.putExtra(LOCK_NO, lockNo);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * 没搜索到锁或者没有返回锁编号，关闭蓝牙
     */
    @SuppressLint("NewApi")
    private void getLockIDFailed(String errorMessage) {
        if (bleManager != null) {
            bleManager.stopLeDevice();
            bleManager.disconnect();
        }

        handler.removeCallbacksAndMessages(null);
        // Null or empty text gives a bare RESULT_CANCELED with no Intent, as the back key does;
        // any other text is returned under ERROR_MESSAGE.
        if (errorMessage != null && !errorMessage.equals("")) {
            Intent intent = new Intent();
            intent.putExtra(ERROR_MESSAGE, errorMessage);
            setResult(RESULT_CANCELED, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    // 连接设备延时
    private Handler handler = new Handler();
    /**
     * Connect step posted by connectDevice. While scanResultList is empty it reposts itself every
     * CONNECT_DELAY (300 ms).
     */
    private Runnable runnable = new Runnable() {
        @Override
        @SuppressLint("NewApi")
        public void run() {
            if (scanResultList.isEmpty()) {
                Log.d("###", "scanResultList is empty");
                handler.postDelayed(runnable, CONNECT_DELAY);
            } else {
                Log.d("###", "scanResultList is not empty");
                // The steps run strictly nested: connect, then enable notifications, then the
                // first handshake. Each step starts only from the previous step's success
                // callback.
                bleManager.connectDevice(mSelectResult, new ConnectCallback() {
                    @Override
                    public void onConnected() {
                        bleManager.setNotify(new NotifyCallback() {
                            @Override
                            public void onSuccess() {
                                bleManager.handShakeOne(new HandOneCallback() {
                                    @Override
                                    public void onSuccess(HandOneResult result) {
                                        dismissDialog();
                                        String deviceNum = result.getDeviceNum();
                                        // A missing number or the all-f value is treated as no
                                        // lock ID and reported as a failure.
                                        if (deviceNum == null || deviceNum.equals("ffffffffffffffffffffffff")) {
                                            getLockIDFailed("将钥匙感应锁芯后重新获取锁ID!");
                                        } else {
                                            finishSuccess(deviceNum);
                                        }
                                    }

                                    @Override
                                    public void onFailed() {
                                        dismissDialog();
                                        Log.e(TAG, "onFailed1: ");
                                        getLockIDFailed("获取锁ID失败，请重试!");
                                    }
                                });
                            }

                            @Override
                            public void onFailed() {
                                dismissDialog();
                                Log.e(TAG, "onFailed2: ");
                                getLockIDFailed("获取锁ID失败，请重试!");
                            }
                        });
                    }

                    @Override
                    public void onConnecting() {
                    }

                    @Override
                    public void onConnectFailed() {
                        dismissDialog();
                        Log.e(TAG, "onFailed3: ");
                        getLockIDFailed("获取锁ID失败，请重试!");
                    }

                    @Override
                    public void onDisConnected() {
                        // An unexpected drop schedules a fresh connect after 300 ms. This repeats
                        // until the 15 s timeout from the item click fires and clears the handler.
                        Log.e(TAG, "onDisConnected: ");
                        bleManager.disconnect();
                        connectDevice();
                    }
                });
            }
        }
    };

    /**
     * Refresh disconnects and rescans. The back arrow finishes without calling setResult, unlike
     * the back key.
     */
    @OnClick({R.id.iv_icon, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon:
                bleManager.disconnect();
                getLockNo();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 延时连接选中的设备，列表为空时继续等待
     */
    public void connectDevice() {
        handler.postDelayed(runnable, CONNECT_DELAY);
    }


    @SuppressLint("NewApi")
    @Override
    protected void onDestroy() {
        // Stops BLE work and clears queued tasks again, which covers exits such as the back arrow
        // that skip getLockIDFailed.
        bleManager.stopLeDevice();
        bleManager.disconnect();
        handler.removeCallbacksAndMessages(null);
        dismissDialog();
        super.onDestroy();
    }
}
