package com.garrora.universalthingssystem.http.entity;

import java.io.Serializable;

/**
 * One row of total/alarm/list and total/alarmHistory/list (the T of ListEntity). Serializable because
 * the alarm lists hand a row to the next screen through an Intent. recID is a String so that it
 * binds to setText(int, CharSequence).
 */
public class AlarmListBean implements Serializable {

    private String recID;
    private String state;
    private String alarmBizName;
    private String startTime;
    private String value;
    private DeviceListEntity.DataBean.ViewDataBean device;

    public String getRecID() {
        return recID;
    }

    public void setRecID(String recID) {
        this.recID = recID;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAlarmBizName() {
        return alarmBizName;
    }

    public void setAlarmBizName(String alarmBizName) {
        this.alarmBizName = alarmBizName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public DeviceListEntity.DataBean.ViewDataBean getDevice() {
        return device;
    }

    public void setDevice(DeviceListEntity.DataBean.ViewDataBean device) {
        this.device = device;
    }
}
