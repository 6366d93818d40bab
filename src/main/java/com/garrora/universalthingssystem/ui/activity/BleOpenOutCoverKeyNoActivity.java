/*
 * Scans for nearby BLE devices, lists them strongest signal first, and on a tap connects to the
 * chosen one. It then compares the key ID the device reports with the outCoverKeyId extra and, on
 * a match, writes an authorization command built from a hex time value. A ScanCallback merges
 * results into scanResultList, which the adapter shows. A tap stores mSelectResult and posts the
 * connect runnable, whose ConnectCallback looks up the write and notify characteristics and sends
 * a first query. Replies come back through the BluetoothGattCallback set in getLockNo and are
 * parsed on the UI thread.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.annotation.SuppressLint;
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
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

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

public class BleOpenOutCoverKeyNoActivity extends BaseActivity {
    /**
     * Extra key under which finishSuccess hands the lock number back to the calling activity.
     */
    public final static String LOCK_NO = "lockNo";
    private final static String TAG = "GetLockNoActivity";
    private static final int REQUEST_ENABLE_BT = 0;
    private static final int REQUEST_LOCATION_SETTINGS = 1;
    private static final long SCAN_PERIOD = 15000;

    @BindView(R.id.tv_title)
    TextView textTitle;
    @BindView(R.id.rv_blue_device_list)
    RecyclerView rvBlueDeviceList;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    private BluetoothAdapter mBluetoothAdapter;
    private RotateAnimation animation;
    private boolean isSearch;
    /**
     * Reset before each merge in onScan and set when the incoming result's address is already
     * listed.
     */
    private AtomicBoolean hasFound = new AtomicBoolean(false);
    /**
     * Shared by the scan callback, the adapter, the tap handler and the connect runnable;
     * re-sorted by RSSI after every merge, so positions shift between scans.
     */
    private List<ScanResult> scanResultList = new ArrayList<>();
    private BlueDoorDeviceListAdapter adapter;

    /**
     * Both characteristics are null until onConnected finds them; every command write goes through
     * gattCharacteristicWrite.
     */
    private BluetoothGattCharacteristic gattCharacteristicWrite;
    private BluetoothGattCharacteristic gattCharacteristicNotify;
    private ProgressDialog waitingDialog;
    /**
     * Created with the activity on the main thread; carries the 10-second scan stop and the
     * connect retries, and removeCallbacksAndMessages(null) cancels both.
     */
    private Handler handler = new Handler();
    private BleManager bleManager;
    private static final long CONNECT_DELAY = 300;

    private ScanResult mSelectResult;
    private String outCoverKeyId;
    private OptionPicker picker;


    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_blue_door_num);
        ButterKnife.bind(this);
        textTitle.setText("设备列表");
        bleManager = new BleManager(this);

        // If the extra is absent this is null, and the 16-character key-ID comparison in the GATT
        // callback can then never match.
        outCoverKeyId = getIntent().getStringExtra("outCoverKeyId");

        initView();

        final BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // Below API 18 mBluetoothAdapter stays null, so startOpenLock always sends the
        // enable-Bluetooth request.
        if (Build.VERSION.SDK_INT >= 18)
            mBluetoothAdapter = bluetoothManager.getAdapter();
        // initGPS only shows a prompt; startOpenLock runs right after without waiting for the
        // user's choice.
        initGPS();
        startOpenLock();
    }

    private void initGPS() {
        LocationManager locationManager
                = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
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
        // With Bluetooth on, scanning starts at once; otherwise onActivityResult scans on
        // RESULT_OK or finishes the activity.
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        } else {
            getLockNo();
        }
    }

    private void initView() {
        initDialog();

        iv_icon.setVisibility(View.VISIBLE);
        iv_icon.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_refresh));

        adapter = new BlueDoorDeviceListAdapter(scanResultList);
        rvBlueDeviceList.setAdapter(adapter);
        rvBlueDeviceList.setLayoutManager(new LinearLayoutManager(this));
        rvBlueDeviceList.addOnItemTouchListener(new OnItemClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each scan result re-sorts scanResultList, so the tapped result is kept for the
                // delayed connect.
                mSelectResult = scanResultList.get(position);
                waitingDialog.show();
                // Drops any earlier link before connecting to the newly tapped device.
                bleManager.disconnect();
                connectDevice();
            }
        });
    }

    private void initDialog() {
        waitingDialog = new ProgressDialog(this);
        waitingDialog.setMessage("正在连接设备...");
    }

    public void dismissDialog() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // getLockIDFailed(null) stops BLE work, sets RESULT_CANCELED and calls finish();
        // super.onBackPressed then acts on an activity that is already finishing.
        getLockIDFailed(null);
        super.onBackPressed();
    }

    @SuppressLint("NewApi")
    private void getLockNo() {
        startAnimation();
        // Fixes the scan window at 10000 ms; isSearch stays true until then, so the refresh icon
        // is ignored while scanning.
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
                // Results with no device name, or a name shorter than 4 characters, are not
                // listed.
                if (null != scanResult.getmDevice().getName() && scanResult.getmDevice().getName().length() >= 4) {
                    synchronized (this) {
                        hasFound.set(false);
                        // Devices are keyed by MAC address: a repeat sighting replaces the stored
                        // result, so the list keeps the latest RSSI and holds no duplicates.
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
                        // Higher RSSI sorts first, so a device at -48 is listed above one at -75;
                        // equal values keep their relative order.
                        Collections.sort(scanResultList, new Comparator<ScanResult>() {
                            @Override
                            public int compare(ScanResult o1, ScanResult o2) {
                                if (o1.getmRssi() > o2.getmRssi()) {
                                    return -1;
                                } else if (o1.getmRssi() == o2.getmRssi()) {
                                    return 0;
                                }
                                return 1;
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

        bleManager.setBleCallBack(new BluetoothGattCallback() {
            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
                super.onCharacteristicChanged(gatt, characteristic);
                // GATT callbacks arrive off the main thread, and the dialog and Toast calls below
                // must run on it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        try {
                            // The reply is decoded as gb2312 text; its length and content decide
                            // the branch below.
                            String s = new String(characteristic.getValue(), "gb2312");
                            if (s.length() == 16) {
                                //获取钥匙ID
                                if (s.equals(outCoverKeyId)) {
                                    // Example: 1440 becomes "5a0", padded to "05a0", so the
                                    // command written is "FE010000000005a001EF".
                                    String hexTime = addZeroInHead(Integer.toHexString(1440));
                                    bleManager.writeByHexString(gattCharacteristicWrite, "FE0100000000" + hexTime + "01EF");
                                    //正在授权
                                    waitingDialog.setMessage("正在授权...");
                                    waitingDialog.show();
                                } else {
                                    Toast.makeText(BleOpenOutCoverKeyNoActivity.this, "钥匙ID不匹配,请重新选择设备", Toast.LENGTH_SHORT).show();
                                }

                            } else if (s.contains("FE")) {
                                // A reply containing "FE" counts as success only when characters
                                // 8–9 are "00"; characters 4–7 hold a hex count.
                                if (s.substring(8, 10).equals("00")) {
                                    String minutes = s.substring(4, 8);
                                    // Example: "003C" parses to 60 and shows "60分钟"; "0078" parses
                                    // to 120 and takes the hours branch.
                                    int min = Integer.parseInt(minutes, 16);
                                    if (min > 60) {
                                        // Rounds hours to two decimals: 120 gives 2.0; 100 gives
                                        // 1.6667 × 100 = 166.67, rounded to 167, then 1.67.
                                        float hour = Math.round(min * 1f / 60 * 100) / 100f;
                                        Toast.makeText(BleOpenOutCoverKeyNoActivity.this, "授权成功，剩余时间：" + hour + "小时", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(BleOpenOutCoverKeyNoActivity.this, "授权成功，剩余时间：" + min + "分钟", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(BleOpenOutCoverKeyNoActivity.this, "解析失败：" + s, Toast.LENGTH_SHORT).show();
                                }
                                // Any "FE" reply ends the activity, whether it reported success or
                                // a parse failure.
                                finish();
                            }
                        } catch (UnsupportedEncodingException e) {
                            Toast.makeText(BleOpenOutCoverKeyNoActivity.this, "操作失败：" + e.toString(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Left-pads with zeros to four characters, e.g. "3c" becomes "003c"; input of four or more
     * characters is returned unchanged.
     */
    public String addZeroInHead(String src) {
        while (src.length() < 4){
            src = "0" + src;
        }
        return src;
    }

    public void initTimePicker() {
        // The options are the strings "1" through "24".
        final String[] strings = new String[24];
        final int minHour = 1;
        for (int i = 0; i < strings.length; i++) {
            strings[i] = "" + (i + minHour);
        }
        picker = new OptionPicker(this, strings);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onOptionPicked(int index, String item) {
                // The picked value is multiplied by 60 before encoding: picking "2" gives 120,
                // then "78", then "0078".
                Integer hour = Integer.parseInt(strings[index]);
                String hexTime = addZeroInHead(Integer.toHexString(hour * 60));
                bleManager.writeByHexString(gattCharacteristicWrite, "FE0100000000" + hexTime + "01EF");
                //正在授权
                waitingDialog.setMessage("正在授权...");
                waitingDialog.show();
            }
        });
        // Index 3 preselects the option "4".
        picker.setSelectedIndex(3);
        picker.setTitleText("请选择授权时间(小时)");
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the Bluetooth-enable request is handled; returning from location settings triggers
        // nothing.
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == RESULT_OK) {
                getLockNo();
            } else {
                finish();
            }
        }
    }

    private void startAnimation() {
        isSearch = true;
        // Type 1 is Animation.RELATIVE_TO_SELF, so the icon spins about its own center, 800 ms per
        // turn.
        animation = new RotateAnimation(0, 360, 1,
                0.5f, 1, 0.5f);
        animation.setDuration(800);
        animation.setRepeatCount(1000);
        iv_icon.startAnimation(animation);
    }

    public void stopAnimation() {
        isSearch = false;
        // Must follow startAnimation, which creates the animation object.
        animation.cancel();
    }

    @SuppressLint("NewApi")
    private void finishSuccess(String lockNo) {
        if (bleManager != null) {
            bleManager.stopLeDevice();
            bleManager.disconnect();
        }
        // Cancels the pending scan stop and any connect retry so neither runs after the activity
        // finishes.
        handler.removeCallbacksAndMessages(null);
        Intent intent = new Intent();
        intent.putExtra(LOCK_NO, lockNo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @SuppressLint("NewApi")
    private void getLockIDFailed(String resultMessage) {
        if (bleManager != null) {
            bleManager.stopLeDevice();
            bleManager.disconnect();
        }
        handler.removeCallbacksAndMessages(null);
        // A null or empty message yields RESULT_CANCELED with no data; any other message yields
        // RESULT_OK with resultFlag "fail", so callers must read resultFlag rather than rely on
        // the result code.
        if (resultMessage == null || resultMessage.equals("")) {
            setResult(RESULT_CANCELED);
        } else {
            Intent intent = new Intent();
            intent.putExtra("resultMessage", resultMessage);
            intent.putExtra("resultFlag", "fail");
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @OnClick({R.id.iv_icon, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_icon:
                // Taps during a scan are ignored; otherwise the current link is dropped before a
                // fresh scan starts.
                if (!isSearch) {
                    bleManager.disconnect();
                    getLockNo();
                }
                break;
        }
    }

    public void connectDevice() {
        handler.postDelayed(runnable, CONNECT_DELAY);
    }

    private Runnable runnable = new Runnable() {
        @SuppressLint("NewApi")
        @Override
        public void run() {
            // While the list is empty the runnable reposts itself every 300 ms; once a result
            // exists it connects to mSelectResult, not to the head of the list.
            if (scanResultList.isEmpty()) {
                handler.postDelayed(this, CONNECT_DELAY);
            } else {
                bleManager.connectDevice(mSelectResult, new ConnectCallback() {
                    @Override
                    public void onConnected() {
                        // The service UUID 0000ff00 hosts the write characteristic ff01 and the
                        // notify characteristic ff02.
                        gattCharacteristicWrite = bleManager.getCharacteristic("0000ff00-0000-1000-8000-00805f9b34fb",
                                "0000ff01-0000-1000-8000-00805f9b34fb");
                        gattCharacteristicNotify = bleManager.getCharacteristic("0000ff00-0000-1000-8000-00805f9b34fb",
                                "0000ff02-0000-1000-8000-00805f9b34fb");
                        if (gattCharacteristicWrite != null && gattCharacteristicNotify != null) {
                            // Replies reach onCharacteristicChanged only after notification is
                            // enabled; the picker is prepared and the query "FE0100000000003C02EF"
                            // is written.
                            if (bleManager.setCharacteristicNotification(gattCharacteristicNotify, true)) {
                                initTimePicker();
                                bleManager.writeByHexString(gattCharacteristicWrite, "FE0100000000" + "003C02" + "EF");
                            }
                        } else {
                            // A device lacking either characteristic is rejected with a Toast, and
                            // the user can tap another entry.
                            dismissDialog();
                            Toast.makeText(BleOpenOutCoverKeyNoActivity.this, "该设备不是外井盖锁，请重新选择！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onConnectFailed() {
                        dismissDialog();
                        Log.e(TAG, "onFailed3: ");
                        // A connect failure ends the activity through getLockIDFailed with a
                        // failure message.
                        getLockIDFailed("获取锁ID失败，请重试!");
                    }

                    @Override
                    public void onDisConnected() {
                        // A dropped link only shows a Toast; the activity stays open so another
                        // device can be tapped.
                        dismissDialog();
                        bleManager.disconnect();
                        Toast.makeText(BleOpenOutCoverKeyNoActivity.this, "连接失败，请重试！", Toast.LENGTH_SHORT).show();
                        Log.e(TAG, "onDisConnected: ");
                    }

                    @Override
                    public void onConnecting() {

                    }
                });
            }
        }
    };

    @SuppressLint("NewApi")
    @Override
    protected void onDestroy() {
        // Stops the scan and the link and clears all pending runnables before the activity is torn
        // down.
        bleManager.stopLeDevice();
        bleManager.disconnect();
        handler.removeCallbacksAndMessages(null);
        dismissDialog();
        super.onDestroy();
    }
}
