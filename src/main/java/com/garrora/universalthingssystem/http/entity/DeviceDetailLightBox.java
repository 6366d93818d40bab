/*
 * Holds the detail response for one light-box device. It uses the same envelope of data, error,
 * iD, msg and result, whose DataBean carries a DeviceBean plus a LightBoxAlarmHeartBean. No class
 * here declares methods, so every value is read and written directly on its public field. The
 * nested DeviceTypeBean and AreaBean are separate types from the like-named classes in
 * DeviceDetailLight and cannot be assigned to them.
 */
package com.garrora.universalthingssystem.http.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * No serialVersionUID is declared, so any field change alters the computed id, and earlier
 * serialized forms then no longer read back.
 */
public class DeviceDetailLightBox implements Serializable {

    public DataBean data;
    public Object error;
    public String iD;
    public String msg;
    public String result;

    public static class DataBean implements Serializable {

        public DeviceBean device;
        public LightBoxAlarmHeartBean lightBoxAlarmHeart;

        public static class DeviceBean implements Serializable {

            /**
             * Keyed by boxed Integer. The concrete map supplied must be Serializable for this
             * object to serialize.
             */
            public Map<Integer, String> collectionUnitID;
            public String lightBoxAlarmNo;
            public String environmentalState;
            public String path;
            public int lightBoxAlarmUnitID;
            public int createUserID;
            public String remark;
            public DeviceTypeBean deviceType;
            public String deviceName;
            public String afterLockNo;
            public String updateTime;
            public int deviceID;
            public String createTime;
            public String location;
            public int lost;
            public String devicePhones;
            public String deviceState;
            public double pointX;
            public String coName;
            /**
             * Typed Object here, though it is a String in the street-light and monitoring device
             * beans. Code shared across those types cannot read it the same way without a type
             * check.
             */
            public Object enableTime;
            public String addr;
            public Object remoteIP;
            public String frontLockNo;
            public int coID;
            public int alarmState;
            public Object distance;
            public AreaBean area;
            public LightBoxPicBean lightBoxPic;
            /**
             * Null when never set, so iterate over it only after a null check.
             */
            public List<String> lightBoxLabels;
            public double pointY;
            public String videoAssetNo;
            public int videoID;
            public String assetNo;
            public Object channels;
            public String createUserName;
            public Object deletedTime;

            public static class DeviceTypeBean implements Serializable {

                public Object remoteIP;
                public String iconPrefix;
                public String createTime;
                public String name;
                public int ID;
                public String updateTime;
                public Object parentType;
                public String value;
                public Object devNos;
                public Object pics;
                public Object propertys;
            }

            public static class AreaBean implements Serializable {

                public boolean addAble;
                public Object remoteIP;
                public String areaName;
                public String parentID;
                /**
                 * Area coordinates here are int, while the device's pointX and pointY are double.
                 */
                public int pointY;
                public String createTime;
                public int pointX;
                public String areaType;
                public String areaID;
                public String updateTime;
            }

            //    配电 配电相 详情页
            public static class LightBoxPicBean implements Serializable {

                public String nameplate;
                public String panorama;
                public String inside;
                public String alarm;
                public String lightBox;

            }
        }

        //告警盒 详情页
        public static class LightBoxAlarmHeartBean implements Serializable {

            public String deviceNo;
            public int productType;
            public int deviceType;
            public int status;
            public String time;
            public String softVer;
            public String hardVer;
            public int type;
            public int heartbeatInterval;
            public int reconfirmInterval;
            public int operator;
            public int l_tac;
            public int ci;
            public int signal;
            public int module;
            public int voltage;
            /**
             * temperature and electricity are the only double readings in this class. Every other
             * numeric field is an int and reads 0 when unset.
             */
            public double temperature;
            public int angle;
            public int x;
            public int y;
            public int z;
            public int openDoorAlarm;
            public int lowVoltageAlarm;
            public int triggerAngle;
            public int sid;
            public int nid;
            public int bid;
            public int triggerAlarm;
            public int currReconnectTime;
            public int mnc;
            public int alarmInterval;
            public double electricity;
            /**
             * Stored as int, so they hold whole numbers only, unlike the double pointX and pointY
             * on the device.
             */
            public int latitude;
            public int longitude;
            public String customerCode;
            public int sensitivity;
            public String cardNo;
            public int maxReconnectTime;
            public int sendCount;
            public String currGatherAddr;
        }
    }
}
