/*
 * Holds the data list of DataBean pairs, each giving a dealResult string and the number of orders
 * with that result. Shares come from count over the total, so 1 out of 1+3 is 25%, and the total
 * can be 0. The list is null until set.
 */
package com.garrora.universalthingssystem.http.entity;

import java.util.List;

/**
 * Response of total/order/queryCountByDealResult: order count per dealResult.
 */
public class WorkPieResultEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int count;
        private String dealResult;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getDealResult() {
            return dealResult;
        }

        public void setDealResult(String dealResult) {
            this.dealResult = dealResult;
        }
    }
}
