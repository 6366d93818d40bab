/*
 * Callback for the lock's first handshake step, receiving its result or a failure.
 */
package com.garrora.universalthingssystem.bleLightLock.callback;

import com.garrora.universalthingssystem.bleLightLock.data.HandOneResult;

/**
 * 开锁第一步（握手）回调（在主线程回调）
 */
public interface HandOneCallback {
    void onSuccess(HandOneResult result);

    void onFailed();
}
