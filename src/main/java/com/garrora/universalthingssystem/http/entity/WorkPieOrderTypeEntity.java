/*
 * Holds the data list of DataBean pairs, each giving an orderType string and how many orders have
 * it. A share is count divided by the sum of all counts, such as 4 out of 4+4 = 50%. The list is
 * null until set, and the sum can be 0.
 */
package com.garrora.universalthingssystem.http.entity;

import java.util.List;

/**
 * Response of total/order/queryCountByOrderType: order count per orderType.
 */
public class WorkPieOrderTypeEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int count;
        private String orderType;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }
    }
}
