/*
 * Models one page of inspection records: pageCount gives how many pages exist and viewData holds
 * this page's rows. Each row nests the full device record beside the inspection's own time, result
 * and state.
 */
package com.garrora.universalthingssystem.http.entity;

import java.util.List;

/**
 * One page of inspection records (the data of InspectionSearchEntity).
 */
public class InspectionDataEntity {

    /**
     * An int, so it reads 0 when the reply omits it.
     */
    private int pageCount;
    /**
     * Null unless set, so an empty page may come as null rather than an empty list.
     */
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
     * device is read into the existing DeviceListEntity.DataBean.ViewDataBean (same keys and
     * getters).
     */
    public static class ViewDataBean {

        private DeviceListEntity.DataBean.ViewDataBean device;
        /**
         * inspectionTime, result and state stay raw strings; any parsing or comparison happens in
         * the code that reads them.
         */
        private String inspectionTime;
        private String result;
        private String state;

        public DeviceListEntity.DataBean.ViewDataBean getDevice() {
            return device;
        }

        public void setDevice(DeviceListEntity.DataBean.ViewDataBean device) {
            this.device = device;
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

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
