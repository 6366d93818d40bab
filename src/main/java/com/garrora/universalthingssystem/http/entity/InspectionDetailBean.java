/*
 * Carries the details of a single inspection: the device checked, a remark, when it ran, its
 * outcome and a linked record id. It extends BaseBean and declares only data.
 */
package com.garrora.universalthingssystem.http.entity;

/**
 * Response of total/inspectionRecord/get: one inspection record.
 */
public class InspectionDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * result is the inspection outcome ("fault" or not), not the envelope code.
     * device is read into the existing DeviceListEntity.DataBean.ViewDataBean (same keys and
     * getters).
     */
    public static class DataBean {

        private DeviceListEntity.DataBean.ViewDataBean device;
        /**
         * remark is free text and may be null when none was entered.
         */
        private String remark;
        /**
         * Kept as the raw string from the reply, with no date parsing here.
         */
        private String inspectionTime;
        private String result;
        /**
         * An int, so it reads 0 when absent. SingleAlarmListEntity's rows use the same key for the
         * work order raised for an alarm.
         */
        private int orderRecID;

        public DeviceListEntity.DataBean.ViewDataBean getDevice() {
            return device;
        }

        public void setDevice(DeviceListEntity.DataBean.ViewDataBean device) {
            this.device = device;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getInspectionTime() {
            return inspectionTime;
        }

        public void setInspectionTime(String inspectionTime) {
            this.inspectionTime = inspectionTime;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public int getOrderRecID() {
            return orderRecID;
        }

        public void setOrderRecID(int orderRecID) {
            this.orderRecID = orderRecID;
        }
    }
}
