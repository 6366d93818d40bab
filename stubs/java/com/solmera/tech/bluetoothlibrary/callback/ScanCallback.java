// Stand-in for the solmera BLE lock library's ScanCallback (not the real library):
// scan results of BleManager.scanLeDevice, called on the main thread.
package com.solmera.tech.bluetoothlibrary.callback;

import com.solmera.tech.bluetoothlibrary.data.ScanResult;

public interface ScanCallback {

    void onScan(ScanResult result);

    void scanFailed();
}
