package com.garrora.universalthingssystem.bleLightLock.callback;

import com.garrora.universalthingssystem.bleLightLock.data.ScanResult;

/**
 * 扫描回调（在主线程回调扫描失败）
 */
public interface ScanCallback {
    /**
     * 扫描到设备，每条广播回调一次
     */
    void onScan(ScanResult result);

    /**
     * 启动扫描失败
     */
    void scanFailed();
}
