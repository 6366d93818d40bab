/*
 * Value handed to ScanCallback.onScan for each advertisement received. It bundles the device, its
 * raw advertising bytes and the signal strength, fixed at construction, and exposes the device and
 * RSSI.
 */
package com.garrora.universalthingssystem.bleLightLock.data;

import android.bluetooth.BluetoothDevice;

/**
 * 扫描到的一个蓝牙设备：设备、广播数据和信号强度
 */
public class ScanResult {

    private BluetoothDevice mDevice;
    private byte[] mScanRecord;
    private int mRssi;

    public ScanResult(BluetoothDevice device, byte[] scanRecord, int rssi) {
        this.mDevice = device;
        this.mScanRecord = scanRecord;
        this.mRssi = rssi;
    }

    public BluetoothDevice getmDevice() {
        return mDevice;
    }

    public int getmRssi() {
        return mRssi;
    }
}
