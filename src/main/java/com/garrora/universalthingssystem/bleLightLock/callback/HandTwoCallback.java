/*
 * Callback for the second handshake step, which checks the lock, reporting its result or a
 * failure.
 */
package com.garrora.universalthingssystem.bleLightLock.callback;

import com.garrora.universalthingssystem.bleLightLock.data.HandTwoResult;

/**
 * 开锁第二步（验证锁是否合法）回调（在主线程回调）
 */
public interface HandTwoCallback {
    void onSuccess(HandTwoResult result);

    void onFailed();
}
