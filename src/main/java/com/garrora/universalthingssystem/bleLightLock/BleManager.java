/*
 * Drives a BLE smart lock over one GATT connection: it scans, connects, enables notifications,
 * then writes the handshake-one, handshake-two and unlock frames and routes the lock's notified
 * replies back to the matching step's callback. Each public step stores its callback in a field
 * and does its work on a new thread, while results are marshalled to the main thread. A single
 * GATT callback forwards every event to an optional external callback, reports connection changes,
 * and decodes notifications by their command byte. Calls must follow the order scan, connect,
 * setNotify, handShakeOne, handShakeTwo, openLock, since each later step relies on the connection,
 * the discovered services or the previous step's result.
 */
package com.garrora.universalthingssystem.bleLightLock;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.garrora.universalthingssystem.bleLightLock.callback.ConnectCallback;
import com.garrora.universalthingssystem.bleLightLock.callback.HandOneCallback;
import com.garrora.universalthingssystem.bleLightLock.callback.HandTwoCallback;
import com.garrora.universalthingssystem.bleLightLock.callback.NotifyCallback;
import com.garrora.universalthingssystem.bleLightLock.callback.OpenLockCallback;
import com.garrora.universalthingssystem.bleLightLock.callback.ScanCallback;
import com.garrora.universalthingssystem.bleLightLock.data.HandOneResult;
import com.garrora.universalthingssystem.bleLightLock.data.HandTwoResult;
import com.garrora.universalthingssystem.bleLightLock.data.ScanResult;
import com.garrora.universalthingssystem.bleLightLock.utils.Crc16Utils;
import com.garrora.universalthingssystem.bleLightLock.utils.HexUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Holds one connection at a time in the gatt field; calling connectDevice again replaces it.
 */
public class BleManager implements Ble {

    private static final String TAG = "BleManager";
    private Context context;

    /**
     * Bound to the main looper so posted callbacks always run on the UI thread, whatever thread
     * the GATT stack or a worker uses.
     */
    private Handler threadHandler = new Handler(Looper.getMainLooper());

    /**
     * Each step overwrites its own callback field; replies from the lock are delivered to
     * whichever callback is stored when the notification arrives.
     */
    private ScanCallback scanCallback;
    private ConnectCallback connectCallback;
    private NotifyCallback notifyCallback;
    private HandOneCallback oneCallback;
    private HandTwoCallback twoCallback;
    private OpenLockCallback openLockCallback;

    /**
     * Set by connectDevice and used by every later step; getCharacteristic dereferences it, so
     * steps after connecting must not run before a connection exists.
     */
    private BluetoothGatt gatt;
    /**
     * Random value sent in handshake one and kept so the reply can be paired with it in
     * HandOneResult for handshake two.
     */
    private String randomOne;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Service
     */
    private static final String SERVICE_UUID = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";
    /**
     * Characteristic
     */
    private static final String WRITE_UUID = "6e400002-b5a3-f393-e0a9-e50e24dcca9e";
    /**
     * The characteristic the lock notifies replies on; setNotify subscribes to it, while frames
     * are written to WRITE_UUID.
     */
    private static final String NOTIFY_UUID = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";

    /**
     * 握手阶段一
     */
    private static final String HANDSHAKE_ONE = "11";
    /**
     * 握手阶段二
     */
    private static final String HANDSHAKE_TWO = "12";
    /**
     * 解锁帧
     */
    private static final String UNLOCK = "20";
    /**
     * 包序号
     */
    private static final String PACKAGE_NUM = "FE";

    /**
     * 通知配置描述符
     */
    public static String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";

    /**
     * Caches the system Bluetooth adapter once; scanning and setCharacteristicNotification use it
     * later.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public BleManager(Context context) {
        this.context = context;
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
    }

    /**
     * Wraps each advertisement in a ScanResult and passes it straight on, on whatever thread the
     * framework calls this from, unlike the other callbacks which go through runOnMainThread; the
     * same device can be reported many times.
     */
    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (scanCallback != null) {
                final ScanResult result = new ScanResult(device, scanRecord, rssi);
                    scanCallback.onScan(result);
            }
        }
    };

    /**
     * Optional external observer set by setBleCallBack; every GATT event is forwarded to it before
     * internal handling.
     */
    private BluetoothGattCallback blueGattCallback;

    /**
     * GATT回调：转发给外部回调，并把锁的响应分发到各步骤的回调
     */
    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        // The event handlers from here to onMtuChanged only log and forward to the external
        // callback; the lock protocol does not use them.
        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            Log.i(TAG, "onCharacteristicRead: ");
            if (blueGattCallback != null) {
                blueGattCallback.onCharacteristicRead(gatt, characteristic, status);
            }
        }

        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            Log.i(TAG, "onDescriptorRead: ");
            if (blueGattCallback != null) {
                blueGattCallback.onDescriptorRead(gatt, descriptor, status);
            }
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            super.onReliableWriteCompleted(gatt, status);
            Log.i(TAG, "onReliableWriteCompleted: ");
            if (blueGattCallback != null) {
                blueGattCallback.onReliableWriteCompleted(gatt, status);
            }
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
            Log.i(TAG, "onReadRemoteRssi: ");
            if (blueGattCallback != null) {
                blueGattCallback.onReadRemoteRssi(gatt, rssi, status);
            }
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            Log.i(TAG, "onMtuChanged: ");
            if (blueGattCallback != null) {
                blueGattCallback.onMtuChanged(gatt, mtu, status);
            }
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, final int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            Log.i(TAG, "onConnectionStateChange: " + newState);
            if (blueGattCallback != null) {
                blueGattCallback.onConnectionStateChange(gatt, status, newState);
            }
            // The status argument is ignored here; only newState selects which connect callback
            // fires.
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (newState == BluetoothGatt.STATE_CONNECTED) {
                        // Service discovery is delayed 250 ms after connecting; this runs on the
                        // main looper, so the new Handler posts there too. onConnected is not sent
                        // here but after discovery finishes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                gatt.discoverServices();
                            }
                        }, 250);
                    } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                        if (connectCallback != null) {
                            connectCallback.onDisConnected();
                        }
                    } else if (newState == BluetoothGatt.STATE_CONNECTING) {
                        if (connectCallback != null) {
                            connectCallback.onConnecting();
                        }
                    }
                }
            });
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            Log.i(TAG, "onServicesDiscovered: ");
            if (blueGattCallback != null) {
                blueGattCallback.onServicesDiscovered(gatt, status);
            }
            // Connected is reported only once services are discovered, because getCharacteristic
            // needs them; it fires whatever the discovery status is.
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (connectCallback != null) {
                        connectCallback.onConnected();
                    }
                }
            });
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            Log.i(TAG, "onCharacteristicWrite: ");
            if (blueGattCallback != null) {
                blueGattCallback.onCharacteristicWrite(gatt, characteristic, status);
            }
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            Log.i(TAG, "onCharacteristicChanged: " + HexUtils.bytesToHexString(characteristic.getValue()));
            if (blueGattCallback != null) {
                blueGattCallback.onCharacteristicChanged(gatt, characteristic);
            }
            // Replies are hex strings where characters 0-2 are the package number, 2-4 the
            // command, 4-8 the length and the payload starts at character 8, matching the frames
            // this class writes.
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    byte[] value = characteristic.getValue();
                    if (value == null) {
                        return;
                    }
                    String result = HexUtils.bytesToHexString(value);
                    if (result == null || result.length() < 4) {
                        return;
                    }
                    // The command byte chooses the step; a reply whose command matches none is
                    // dropped, as is any value shorter than two bytes.
                    String cmd = result.substring(2, 4);
                    switch (cmd) {
                        case HANDSHAKE_ONE:
                            if (oneCallback != null) {
                                // A handshake-one reply needs at least 17 bytes: characters 8-32
                                // hold the device number (12 bytes) and 32-34 a flag where "02"
                                // marks that handshake two must be sent in numbered packets.
                                if (result.length() < 34) {
                                    oneCallback.onFailed();
                                    break;
                                }
                                oneCallback.onSuccess(new HandOneResult(result.substring(8, 32), randomOne, result.substring(32, 34).equals("02")));
                            }
                            break;
                        case HANDSHAKE_TWO:
                            if (twoCallback != null) {
                                // Success needs at least 10 bytes with result byte "01";
                                // Integer.valueOf("01") gives 1, followed by one byte at
                                // characters 10-12 and four bytes at 12-20.
                                if (result.length() >= 20 && result.substring(8, 10).equals("01")) {
                                    twoCallback.onSuccess(new HandTwoResult(Integer.valueOf(result.substring(8, 10)), result.substring(10, 12), result.substring(12, 20)));
                                } else {
                                    twoCallback.onFailed();
                                }
                            }
                            break;
                        case UNLOCK:
                            if (openLockCallback != null) {
                                Log.d("###", "\u5f00\u9501\u56de\u8c03\uff1a" + result);
                                // Unlock succeeds only when the byte at characters 8-10 is "01"; a
                                // shorter reply or any other value is a failure.
                                if (result.length() >= 10 && result.substring(8, 10).equals("01")) {
                                    openLockCallback.onSuccess();
                                } else {
                                    openLockCallback.onFailed();
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        @Override
        @SuppressLint("NewApi")
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            Log.i(TAG, "onDescriptorWrite: ");
            if (blueGattCallback != null) {
                blueGattCallback.onDescriptorWrite(gatt, descriptor, status);
            }
        }
    };

    /**
     * Lets a caller observe raw GATT events; pass null to stop forwarding.
     */
    public void setBleCallBack(BluetoothGattCallback gattCallback){
        this.blueGattCallback=gattCallback;
    }
    @Override
    public void scanLeDevice(final ScanCallback callback) {
            // The callback is stored inside the worker thread, so an advertisement arriving before
            // the thread runs finds no callback and is dropped.
            new Thread(new Runnable() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
                public void run() {
                    scanCallback = callback;
                    // startLeScan returns false when the scan cannot start; only then is
                    // scanFailed reported, on the main thread.
                    boolean result = mBluetoothAdapter.startLeScan(leScanCallback);
                    if (!result) {
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (scanCallback != null) {
                                    scanCallback.scanFailed();
                                }
                            }
                        });
                    }
                }
            }).start();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void stopLeDevice() {
        // Must pass the same leScanCallback instance used to start the scan so the adapter can
        // match and stop it.
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.stopLeScan(leScanCallback);
        }
    }

    @Override
    public void connectDevice(final ScanResult scanResult, final ConnectCallback callback) {
        new Thread(new Runnable() {
            @Override
            @SuppressLint("NewApi")
            public void run() {
                connectCallback = callback;
                if (scanResult != null && scanResult.getmDevice() != null) {
                    // autoConnect is false, so the stack tries a direct connection once; progress
                    // arrives through gattCallback.onConnectionStateChange.
                    gatt = scanResult.getmDevice().connectGatt(context, false, gattCallback);
                } else {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (connectCallback != null) {
                                connectCallback.onConnectFailed();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void disconnect() {
        // close releases the client after disconnecting, so the old gatt object cannot be reused
        // and reconnecting needs a new connectDevice call.
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
    }

    @Override
    public void setNotify(final NotifyCallback callback) {
            new Thread(new Runnable() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
                public void run() {
                    // Fails through the callback when the notify characteristic is missing, which
                    // happens if services were not discovered yet.
                    notifyCallback = callback;
                    BluetoothGattCharacteristic characteristic = getCharacteristic(SERVICE_UUID, NOTIFY_UUID);
                    if (characteristic == null) {
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (notifyCallback != null) {
                                    notifyCallback.onFailed();
                                }
                            }
                        });
                    } else {
                        // True only means the local subscription succeeded and the descriptor
                        // write was started; the lock's acknowledgement comes later in
                        // onDescriptorWrite.
                        final boolean isNotify = setCharacteristicNotification(characteristic, true);
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isNotify) {
                                    if (notifyCallback != null) {
                                        notifyCallback.onSuccess();
                                    }
                                } else {
                                    if (notifyCallback != null) {
                                        notifyCallback.onFailed();
                                    }
                                }
                            }
                        });
                    }
                }
            }).start();
    }


    @Override
    public void handShakeOne(final HandOneCallback callback) {
        new Thread(new Runnable() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            public void run() {
                // The reply is matched later in onCharacteristicChanged by command "11", so this
                // callback must be set before the write.
                oneCallback = callback;
                BluetoothGattCharacteristic characteristic = getCharacteristic(SERVICE_UUID, WRITE_UUID);
                if (characteristic == null) {
                    Log.e(TAG, "handShake1: \u5f00\u9501\u5931\u8d25");
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (oneCallback != null) {
                                oneCallback.onFailed();
                            }
                        }
                    });
                } else {
                    // Stored in the field so the reply handler can put it into HandOneResult
                    // alongside the device number.
                    randomOne = HexUtils.randomHex(12);
                    // The length field is the payload size in bytes, not hex characters: the hex
                    // length is halved, converted to hex and padded to four digits.
                    String length = HexUtils.addZeroForNum(Integer.toHexString(randomOne.length() / 2), 4);
                    String CRC = Crc16Utils.calcCrc16(HANDSHAKE_ONE + length + randomOne);
                    String msg = HANDSHAKE_ONE + length + randomOne + CRC;
                    // The frame is package number, command, length, random value and CRC, padded
                    // on the right to 40 hex characters, one 20-byte packet.
                    characteristic.setValue(HexUtils.hexStringToByteArray(HexUtils.addZeroForRightNum(PACKAGE_NUM + msg, 40)));

                    try {
                        // Waits 200 ms before writing, giving a preceding write such as the
                        // notification descriptor time to complete.
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    gatt.writeCharacteristic(characteristic);
                }
            }
        }).start();
    }

    @Override
    public void handShakeTwo(final String aesKeyHex, final HandOneResult oneItem, final String devLock, final HandTwoCallback callback) {
        new Thread(new Runnable() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            public void run() {
                twoCallback = callback;
                BluetoothGattCharacteristic characteristic = getCharacteristic(SERVICE_UUID, WRITE_UUID);
                if (characteristic == null) {
                    Log.e(TAG, "handShake2: \u5f00\u9501\u5931\u8d25");
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (twoCallback != null) {
                                twoCallback.onFailed();
                            }
                        }
                    });
                } else {
                    // The payload is the XOR of the sent random value with the lock's device
                    // number, then the current time, the AES key and the lock string, and the CRC
                    // covers command, length and payload.
                    String xor = HexUtils.exclusiveOr(oneItem.getRandomNum(), oneItem.getDeviceNum());
                    String time = HexUtils.getCurrentTime(0);
                    // Round-trips the key through bytes so it is re-rendered in HexUtils' own hex
                    // format before being sent.
                    String aesKey = HexUtils.bytesToHexString(HexUtils.hexStringToByteArray(aesKeyHex));
                    String msg = xor + time + aesKey + devLock;
                    // As in handshake one, the length counts bytes, so a 60-character message
                    // gives 30, written as hex 1e and padded to four digits.
                    String length = HexUtils.addZeroForNum(Integer.toHexString(msg.length() / 2), 4);
                    String CRC = Crc16Utils.calcCrc16(HANDSHAKE_TWO + length + msg);
                    String src = HANDSHAKE_TWO + length + msg + CRC;
                    // When the lock asked for split sending, the frame is cut into 20-byte packets
                    // each starting with a package number.
                    if (oneItem.isPart()) {
                        // Frames longer than 9690 hex characters are refused through the failure
                        // callback and nothing is written.
                        if (src.length() > 9690) {
                            runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (twoCallback != null) {
                                        twoCallback.onFailed();
                                    }
                                }
                            });
                            return;
                        }
                        StringBuilder stringBuilder = new StringBuilder(src);
                        int sub = 1;
                        // Each 40-character slot gets a two-digit packet number counting from 01,
                        // and the last slot gets FE and zero padding. For a 100-character frame:
                        // 01 is inserted at 0, 02 at 40, then 24 characters remain, so FE is
                        // inserted at 80 and the text padded to 3 × 40 = 120, giving three
                        // packets.
                        for (int i = 0; i < stringBuilder.length(); i += 40) {
                            String str = stringBuilder.substring(i, stringBuilder.length());

                            if (str.length() == 38) {
                                stringBuilder.insert(i, PACKAGE_NUM);
                            } else {
                                if (str.length() < 38) {
                                    stringBuilder.insert(i, PACKAGE_NUM);
                                    stringBuilder = new StringBuilder(HexUtils.addZeroForRightNum(stringBuilder.toString(), sub * 40));
                                } else {
                                    stringBuilder.insert(i, HexUtils.addZeroForNum(String.valueOf(sub++), 2));
                                }
                            }
                        }
                        String finalMsg = stringBuilder.toString();
                        List<String> strings = new ArrayList<>();
                        // After the loop the length is a multiple of 40, so every substring here
                        // is exactly one full packet.
                        for (int i = 0; i < finalMsg.length(); i += 40) {
                            strings.add(finalMsg.substring(i, i + 40));
                        }
                        // Packets are written one after another with 200 ms gaps; the write
                        // results are not checked before the next packet.
                        for (String str : strings) {
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            characteristic.setValue(HexUtils.hexStringToByteArray(str));
                            gatt.writeCharacteristic(characteristic);
                        }
                    } else {
                        // Without splitting, FE is put in front and the frame goes out in
                        // 40-character pieces through writeByHexString, unpadded.
                        writeByHexString(characteristic, PACKAGE_NUM + src);
                    }
                }
            }
        }).start();
    }

    /**
     * Holds the piece currently being written by writeByHexString.
     */
    private String sendMsg;

    /**
     * Writes a hex string in chunks of 40 hex characters, 20 bytes, on its own thread after a 300
     * ms pause; empty or null input writes nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void writeByHexString(final BluetoothGattCharacteristic bluetoothGattCharacteristic, final String msg) {
        // 开始往蓝牙模块写入数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(300);
                if (msg != null && msg.length() > 0) {
                    int maxLength = 40;
                    int writeTime;
                    // The chunk count rounds up: 90 characters give 90 / 40 + 1 = 3 writes of 40,
                    // 40 and 10 characters, the last not padded.
                    if (msg.length() % maxLength == 0) {
                        writeTime = msg.length() / maxLength;
                    } else {
                        writeTime = msg.length() / maxLength + 1;
                    }

                    for (int z = 0; z < writeTime; z++) {
                        if (z == writeTime - 1) {
                            sendMsg = msg.substring(z * maxLength, msg.length());
                        } else {
                            sendMsg = msg.substring(z * maxLength, (z + 1) * maxLength);
                        }

                        bluetoothGattCharacteristic.setValue(HexUtils.hexStringToByteArray(sendMsg));
                        gatt.writeCharacteristic(bluetoothGattCharacteristic);
                        // 200 ms between chunks so the stack can finish one write before the next
                        // setValue replaces the characteristic's value.
                        SystemClock.sleep(200);
                    }
                }
            }
        }).start();

    }

    @Override
    public void openLock(final OpenLockCallback callback) {
        new Thread(new Runnable() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            public void run() {
                openLockCallback = callback;
                BluetoothGattCharacteristic characteristic = getCharacteristic(SERVICE_UUID, WRITE_UUID);
                if (characteristic == null) {
                    Log.e(TAG, "unLock: \u5f00\u9501\u5931\u8d25");
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (openLockCallback != null) {
                                openLockCallback.onFailed();
                            }
                        }
                    });
                } else {
                    // The unlock payload is the single byte 01, so the length field encodes 1 and
                    // the frame is FE, 20, length, 01 and the CRC.
                    String msg = "01";
                    String length = HexUtils.addZeroForNum(Integer.toHexString(msg.length() / 2), 4);
                    String CRC = Crc16Utils.calcCrc16(UNLOCK + length + msg);
                    String src = PACKAGE_NUM + UNLOCK + length + msg + CRC;
                    // Padded to one 40-character packet so writeByHexString sends it in a single
                    // write.
                    writeByHexString(characteristic,appendZero(src));
                }
            }

        }).start();
    }

    /**
     * Appends zeros on the right until the string is 40 characters; longer input is returned
     * unchanged.
     */
    public String appendZero(String src){
    while (src.length() < 40) {
        src += "0";
    }
    return src;
}

    /**
     * Looks the characteristic up in the services discovered on the current connection; null means
     * the service or characteristic was not found.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public BluetoothGattCharacteristic getCharacteristic(String service, String characteristic) {
        UUID m_ServiceUUID = UUID.fromString(service);
        UUID m_CharaUUID = UUID.fromString(characteristic);
        if (m_ServiceUUID != null && m_CharaUUID != null) {
            // 获取服务Service
            BluetoothGattService gattService = gatt.getService(m_ServiceUUID);
            // getService returns null before discovery has finished or when the lock lacks this
            // service.
            if (gattService == null) {
                Log.e(TAG, "gattService: \u5f00\u9501\u5931\u8d25");
                return null;
            }
            return gattService.getCharacteristic(m_CharaUUID);
        } else {
            Log.e(TAG, "UUID: \u5f00\u9501\u5931\u8d25");
            return null;
        }
    }

    /**
     * 注册监听
     *
     * @param characteristic 要配置
     * @param enabled        本地开启或关闭监听；描述符始终写入开启通知的值
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {

        // Fails early without a Bluetooth adapter or connection so later calls never touch a null
        // gatt.
        if (mBluetoothAdapter == null || gatt == null) {
            return false;
        }
        // Turns on local delivery of notifications; the lock only sends them once the
        // configuration descriptor below is written.
        boolean success = gatt.setCharacteristicNotification(characteristic, enabled);
        if (!success) {
            return false;
        }
        // 开启接收通知
        BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(UUID.fromString(CLIENT_CHARACTERISTIC_CONFIG));
        if (clientConfig == null) {
            return false;
        }
        clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        // Returns whether the descriptor write was started; its completion is reported later
        // through onDescriptorWrite.
        return gatt.writeDescriptor(clientConfig);
    }

    /**
     * 保证在主线程执行
     *
     * @param runnable 回调
     */
    private void runOnMainThread(Runnable runnable) {
        // Runs the callback right away when already on the main thread, so its order with other
        // main-thread work is kept; otherwise posts it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            threadHandler.post(runnable);
        }
    }

}
