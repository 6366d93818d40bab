/*
 * Immutable holder for the first handshake step's outcome, passed to HandOneCallback.onSuccess.
 * Its three fields are set only by the constructor and are exposed through getters, with no
 * setters.
 */
package com.garrora.universalthingssystem.bleLightLock.data;

/**
 * 握手阶段一的结果
 */
public class HandOneResult {

    /**
     * 锁的设备号（12字节，24位十六进制）
     */
    private String deviceNum;
    /**
     * 握手阶段一发送的随机数（十六进制）
     */
    private String randomNum;
    /**
     * 握手阶段二是否需要分包发送
     */
    private boolean isPart;

    public HandOneResult(String deviceNum, String randomNum, boolean isPart) {
        this.deviceNum = deviceNum;
        this.randomNum = randomNum;
        this.isPart = isPart;
    }

    public String getDeviceNum() {
        return deviceNum;
    }

    public String getRandomNum() {
        return randomNum;
    }

    public boolean isPart() {
        return isPart;
    }
}
