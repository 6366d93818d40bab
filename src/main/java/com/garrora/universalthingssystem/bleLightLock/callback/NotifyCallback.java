/*
 * Callback telling whether enabling notifications on the lock succeeded.
 */
package com.garrora.universalthingssystem.bleLightLock.callback;

/**
 * 设置通知回调（在主线程回调）
 */
public interface NotifyCallback {
    void onSuccess();

    void onFailed();
}
