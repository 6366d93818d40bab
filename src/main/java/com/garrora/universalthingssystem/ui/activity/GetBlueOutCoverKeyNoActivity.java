/*
 * Scans for nearby BLE devices and lists them by signal strength. When the user taps one, it
 * connects, turns on notifications on one characteristic, writes a fixed command to another, and
 * hands the first notified value back to the caller as the activity result. onCreate gets the
 * adapter, prompts for GPS and starts scanning; if Bluetooth is off, it asks the user to enable it
 * and resumes in onActivityResult. One Handler holds the 10 s scan stop, the 15 s connect timeout
 * and the 300 ms connect retries, so getLockIDFailed, finishSuccess and onDestroy each drop all of
 * them with removeCallbacksAndMessages(null).
 */
package com.garrora.universalthingssystem.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.bleLightLock.BleManager;
import com.garrora.universalthingssystem.bleLightLock.callback.ConnectCallback;
import com.garrora.universalthingssystem.bleLightLock.callback.ScanCallback;
import com.garrora.universalthingssystem.bleLightLock.data.ScanResult;
import com.garrora.universalthingssystem.ui.adapter.BlueDoorDeviceListAdapter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class GetBlueOutCoverKeyNoActivity extends BaseActivity{
    private static final String TAG = "GetLockNoActivity";

    /**
     * Extra key under which finishSuccess returns the lock number.
     */
    public static final String LOCK_NO = "lockNo";

    /**
     * Only REQUEST_ENABLE_BT is checked in onActivityResult, so the location-settings result is
     * ignored.
     */
    private static final int REQUEST_ENABLE_BT = 0;
    private static final int REQUEST_LOCATION_SETTINGS = 1;
    @BindView(R.id.tv_title)
    TextView textTitle;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    private BluetoothAdapter mBluetoothAdapter;
    private BleManager bleManager;

    private BlueDoorDeviceListAdapter adapter;

    /**
     * Used as the connect timeout armed on an item tap; the scan length is the literal 10000 in
     * getLockNo.
     */
    private static final long SCAN_PERIOD = 15000;
    @BindView(R.id.rv_blue_device_list)
    RecyclerView rvBlueDeviceList;

    /**
     * Backs the list adapter. Kept unique by MAC address and sorted by descending RSSI, and
     * runnable checks it for emptiness before connecting.
     */
    private List<ScanResult> scanResultList = new ArrayList<>();

    /**
     * True while the refresh animation runs; onViewClicked ignores the refresh icon then, so two
     * scans never overlap.
     */
    private boolean isSearch;
    private RotateAnimation animation;

    /**
     * Device the user tapped; runnable connects to this entry.
     */
    private ScanResult mSelectResult;
    /**
     * Delay before each connect attempt and between retries, in milliseconds.
     */
    private static final long CONNECT_DELAY = 300;
    private ProgressDialog waitingDialog;
    private Handler handler = new Handler();
    /**
     * Filled in onConnected: the write characteristic receives the command and the notify
     * characteristic delivers the reply.
     */
    private BluetoothGattCharacteristic gattCharacteristicWrite;
    private BluetoothGattCharacteristic gattCharacteristicNotify;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_blue_door_num);
        ButterKnife.bind(this);
        textTitle.setText("设备列表");
        bleManager = new BleManager(this);
        initView();
        //check ble adapter
        final BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // BluetoothManager.getAdapter exists only from API 18; below that the adapter stays null
        // and startScan falls through to the enable request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mBluetoothAdapter = bluetoothManager.getAdapter();
        }

        // The GPS dialog does not block, so scanning starts right away whether or not the user
        // opens the settings.
        initGPS();
        startScan();
    }

    private void startScan() {
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
            getLockNo();
        } else {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Declining to enable Bluetooth closes the screen, because there is nothing to scan with.
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == Activity.RESULT_OK) {
                getLockNo();
            } else {
                finish();
            }
        }
    }

    /**
     * 是否打开GPS
     */
    private void initGPS() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        //判断GPS模块是否开启，如果没有则开启
        if (!gps) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("请打开GPS，有助于提高开锁效率");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //跳转GPS设置界面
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


    private void initView() {
        initDialog();
        iv_icon.setVisibility(View.VISIBLE);
        iv_icon.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_refresh));
        adapter = new BlueDoorDeviceListAdapter(scanResultList);
        rvBlueDeviceList.setAdapter(adapter);
        rvBlueDeviceList.setLayoutManager(new LinearLayoutManager(this));
        // On a tap: remember the device, show the waiting dialog, drop any earlier connection, arm
        // the 15 s timeout, then connect after CONNECT_DELAY.
        rvBlueDeviceList.addOnItemTouchListener(new OnItemClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                mSelectResult = scanResultList.get(position);
                waitingDialog.show();

                bleManager.disconnect();
                // Fires getLockIDFailed unless a finish path clears the handler first; the reply
                // path finishes instead, and onDestroy then clears it.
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

    public void dismissDialog() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }

    @OnClick({R.id.iv_icon, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon:
                if (!isSearch) {
                    bleManager.disconnect();
                    getLockNo();
                }
                break;
            case R.id.iv_back:
                finish();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // A null message makes getLockIDFailed set RESULT_CANCELED and release BLE before the
        // default back handling runs.
        getLockIDFailed(null);
        super.onBackPressed();
    }

    @SuppressLint("NewApi")
    private void getLockNo() {
        startAnimation();
        // Stops the scan and the spinner after 10 s; this is the only thing that ends a scan
        // unless the screen exits.
        handler.postDelayed(new Runnable() {
            @SuppressLint("NewApi")
            @Override
            public void run() {
                stopAnimation();
                bleManager.stopLeDevice();
            }
        }, 10000);
        bleManager.scanLeDevice(new ScanCallback() {
            @Override
            public void onScan(ScanResult scanResult) {
                Log.e(TAG, "lock mac is:" + scanResult.getmDevice().getAddress());
                // Locks on the ScanCallback instance, which serialises the read-modify-sort of
                // scanResultList and the shared hasFound flag.
                synchronized (this) {
                    if (scanResult.getmDevice().getName() != null) {
                        // Devices with no name or a name shorter than 4 characters are never
                        // listed.
                        if (scanResult.getmDevice().getName().length() < 4) {
                            return;
                        }
                        // A device already listed is replaced in place so its RSSI updates; for
                        // example, the same MAC seen at -70 and then at -55 stays as one row
                        // showing -55.
                        hasFound.set(false);
                        for (int i = 0; i < scanResultList.size(); i++) {
                            if (scanResultList.get(i).getmDevice().getAddress().
                                    equals(scanResult.getmDevice().getAddress())) {
                                scanResultList.set(i, scanResult);
                                hasFound.set(true);
                                break;
                            }
                        }

                        if (!hasFound.get()) {
                            scanResultList.add(scanResult);
                        }
                        // Stronger signal first: -50 sorts ahead of -80, and equal values compare
                        // as 0.
                        Collections.sort(scanResultList, new Comparator<ScanResult>() {
                            @Override
                            public int compare(ScanResult scanResult, ScanResult t1) {
                                if (scanResult.getmRssi() > t1.getmRssi()) {
                                    return -1;
                                } else return scanResult.getmRssi() == t1.getmRssi() ? 0 : 1;
                            }
                        });
                        adapter.setNewData(scanResultList);
                    }
                }

            }

            @Override
            public void scanFailed() {
                getLockIDFailed("没有扫描到蓝牙设备");
            }
        });
        // The first notification from the device ends the activity, whatever the decode outcome.
        bleManager.setBleCallBack(new BluetoothGattCallback() {
            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                super.onCharacteristicChanged(gatt, characteristic);
                //接收到应答之后
                Intent intent = new Intent();
                try {
                    Log.d("###", "onCharacteristicChanged: "+new String(characteristic.getValue(), "gb2312"));
                    // The payload bytes are decoded as GB2312 and returned as outCoverKeyId with
                    // resultFlag "success". If the charset is unsupported, the result is still
                    // RESULT_OK and "success", with an empty id and the exception text in
                    // resultMessage.
                    String cvCode =new String(characteristic.getValue(), "gb2312");

                    intent.putExtra("resultFlag", "success");
                    intent.putExtra("outCoverKeyId",cvCode);
                    intent.putExtra("resultMessage","获取ID成功");

                    setResult(RESULT_OK,intent);
                }catch (UnsupportedEncodingException e){
                    intent.putExtra("resultFlag", "success");
                    intent.putExtra("outCoverKeyId","");
                    intent.putExtra("resultMessage","获取ID失败："+e.toString());
                    setResult(RESULT_OK,intent);
                    e.printStackTrace();
                }finally {
                    // Runs on both paths, so a single notification always closes the screen.
                    finish();
                }


            }

        });
    }

    private void startAnimation() {
        isSearch = true;
        // Spins about its own centre at 800 ms per turn; 1000 repeats give up to 1001 turns (about
        // 800 s) unless stopAnimation cancels it first.
        animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(800);
        animation.setRepeatCount(1000);
        iv_icon.startAnimation(animation);
    }

    public void stopAnimation() {
        isSearch = false;
        // Relies on startAnimation having created the animation first.
        animation.cancel();
    }

    @SuppressLint("NewApi")
    private void finishSuccess(String lockNo) {
        if (bleManager != null) {
            bleManager.stopLeDevice();
            bleManager.disconnect();
        }
        handler.removeCallbacksAndMessages(null);
        Intent intent = new Intent();
        intent.putExtra(LOCK_NO, lockNo);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @SuppressLint("NewApi")
    private void getLockIDFailed(String message) {
        if (bleManager != null) {
            bleManager.stopLeDevice();
            bleManager.disconnect();
        }
        handler.removeCallbacksAndMessages(null);
        // A non-empty message is returned as a RESULT_OK failure with resultFlag "fail"; null or
        // "" gives RESULT_CANCELED instead.
        if (message != null && !message.equals("")) {
            Intent intent = new Intent();
            intent.putExtra("resultMessage", message);
            intent.putExtra("resultFlag", "fail");
            setResult(Activity.RESULT_OK, intent);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }

        finish();
    }

    /**
     * Called on a tap and after every disconnect, so a dropped link keeps retrying until the 15 s
     * timeout clears the handler.
     */
    public void connectDevice() {
        handler.postDelayed(runnable, CONNECT_DELAY);
    }

    @SuppressLint("NewApi")
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // While the list is empty, polls again every 300 ms instead of connecting.
            if (scanResultList.isEmpty()) {
                handler.postDelayed(this, CONNECT_DELAY);
            } else {
                bleManager.connectDevice(mSelectResult, new ConnectCallback() {
                    @Override
                    public void onConnected() {
                        // Both characteristics come from service ff00: ff01 is used for writing
                        // and ff02 for notifications.
                        gattCharacteristicWrite = bleManager.getCharacteristic("0000ff00-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb");
                        gattCharacteristicNotify = bleManager.getCharacteristic("0000ff00-0000-1000-8000-00805f9b34fb", "0000ff02-0000-1000-8000-00805f9b34fb");
                        // The command is written only if notifications were enabled, so the reply
                        // can reach onCharacteristicChanged.
                        if (bleManager.setCharacteristicNotification(gattCharacteristicNotify, true)) {
                            bleManager.writeByHexString(gattCharacteristicWrite, "FE0100000000003C02EF");
                        }
                    }

                    @Override
                    public void onConnecting() {

                    }

                    @Override
                    public void onConnectFailed() {
                        // A failed connect ends the activity with a "fail" result instead of
                        // retrying.
                        dismissDialog();
                        Log.e(TAG, "onFailed3: ");
                        getLockIDFailed("获取锁ID失败，请重试!");
                    }

                    @Override
                    public void onDisConnected() {
                        Log.e(TAG, "onDisConnected: ");
                        // Disconnects and schedules another attempt 300 ms later.
                        bleManager.disconnect();
                        connectDevice();
                    }
                });
            }
        }
    };
    /**
     * Reset and set only inside the synchronized block in onScan; it is shared across scan
     * callbacks instead of being a local.
     */
    private AtomicBoolean hasFound = new AtomicBoolean(false);

    @SuppressLint("NewApi")
    @Override
    protected void onDestroy() {
        // Releases the scan, the connection, all handler callbacks and the dialog so nothing fires
        // on a destroyed activity.
        bleManager.stopLeDevice();
        bleManager.disconnect();
        handler.removeCallbacksAndMessages(null);
        dismissDialog();
        super.onDestroy();
    }
}
