/*
 * Models one page of alarms for a single device: pageCount gives the number of pages and viewData
 * the rows. Each row is an AlarmListBean with one extra field, orderRecID. It does not extend
 * BaseBean, so data is its only field.
 */
package com.garrora.universalthingssystem.http.entity;

import java.util.List;

/**
 * Response of total/alarm/list filtered by one device.
 */
public class SingleAlarmListEntity {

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
         * An AlarmListBean row plus the work order raised for it.
         */
        public static class ViewDataBean extends AlarmListBean {

            /**
             * An int, so an alarm with no work order reads 0 here rather than null.
             */
            private int orderRecID;

            public int getOrderRecID() {
                return orderRecID;
            }

            public void setOrderRecID(int orderRecID) {
                this.orderRecID = orderRecID;
            }
        }
    }
}
