/*
 * Nests the envelope and a DataBean holding the device with its area and device type. It reuses
 * the channel type declared in DeviceDetailNormal, so both detail kinds share one channel shape.
 * All nested classes are Serializable, so the whole tree can be serialized together.
 */
package com.garrora.universalthingssystem.http.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Response wrapper for a blue-door device: device details plus an alarm heartbeat and the
 * channels of its collection units.
 */
public class DeviceDetailBlueDoor implements Serializable{

    public DataBean data;
    public Object error;
    public String iD;
    public String msg;
    public String result;

    public static class DataBean implements Serializable{

        /**
         * Untyped, so its shape is not fixed here, and callers must inspect it before casting.
         */
        public Object blueDoorAlarmHeart;
        public DeviceBean device;
        /**
         * The element type comes from DeviceDetailNormal, so changes there alter this list too.
         */
        public List<DeviceDetailNormal.DataBean.ChannelDatasBean> channelDatas;

        public static class DeviceBean implements Serializable{

            public String addr;
            public int alarmState;
            public AreaBean area;
            public String assetNo;
            public String bluetoothNo;
            public Object channels;
            public int coID;
            public String coName;
            /**
             * Despite its name, this is a map from Integer keys to String values, not a single ID.
             */
            public Map<Integer,String> collectionUnitID;
            public String createTime;
            public int createUserID;
            public String createUserName;
            public Object deletedTime;
            public Object devNos;
            public int deviceID;
            public String deviceName;
            public String devicePhones;
            public Object devicePics;
            public String deviceState;
            public DeviceTypeBean deviceType;
            public Object distance;
            public String doorAlarmNo;
            public int doorAlarmUnitID;
            public String enableTime;
            public Object enums;
            public String environmentalState;
            public String location;
            public int lost;
            public String path;
            public double pointX;
            public double pointY;
            public Object propertys;
            public String remark;
            public Object remoteIP;
            public String updateTime;
            public String videoAssetNo;
            public int videoID;

            /**
             * Plain accessor over a field that is also public, so both routes reach the same
             * value.
             */
            public String getDevicePhones() {
                return devicePhones;
            }

            public void setDevicePhones(String devicePhones) {
                this.devicePhones = devicePhones;
            }

            /**
             * Here pointX and pointY are int, so only whole-number coordinates fit. This differs
             * from the double coordinates of DeviceBean and of the cover variant's AreaBean.
             */
            public static class AreaBean implements Serializable{

                public boolean addAble;
                public String areaID;
                public String areaName;
                public String areaType;
                public String createTime;
                public String parentID;
                public int pointX;
                public int pointY;
                public Object remoteIP;
                public String updateTime;
            }

            /**
             * Several config members are Object-typed, so their structure is left open and must be
             * checked before use.
             */
            public static class DeviceTypeBean implements Serializable{

                public int ID;
                public String createTime;
                public Object devNosConfig;
                public Object devicePicsConfig;
                public Object enumsConfig;
                public String iconPrefix;
                public String name;
                public Object parentType;
                public Object propertysConfig;
                public Object remoteIP;
                public int type;
                public Object unit_channels;
                public String updateTime;
                public String value;
            }
        }
    }
}
