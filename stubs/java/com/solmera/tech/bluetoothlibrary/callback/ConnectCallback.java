// Stand-in for the solmera BLE lock library's ConnectCallback (not the real library):
// connection states of BleManager.connectDevice, called on the main thread.
package com.solmera.tech.bluetoothlibrary.callback;

public interface ConnectCallback {

    void onConnected();

    void onDisConnected();

    void onConnecting();

    void onConnectFailed();
}
