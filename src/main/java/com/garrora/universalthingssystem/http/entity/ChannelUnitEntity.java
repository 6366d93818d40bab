/*
 * Holds one page of measurement channels inside a result envelope: the page counters and a
 * viewData list of channel rows. Every nested class implements Serializable because Java
 * serialization needs each object in the graph to be serializable.
 */
package com.garrora.universalthingssystem.http.entity;

import java.io.Serializable;
import java.util.List;

public class ChannelUnitEntity implements Serializable{

    public DataBean data;
    public Object error;
    public String iD;
    public String msg;
    public String result;

    public static class DataBean implements Serializable{

        public int pageCount;
        public int pageIndex;
        public int pageSize;
        public int total;
        public List<ViewDataBean> viewData;

        /**
         * Channel rows are also reused as the chooseChannels list of CollectionUnitEntity.
         */
        public static class ViewDataBean implements Serializable{

            public int channelID;
            public String channelName;
            public String channelNo;
            public String channelUID;
            public int channelType;
            public String expression;
            public double fixValue;
            public double multiple;
            public int presicion;
            public int schemeID;
            public int sourceType;
            public double storageThreshold;
            public String unit;

            // client-side selection state
            public boolean isSelected;

        }
    }
}
