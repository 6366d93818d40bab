/*
 * Holds the detail of a cover device inside the usual result envelope. A DeviceBean carries the
 * area, cover pictures and type, alongside two separate status records, heart and beatHeart, with
 * different field sets. Every nested class is Serializable, so the whole graph can be serialized.
 * Compared with DeviceDetailBlueDoor, the device here also carries lock, cover and well fields,
 * and its area coordinates are double.
 */
package com.garrora.universalthingssystem.http.entity;

import java.io.Serializable;
import java.util.Map;

public class DeviceDetailCover implements Serializable{

    public DataBean data;
    public Object error;
    public String iD;
    public String msg;
    public String result;

    public static class DataBean implements Serializable{

        /**
         * beatHeart and heart are independent, so code reading one cannot assume the other is set.
         */
        public BeatHeartBean beatHeart;
        public DeviceBean device;
        public HeartBean heart;

        /**
         * Status record whose version and lockStatue fields are strings. In a new instance
         * longTimeUnlockAlarm starts at -1 while every other numeric field starts at 0, so only
         * that field can tell an unset value from a real zero.
         */
        public static class HeartBean implements Serializable {

            // -1 unless the server supplies a value
            public int longTimeUnlockAlarm = -1;

            public double l_tac;
            public double angle;
            public double ci;
            public double electricity;
            public double mnc;
            public double triggerAngle;
            public double y;
            public double x;
            public double z;
            public String hardVer;
            public double nid;
            public double heartbeatInterval;
            public double voltage;
            public double alarmInterval;
            public double sensitivity;
            public String cardNo;
            public double bid;
            public int sendCount;
            public double temperature;
            public String lockStatue;
            public String time;
            public int sid;
            public int signal;
            public double latitude;
            public double longitude;
            public String softVer;
            public double module;
        }

        /**
         * A second status shape whose hardVer and softVer are doubles rather than the strings in
         * HeartBean, so the two cannot be copied field for field.
         */
        public static class BeatHeartBean implements Serializable{

            public double alarmGear;
            public double alarmInterval;
            public String cardNo;
            public int checkCount;
            public double checkCycle;
            public double corrValue;
            public double currGear;
            public String deviceNo;
            public double electricity;
            public String gatherAddr;
            public double hAlarm;
            public double hAlarmThreshold;
            public double hResolution;
            public double hardVer;
            public double heartbeatInterval;
            public double humidity;
            public String lockStatue;
            public double modular;
            public double operator;
            public int sendCount;
            public double sensitivity;
            public int signal;
            public double softVer;
            public int state;
            public double tAlarmThreshold;
            public double tResolution;
            public double temperature;
            public String time;
            public double totalGear;
            public double wAlarm;
            public double wAlarmThreshold;
            public double wOriginal;
            public double wResolution;
        }

        /**
         * Unlike the blue-door DeviceBean, deletedTime and remoteIP are String here, and this
         * device also carries the lock fields lockID and lockNo.
         */
        public static class DeviceBean implements Serializable{

            public String addr;
            public int alarmState;
            public AreaBean area;
            public String assetNo;
            public Object channels;
            public int coID;
            public String coName;
            /**
             * Maps Integer keys to String values, as in DeviceDetailBlueDoor.
             */
            public Map<Integer,String> collectionUnitID;
            public String coverAlarmNo;
            public String coverInEnvirNo;
            public CoverPicBean coverPic;
            public String coverType;
            public String createTime;
            public int createUserID;
            public String createUserName;
            public String deletedTime;
            public int deviceID;
            public String deviceName;
            public String devicePhones;
            public String deviceState;
            public DeviceTypeBean deviceType;
            public String enableTime;
            public String environmentalState;
            public String location;
            public int lockID;
            public String lockNo;
            public int lost;
            public String path;
            public double pointX;
            public double pointY;
            public String remark;
            public String remoteIP;
            public String size;
            public String updateTime;
            public String videoAssetNo;
            public int videoID;
            public String wellType;

            /**
             * Plain accessor over the public size field, so both routes read the same value.
             */
            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public String getDevicePhones() {
                return devicePhones;
            }

            public void setDevicePhones(String devicePhones) {
                this.devicePhones = devicePhones;
            }

            /**
             * Coordinates are double here, so fractional points survive, unlike the int
             * coordinates in DeviceDetailBlueDoor's AreaBean.
             */
            public static class AreaBean implements Serializable{

                public boolean addAble;
                public String areaID;
                public String areaName;
                public String areaType;
                public String parentID;
                public double pointX;
                public double pointY;
            }

            /**
             * Four picture references held as strings, and their format is not checked here.
             */
            public static class CoverPicBean implements Serializable{

                public String cover;
                public String nameplate;
                public String panorama;
                public String wellPattern;
            }

            /**
             * A smaller type record than the blue-door DeviceTypeBean: it has no config members,
             * and its remoteIP is a String.
             */
            public static class DeviceTypeBean implements Serializable{

                public int ID;
                public String createTime;
                public String iconPrefix;
                public String name;
                public Object parentType;
                public String remoteIP;
                public String updateTime;
                public String value;
            }
        }
    }
}
