/*
 * Gson model of a channel-history reply read as a track. It does not extend BaseBean, so any
 * result or msg key in the reply is ignored.
 */
package com.garrora.universalthingssystem.http.entity;

import java.util.List;

/**
 * Response of total/deviceCollectionUnit/getHisDataByChannelNos read as a path (same nesting as
 * HeartHistoryChannels): series 0 holds the longitudes, series 1 the latitudes, times the seconds.
 */
public class BatteryDevicePathEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private List<SeriesBean> series;
        /**
         * An absent list in the reply stays null, so check it before indexing.
         */
        private List<Integer> times;

        public List<SeriesBean> getSeries() {
            return series;
        }

        public void setSeries(List<SeriesBean> series) {
            this.series = series;
        }

        public List<Integer> getTimes() {
            return times;
        }

        public void setTimes(List<Integer> times) {
            this.times = times;
        }

        public static class SeriesBean {

            /**
             * Doubles keep the coordinate precision of the JSON numbers.
             */
            private List<Double> data;

            public List<Double> getData() {
                return data;
            }

            public void setData(List<Double> data) {
                this.data = data;
            }
        }
    }
}
