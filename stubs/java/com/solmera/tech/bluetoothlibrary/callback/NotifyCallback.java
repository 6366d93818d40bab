// Stand-in for the solmera BLE lock library's NotifyCallback (not the real library):
// result of BleManager.setNotify, called on the main thread.
package com.solmera.tech.bluetoothlibrary.callback;

public interface NotifyCallback {

    void onSuccess();

    void onFailed();
}
