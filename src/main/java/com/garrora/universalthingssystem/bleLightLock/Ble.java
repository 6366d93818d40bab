/*
 * Declares the operations a Bluetooth LE smart-lock client must offer, in the order an unlock
 * needs them: scan, connect to GATT, enable notifications, handshake step one, handshake step two
 * using step one's result plus a key and lock string, then the unlock command. Each operation
 * reports its outcome through its own callback object.
 */
package com.garrora.universalthingssystem.bleLightLock;

import com.garrora.universalthingssystem.bleLightLock.callback.ConnectCallback;
import com.garrora.universalthingssystem.bleLightLock.callback.HandOneCallback;
import com.garrora.universalthingssystem.bleLightLock.callback.HandTwoCallback;
import com.garrora.universalthingssystem.bleLightLock.callback.NotifyCallback;
import com.garrora.universalthingssystem.bleLightLock.callback.OpenLockCallback;
import com.garrora.universalthingssystem.bleLightLock.callback.ScanCallback;
import com.garrora.universalthingssystem.bleLightLock.data.HandOneResult;
import com.garrora.universalthingssystem.bleLightLock.data.ScanResult;

/**
 * Implementations are expected to report asynchronously, so a step's result arrives through its
 * callback rather than a return value.
 */
public interface Ble {
    /**
     * 扫描蓝牙设备
     *
     * @param scanCallback
     */
    void scanLeDevice(ScanCallback scanCallback);

    /**
     * 停止扫描
     */
    void stopLeDevice();

    /**
     * 连接GATT
     *
     * @param result
     * @param connectCallback
     */
    void connectDevice(ScanResult result, ConnectCallback connectCallback);

    /**
     * 断开连接
     */
    void disconnect();

    /**
     * 设置通知
     */
    void setNotify(NotifyCallback notifyCallback);

    /**
     * 开锁第一步（握手）
     */
    void handShakeOne(HandOneCallback oneCallback);

    /**
     * 开锁第二步（验证锁是否合法）
     */
    void handShakeTwo(String aesKey, HandOneResult oneItem, String devLock, HandTwoCallback twoCallback);

    /**
     * 开锁
     */
    void openLock(OpenLockCallback openLockCallback);
}
