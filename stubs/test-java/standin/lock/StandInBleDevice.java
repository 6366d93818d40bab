// Stand-in for a Bluetooth LE field device (a lock, an outer-cover key): devices are not software,
// so this is a plain stand-in that meets the app through Robolectric's Bluetooth shadows. While in
// range it advertises every 100 ms to each LE scan the phone runs (ShadowBluetoothAdapter's scan
// callbacks). A GATT connection to it (ShadowBluetoothDevice's connection interceptor) finds its
// one service with a write and a notify characteristic; each write goes to received(), whose
// answer comes back as a notification. As on a phone, the connection is made about 100 ms after it
// is asked for, connection changes and notifications arrive later on the main thread, and none
// arrive once the app has closed its BluetoothGatt.
package standin.lock;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

public abstract class StandInBleDevice {

    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Handler main = new Handler(Looper.getMainLooper());
    private final BluetoothDevice device;
    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic notify;
    private final byte[] advertisement;
    private int rssi;
    private boolean inRange;

    protected StandInBleDevice(String address, String name, String serviceUuid, String writeUuid, String notifyUuid) {
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::connected);
        service = new BluetoothGattService(UUID.fromString(serviceUuid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(writeUuid),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        notify = new BluetoothGattCharacteristic(UUID.fromString(notifyUuid), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        // advertising data: one "complete local name" entry
        byte[] nameBytes = name.getBytes(StandardCharsets.US_ASCII);
        advertisement = new byte[nameBytes.length + 2];
        advertisement[0] = (byte) (nameBytes.length + 1);
        advertisement[1] = 0x09;
        System.arraycopy(nameBytes, 0, advertisement, 2, nameBytes.length);
    }

    /** Comes into range with this signal strength (dBm) and advertises. */
    public void inRange(int rssi) {
        this.rssi = rssi;
        if (!inRange) {
            inRange = true;
            main.post(advertise);
        }
    }

    public void outOfRange() {
        inRange = false;
        main.removeCallbacks(advertise);
    }

    /** The notification answering bytes the app wrote, or null for none. */
    protected abstract byte[] received(byte[] written);

    private final Runnable advertise = new Runnable() {
        @Override
        public void run() {
            try {
                for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks())) {
                    scan.onLeScan(device, rssi, advertisement);
                }
            } catch (ConcurrentModificationException e) {
                // a scan started meanwhile on another thread: it hears the next advertisement
            }
            main.postDelayed(this, 100);
        }
    };

    private void connected(final BluetoothGatt gatt) {
        if (!inRange) {
            return;
        }
        final ShadowBluetoothGatt shadow = shadowOf(gatt);
        final BluetoothGattCallback app = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                later(gatt, () -> app.onConnectionStateChange(g, status, newState));
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                byte[] written = characteristic.getValue();
                app.onCharacteristicWrite(g, characteristic, status);
                final byte[] answer = received(written);
                if (answer != null) {
                    later(gatt, () -> {
                        notify.setValue(answer);
                        app.onCharacteristicChanged(g, notify);
                    });
                }
            }
        });
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        main.postDelayed(gatt::connect, 100);
    }

    private void later(final BluetoothGatt gatt, final Runnable callback) {
        main.post(() -> {
            if (!shadowOf(gatt).isClosed()) {
                callback.run();
            }
        });
    }
}
