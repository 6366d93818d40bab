// Stand-in for the solmera BLE lock library's HandOneCallback (not the real library):
// the lock's reply to BleManager.handShakeOne, called on the main thread.
package com.solmera.tech.bluetoothlibrary.callback;

import com.solmera.tech.bluetoothlibrary.data.HandOneResult;

public interface HandOneCallback {

    void onSuccess(HandOneResult result);

    void onFailed();
}
