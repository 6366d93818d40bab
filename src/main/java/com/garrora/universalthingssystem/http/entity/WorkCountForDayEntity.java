/*
 * Holds one DataBean per day in the data list, pairing a date string with that day's order count.
 * The list is null until set, and nothing here enforces any order of days.
 */
package com.garrora.universalthingssystem.http.entity;

import java.util.List;

/**
 * Response of total/order/queryOrderCountByForDay.
 */
public class WorkCountForDayEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Reads 0 both for a day with no orders and when never set.
         */
        private int count;
        private String date;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
