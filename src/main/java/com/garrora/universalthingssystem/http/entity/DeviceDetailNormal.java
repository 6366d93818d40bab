/*
 * Holds the detail response for a monitoring device, using the same envelope of data, error, iD,
 * msg and result. Its DataBean carries the DeviceBean record and a list of ChannelDatasBean
 * groups, each naming a unit and listing its ChannelsBean readings. Here devNos and channels are
 * typed maps rather than Object, and remoteIP and deletedTime are Strings, unlike the like-named
 * fields in the light beans.
 */
package com.garrora.universalthingssystem.http.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//监测设备详情
public class DeviceDetailNormal implements Serializable {

    public DataBean data;
    public Object error;
    public String iD;
    public String msg;
    public String result;

    public static class DataBean implements Serializable {

        public DeviceBean device;
        /**
         * Null when absent, and each group's channels list may also be null. Loops over
         * channelDatas and then channels need a null check at both levels.
         */
        public List<ChannelDatasBean> channelDatas;

        public static class DeviceBean implements Serializable {

            public String videoAssetNo;
            public String assetNo;
            public int alarmState;
            public int createUserID;
            public String remark;
            public DeviceTypeBean deviceType;
            public String deviceName;
            public String updateTime;
            public int deviceID;
            public Map<String, String> devNos;
            public String createTime;
            public String location;
            public Map<Integer, String> collectionUnitID;
            public int lost;
            public String deviceState;
            /**
             * Keyed by Integer with a list of Strings per key. A lookup with a long key such as 5L
             * boxes to Long and returns null.
             */
            public Map<Integer, List<String>> channels;
            public double pointX;
            public String coName;
            public Object enums;
            public double pointY;
            public int coID;
            public String addr;
            public String devicePhones;
            public int videoID;
            public String path;
            public Object devicePics;
            public Object propertys;
            public String enableTime;
            public AreaBean area;
            public Object distance;
            public String remoteIP;
            public String deletedTime;
            public String environmentalState;

            public static class DeviceTypeBean  implements Serializable {

                public String iconPrefix;
                public String name;
                public int ID;
                public Object parentType;
                public String value;
                public Object enumsConfig;
                public Object  devNosConfig;
                public Object devicePicsConfig;
                public Object propertysConfig;
                public int type;
                public Object unit_channels;
            }

            public static class AreaBean implements Serializable {

                public boolean addAble;
                public String areaName;
                public String parentID;
                /**
                 * Area coordinates are double here, not int as in the light beans' AreaBean.
                 */
                public double pointY;
                public double pointX;
                public String areaType;
                public String areaID;
            }

            public String createUserName;
        }

        public static class ChannelDatasBean implements Serializable {

            public String unitName;
            public int unitID;
            /**
             * Declared as ArrayList rather than List, so only an ArrayList or a subclass of it can
             * be stored.
             */
            public ArrayList<ChannelsBean> channels;

            public static class ChannelsBean implements Serializable {

                public String channelName;
                public String channelNo;
                /**
                 * The value is kept as text with its unit in a separate field, so a numeric
                 * reading must be parsed by the reader. Here time is a long, unlike the String
                 * time used elsewhere.
                 */
                public String value;
                public long time;
                public String unit;
            }
        }
    }
}
