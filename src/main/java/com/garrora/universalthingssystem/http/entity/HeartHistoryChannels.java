/*
 * Holds a channel history reply as public fields: a list of units, each with integer times and
 * named series of string values.
 */
package com.garrora.universalthingssystem.http.entity;

import java.util.List;

public class HeartHistoryChannels {

    public Object error;
    public String iD;
    public String msg;
    public String result;
    public List<DataBean> data;

    public static class DataBean {

        public int unitID;
        public List<SeriesBean> series;
        public List<Integer> times;

        public static class SeriesBean {
            public String channelName;
            public String channelNo;
            public String unit;
            /**
             * Values are kept as strings, and nothing here parses them.
             */
            public List<String> data;
        }
    }
}
