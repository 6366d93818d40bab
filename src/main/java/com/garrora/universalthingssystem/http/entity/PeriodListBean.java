/*
 * Models the list of period control strategies: data holds viewData, whose rows give each
 * strategy's id, name, company, timestamps, strategy type and device type, plus an isSelect flag
 * for the list's chosen row. Unlike the other lists here, data has no pageCount, so the whole list
 * is read as one page.
 */
package com.garrora.universalthingssystem.http.entity;

import java.util.List;

/**
 * Response of streetLight/periodControlStrategy/list: the period control strategies.
 */
public class PeriodListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null unless set, so an empty result may come as null.
         */
        private List<ViewDataBean> viewData;

        public List<ViewDataBean> getViewData() {
            return viewData;
        }

        public void setViewData(List<ViewDataBean> viewData) {
            this.viewData = viewData;
        }

        /**
         * isSelect is set by the app for the strategy chosen in the list.
         */
        public static class ViewDataBean {

            /**
             * A public field with no getter or setter, read and written directly. It starts false,
             * and the app sets it on the chosen row.
             */
            public boolean isSelect;
            /**
             * Upper-case ID, with the accessors getID and setID.
             */
            private int ID;
            private String name;
            /**
             * An int, so it reads 0 when absent.
             */
            private int coID;
            private String coName;
            /**
             * createTime and updateTime stay raw strings, with no date parsing here.
             */
            private String createTime;
            private String updateTime;
            /**
             * strategyType and deviceType are codes kept as strings.
             */
            private String strategyType;
            private String deviceType;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getCoID() {
                return coID;
            }

            public void setCoID(int coID) {
                this.coID = coID;
            }

            public String getCoName() {
                return coName;
            }

            public void setCoName(String coName) {
                this.coName = coName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getStrategyType() {
                return strategyType;
            }

            public void setStrategyType(String strategyType) {
                this.strategyType = strategyType;
            }

            public String getDeviceType() {
                return deviceType;
            }

            public void setDeviceType(String deviceType) {
                this.deviceType = deviceType;
            }
        }
    }
}
