// Stand-in for the solmera BLE lock library's BleManager (not the real library): only what is
// needed to read a lock's number, over the Android Bluetooth API and the same frames as the app's
// own bleLightLock/BleManager. Scanning uses BluetoothAdapter.startLeScan; connecting uses GATT
// service 6e400001-…, writing to characteristic 6e400002-… and listening on 6e400003-….
// Handshake 1 writes "FE" + "11" + length "000c" + 12 random bytes + CRC, padded with zeros to 20
// bytes; the CRC is CRC-16/MODBUS (init 0xFFFF, reflected poly 0xA001) of the bytes after "FE",
// high byte first. The lock's reply carries the command at hex [2,4) and the 12-byte lock number
// at hex [8,32). Every callback runs on the main thread.
package com.solmera.tech.bluetoothlibrary;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solmera.tech.bluetoothlibrary.callback.ConnectCallback;
import com.solmera.tech.bluetoothlibrary.callback.HandOneCallback;
import com.solmera.tech.bluetoothlibrary.callback.NotifyCallback;
import com.solmera.tech.bluetoothlibrary.callback.ScanCallback;
import com.solmera.tech.bluetoothlibrary.data.HandOneResult;
import com.solmera.tech.bluetoothlibrary.data.ScanResult;

import java.security.SecureRandom;
import java.util.UUID;

public class BleManager {

    private static final UUID SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID WRITE_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID NOTIFY_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final String HANDSHAKE_ONE = "11";

    private final Context context;
    private final BluetoothAdapter adapter;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ScanCallback scanCallback;
    private ConnectCallback connectCallback;
    private HandOneCallback oneCallback;
    private BluetoothGatt gatt;

    public BleManager(Context context) {
        this.context = context;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager != null ? manager.getAdapter() : null;
    }

    private final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    if (scanCallback != null) scanCallback.onScan(new ScanResult(device, scanRecord, rssi));
                }
            });
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt g, int status, final int newState) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        g.discoverServices();
                    } else if (connectCallback == null) {
                        return;
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        connectCallback.onDisConnected();
                    } else if (newState == BluetoothProfile.STATE_CONNECTING) {
                        connectCallback.onConnecting();
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    if (connectCallback != null) connectCallback.onConnected();
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            final String reply = toHex(characteristic.getValue());
            onMain(new Runnable() {
                @Override
                public void run() {
                    if (reply.length() < 4 || !reply.substring(2, 4).equals(HANDSHAKE_ONE) || oneCallback == null) {
                        return;
                    }
                    if (reply.length() < 34) {
                        oneCallback.onFailed();
                    } else {
                        oneCallback.onSuccess(new HandOneResult(reply.substring(8, 32)));
                    }
                }
            });
        }
    };

    public void scanLeDevice(ScanCallback callback) {
        scanCallback = callback;
        if (adapter == null || !adapter.startLeScan(leScanCallback)) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    if (scanCallback != null) scanCallback.scanFailed();
                }
            });
        }
    }

    public void stopLeDevice() {
        if (adapter != null) adapter.stopLeScan(leScanCallback);
    }

    public void connectDevice(ScanResult result, ConnectCallback callback) {
        connectCallback = callback;
        if (result != null && result.getmDevice() != null) {
            gatt = result.getmDevice().connectGatt(context, false, gattCallback);
        }
        if (gatt == null) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    if (connectCallback != null) connectCallback.onConnectFailed();
                }
            });
        }
    }

    public void disconnect() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
    }

    private BluetoothGattCharacteristic characteristic(UUID uuid) {
        BluetoothGattService service = gatt != null ? gatt.getService(SERVICE_UUID) : null;
        return service != null ? service.getCharacteristic(uuid) : null;
    }

    /** Turns on notifications from the lock: the local switch and the lock's client config descriptor. */
    public void setNotify(final NotifyCallback callback) {
        BluetoothGattCharacteristic notify = characteristic(NOTIFY_UUID);
        BluetoothGattDescriptor config = notify != null ? notify.getDescriptor(CLIENT_CONFIG_UUID) : null;
        final boolean ok = config != null
                && gatt.setCharacteristicNotification(notify, true)
                && config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                && gatt.writeDescriptor(config);
        onMain(new Runnable() {
            @Override
            public void run() {
                if (ok) callback.onSuccess();
                else callback.onFailed();
            }
        });
    }

    /** Writes handshake 1; the lock's reply arrives as a notification. */
    public void handShakeOne(final HandOneCallback callback) {
        oneCallback = callback;
        BluetoothGattCharacteristic write = characteristic(WRITE_UUID);
        byte[] random = new byte[12];
        new SecureRandom().nextBytes(random);
        String body = HANDSHAKE_ONE + "000c" + toHex(random);
        StringBuilder frame = new StringBuilder("FE").append(body).append(crc16(fromHex(body)));
        while (frame.length() < 40) frame.append('0');
        if (write == null || !write.setValue(fromHex(frame.toString())) || !gatt.writeCharacteristic(write)) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    callback.onFailed();
                }
            });
        }
    }

    private void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            main.post(runnable);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) hex.append(String.format("%02x", b & 0xFF));
        }
        return hex.toString();
    }

    private static byte[] fromHex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private static String crc16(byte[] bytes) {
        int crc = 0xFFFF;
        for (byte b : bytes) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return String.format("%04x", crc);
    }
}
