/*
 * Holds a device type and a device alarm number as two strings, set together by the constructor
 * and changeable one at a time through the setters.
 */
package com.garrora.universalthingssystem.ui.entity;

public class ScanResultTypeEntity {

    public ScanResultTypeEntity(String deviceType, String deviceAlarmNo) {
        this.deviceType = deviceType;
        this.deviceAlarmNo = deviceAlarmNo;
    }

    /**
     * These fields are package-private, so classes in this package can read or write them without
     * the accessors.
     */
    String deviceType; //设备类型
    String deviceAlarmNo; //设备告警编号

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceAlarmNo() {
        return deviceAlarmNo;
    }

    public void setDeviceAlarmNo(String deviceAlarmNo) {
        this.deviceAlarmNo = deviceAlarmNo;
    }
}
