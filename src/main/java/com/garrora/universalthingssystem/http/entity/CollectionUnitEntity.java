/*
 * Holds one page of collection units in the same envelope-and-page layout as ChannelUnitEntity.
 * Each unit row can also carry the channels chosen for it.
 */
package com.garrora.universalthingssystem.http.entity;

import java.io.Serializable;
import java.util.List;

public class CollectionUnitEntity implements Serializable{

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

        public static class ViewDataBean implements Serializable{

            public String addr;
            public int collectID;
            public String collectName;
            public int comID;
            public String comName;
            public String comSubNo;
            public String curSoftVersion;
            public String hardVersion;
            public String protocolVersion;
            public int refreshTime;
            public int schemeID;
            public String schemeName;
            public String softVersion;
            public int unitID;
            public String unitName;
            public String unitType;
            public int userID;
            /**
             * Wildcard-typed, so the element type is unknown here. Serializing the row succeeds
             * only if every element is itself serializable.
             */
            public List<?> units;

            /**
             * Holds channel rows from ChannelUnitEntity, so a unit and its chosen channels travel
             * together when serialized.
             */
            public List<ChannelUnitEntity.DataBean.ViewDataBean> chooseChannels;
        }
    }
}
