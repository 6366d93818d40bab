/*
 * Lists the alarms a device type can simulate as name and id pairs. Unlike many replies here it
 * does not extend BaseBean, so data is the only field it maps.
 */
package com.garrora.universalthingssystem.http.entity;

import java.util.List;

/**
 * Response of total/alarm/getBizIDAndNameByDeviceType: the alarms a device type can simulate.
 */
public class GetSimulateAlarmListEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String alarmName;
        /**
         * alarmID is an int, so an entry without an id reads as 0.
         */
        private int alarmID;

        public String getAlarmName() {
            return alarmName;
        }

        public void setAlarmName(String alarmName) {
            this.alarmName = alarmName;
        }

        public int getAlarmID() {
            return alarmID;
        }

        public void setAlarmID(int alarmID) {
            this.alarmID = alarmID;
        }
    }
}
