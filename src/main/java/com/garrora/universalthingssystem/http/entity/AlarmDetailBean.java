/*
 * Gson model of an alarm detail reply: result and msg come from BaseBean, and data holds the
 * alarm's fields plus its device. Field names are the JSON keys, so renaming a field breaks
 * binding unless the key changes too.
 */
package com.garrora.universalthingssystem.http.entity;

/**
 * Response of total/alarm/getByAll and total/alarmHistory/get: one alarm with its device.
 */
public class AlarmDetailBean extends BaseBean {

    /**
     * Stays null when the reply has no data key, so check it before use.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * orderRecID is the work order raised for the alarm.
     * device is read into the existing DeviceListEntity.DataBean.ViewDataBean (same keys and
     * getters).
     */
    public static class DataBean {

        /**
         * The times and value are kept as the server's text; nothing here parses or formats them.
         */
        private String alarmBizName;
        private String createTime;
        private String startTime;
        private String endTime;
        private String value;
        /**
         * Gson leaves this primitive at 0 when the key is absent.
         */
        private int orderRecID;
        private DeviceListEntity.DataBean.ViewDataBean device;

        public String getAlarmBizName() {
            return alarmBizName;
        }

        public void setAlarmBizName(String alarmBizName) {
            this.alarmBizName = alarmBizName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getOrderRecID() {
            return orderRecID;
        }

        public void setOrderRecID(int orderRecID) {
            this.orderRecID = orderRecID;
        }

        /**
         * Null when the reply carries no device object.
         */
        public DeviceListEntity.DataBean.ViewDataBean getDevice() {
            return device;
        }

        public void setDevice(DeviceListEntity.DataBean.ViewDataBean device) {
            this.device = device;
        }
    }
}
