// Stand-in for the solmera BLE lock library's ScanResult: one advertisement seen while scanning;
// not the real library.
package com.solmera.tech.bluetoothlibrary.data;

import android.bluetooth.BluetoothDevice;

public class ScanResult {

    private final BluetoothDevice mDevice;
    private final int mRssi;

    /** The scan record is not kept: nothing reads it. */
    public ScanResult(BluetoothDevice device, byte[] scanRecord, int rssi) {
        mDevice = device;
        mRssi = rssi;
    }

    public BluetoothDevice getmDevice() {
        return mDevice;
    }

    public int getmRssi() {
        return mRssi;
    }
}
