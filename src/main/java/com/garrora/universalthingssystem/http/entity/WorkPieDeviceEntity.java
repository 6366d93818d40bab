/*
 * Holds the data list of DataBean pairs, each giving a deviceType string and the number of orders
 * for it. A type's share is its count over the sum, so 3 out of 3+9 is 25%. The list is null until
 * set, and an empty or all-zero list leaves the sum at 0.
 */
package com.garrora.universalthingssystem.http.entity;

import java.util.List;

/**
 * Response of total/order/queryCountByDeviceType: order count per deviceType.
 */
public class WorkPieDeviceEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int count;
        private String deviceType;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }
    }
}
