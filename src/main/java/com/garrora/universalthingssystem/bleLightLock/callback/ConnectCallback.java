package com.garrora.universalthingssystem.bleLightLock.callback;

/**
 * 连接回调（在主线程回调）
 */
public interface ConnectCallback {
    /**
     * 连接成功并已发现服务
     */
    void onConnected();

    /**
     * 连接失败（设备为空）
     */
    void onConnectFailed();

    /**
     * 连接已断开
     */
    void onDisConnected();

    /**
     * 正在连接
     */
    void onConnecting();
}
