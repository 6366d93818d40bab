/*
 * Callback telling whether the unlock command succeeded.
 */
package com.garrora.universalthingssystem.bleLightLock.callback;

/**
 * 开锁回调（在主线程回调）
 */
public interface OpenLockCallback {
    void onSuccess();

    void onFailed();
}
