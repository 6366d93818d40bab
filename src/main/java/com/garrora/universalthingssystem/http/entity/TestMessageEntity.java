/*
 * Holds eight text fields describing a device alarm message, each with a getter and setter that
 * store and return the value unchanged.
 */
package com.garrora.universalthingssystem.http.entity;

/**
 * 类名 TestMessageEntity
 * 描述 测试消息实体
 */
public class TestMessageEntity {
    /**
     * Every field is null until set, and the setters accept null or empty strings without
     * complaint.
     */
    private String alarmType;
    /**
     * deviceID is a String here, not an int as in the other entities, so matching it against an
     * int ID needs a conversion.
     */
    private String deviceID;
    private String deviceStatus;
    private String alarmStatus;
    private String deviceAddress;
    private String installType;
    private String deviceManger;
    /**
     * The date is kept as text with no parsing or format check, so ordering entries by date is
     * left to the caller.
     */
    private String date;

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public String getInstallType() {
        return installType;
    }

    public void setInstallType(String installType) {
        this.installType = installType;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(String alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public String getDeviceManger() {
        return deviceManger;
    }

    public void setDeviceManger(String deviceManger) {
        this.deviceManger = deviceManger;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
