/*
 * Models a paged list of devices due for inspection: pageCount gives the number of pages and
 * viewData the rows of this page. Each row carries the nested device record, a separate deviceID,
 * and the time and result of its inspection. InspectionDeviceEntity extends this class, so any
 * change here also changes how that reply is read. It does not extend BaseBean, so data is its
 * only field.
 */
package com.garrora.universalthingssystem.http.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Response of total/device/listInspectionDevice.
 */
public class InspectionWorkListEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int, so it reads 0 when the reply omits it.
         */
        private int pageCount;
        private List<ViewDataBean> viewData;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public List<ViewDataBean> getViewData() {
            return viewData;
        }

        public void setViewData(List<ViewDataBean> viewData) {
            this.viewData = viewData;
        }

        /**
         * Serializable: a row goes to InspectionReportActivity through an Intent.
         * device is read into the existing DeviceListEntity.DataBean.ViewDataBean (same keys and
         * getters).
         */
        public static class ViewDataBean implements Serializable {

            /**
             * Because the row is Serializable, this nested device type must be Serializable too,
             * or putting the row into an Intent throws.
             */
            private DeviceListEntity.DataBean.ViewDataBean device;
            /**
             * deviceID is read separately from device, so a row still has an id when device is
             * null.
             */
            private int deviceID;
            private String inspectionTime;
            /**
             * result stays a raw string; it is null for a device not yet inspected only if the
             * reply leaves it out.
             */
            private String result;

            public DeviceListEntity.DataBean.ViewDataBean getDevice() {
                return device;
            }

            public void setDevice(DeviceListEntity.DataBean.ViewDataBean device) {
                this.device = device;
            }

            public int getDeviceID() {
                return deviceID;
            }

            public void setDeviceID(int deviceID) {
                this.deviceID = deviceID;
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
        }
    }
}
