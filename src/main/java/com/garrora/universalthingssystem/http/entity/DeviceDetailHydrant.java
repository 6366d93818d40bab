/*
 * Holds one fire-hydrant detail response as plain public fields. The envelope wraps a DataBean
 * with three parts: a DeviceBean describing the hydrant record and two heartbeat records,
 * hydraulicHeart and stuffyCoverHeart, holding sensor readings and reporting settings. DeviceBean
 * also carries hydraulicID/hydraulicNo and stuffyCoverID/stuffyCoverNo next to those records, and
 * nests an AreaBean, a DeviceTypeBean and a FirehydrantPicBean. Nothing here validates or converts
 * values. Every class implements Serializable, so Java serialization can write the tree when the
 * Object-typed error holds a serializable value.
 */
package com.garrora.universalthingssystem.http.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * The envelope has the same fields as DeviceDetailDynamic; only the type of data differs, so the
 * two classes are not interchangeable.
 */
public class DeviceDetailHydrant implements Serializable {

    /**
     * data : {"device":{"addr":"利于调试","alarmState":0,"area":{"addAble":false,"areaID":"1","areaName":"所属区域名称","areaType":"区域","createTime":"创建时间","parentID":"0","pointX":12.48,"pointY":77.66,"updateTime":"更新时间"},"assetNo":"设备资产唯一编号","coID":2,"coName":"创建号码所属网关","collectionUnitID":{"2":"单位名称"},"createTime":"2015-08-05 00:58:59","createUserID":2,"createUserName":"张三","deviceID":17,"deviceName":"消火栓探测器","deviceState":"2","deviceType":{"ID":3,"createTime":"创建时间","iconPrefix":"MD5以后的路径","name":"消火栓探测器","updateTime":"更新时间","value":"smokeDetector"},"enableTime":"2001-01-01 01:10:14","environmentalState":"环境气氛信息","firehydrantPic":{"cover":"Base64编码","firehydrant":"Base64编码","manometer":"Base64编码","panorama":"Live:CloseGroup_17;Base64编码","talbeWell":"Base64编码"},"firehydrantType":"设备类型","hydraulicID":1,"hydraulicNo":"根压仪编号","location":"设备地址信息","lost":0,"path":"所属区域路径","pointX":0,"pointY":0,"remark":"开盖备注信息","stuffyCoverID":1,"stuffyCoverNo":"井盖监测仪编号","updateTime":"2015-08-05 00:58:59","videoAssetNo":"视频资产编号","videoID":2},"hydraulicHeart":{"alarm":0,"alarmInterval":180,"cardNo":"supercard_1549878168","checkInterval":180,"deviceNo":"supercard_1549878166","electricity":12.3,"gatherAddr":"37","hardVer":"00","heartInterval":180,"iAngle":0,"iTriggerAngle":28,"iTriggerSensitivity":2,"lowerLimit":0,"module":1,"operator":1000,"pChangeThreshold":20,"pCheckInterval":120,"pressure":0,"rAngle":2.5,"rTriggerAngle":28,"rTriggerSensitivity":2,"sendCount":100,"signal":22,"softVer":"20","state":1,"temperature":30.58,"time":"yyyy-MM-dd HH:MM:SS","timeStamp":1561038357091,"upperLimit":1,"voltage":3.282},"stuffyCoverHeart":{"alarm":0,"alarmInterval":180,"cardNo":"supercard_1549878168","checkInterval":180,"deviceNo":"supercard_1549878166","electricity":12.3,"gatherAddr":"37","hardVer":"00","heartInterval":180,"iAngle":2.5,"iTriggerAngle":28,"iTriggerSensitivity":2,"module":1,"operator":1000,"pChangeThreshold":20,"pCheckInterval":120,"pressure":0,"rAngle":0,"rTriggerAngle":28,"rTriggerSensitivity":2,"sendCount":100,"signal":22,"softVer":"20","state":1,"temperature":30.58,"time":"yyyy-MM-dd HH:MM:SS","voltage":3.282}}
     */

    public DataBean data;
    /**
     * Typed Object; its runtime class is whatever was stored, and it must be Serializable for this
     * envelope to serialize.
     */
    public Object error;
    public String iD;
    public String msg;
    public String result;

    /**
     * Each of the three parts is a separate reference, so any one can be null while the others are
     * set; check each before reading it.
     */
    public static class DataBean implements Serializable{
        /**
         * device : {"addr":"利于调试","alarmState":0,"area":{"addAble":false,"areaID":"1","areaName":"所属区域名称","areaType":"区域","createTime":"创建时间","parentID":"0","pointX":12.48,"pointY":77.66,"updateTime":"更新时间"},"assetNo":"设备资产唯一编号","coID":2,"coName":"创建号码所属网关","collectionUnitID":{"2":"单位名称"},"createTime":"2015-08-05 00:58:59","createUserID":2,"createUserName":"张三","deviceID":17,"deviceName":"消火栓探测器","deviceState":"2","deviceType":{"ID":3,"createTime":"创建时间","iconPrefix":"MD5以后的路径","name":"消火栓探测器","updateTime":"更新时间","value":"smokeDetector"},"enableTime":"2001-01-01 01:10:14","environmentalState":"环境气氛信息","firehydrantPic":{"cover":"Base64编码","firehydrant":"Base64编码","manometer":"Base64编码","panorama":"Live:CloseGroup_17;Base64编码","talbeWell":"Base64编码"},"firehydrantType":"设备类型","hydraulicID":1,"hydraulicNo":"根压仪编号","location":"设备地址信息","lost":0,"path":"所属区域路径","pointX":0,"pointY":0,"remark":"开盖备注信息","stuffyCoverID":1,"stuffyCoverNo":"井盖监测仪编号","updateTime":"2015-08-05 00:58:59","videoAssetNo":"视频资产编号","videoID":2}
         * hydraulicHeart : {"alarm":0,"alarmInterval":180,"cardNo":"supercard_1549878168","checkInterval":180,"deviceNo":"supercard_1549878166","electricity":12.3,"gatherAddr":"37","hardVer":"00","heartInterval":180,"iAngle":0,"iTriggerAngle":28,"iTriggerSensitivity":2,"lowerLimit":0,"module":1,"operator":1000,"pChangeThreshold":20,"pCheckInterval":120,"pressure":0,"rAngle":2.5,"rTriggerAngle":28,"rTriggerSensitivity":2,"sendCount":100,"signal":22,"softVer":"20","state":1,"temperature":30.58,"time":"yyyy-MM-dd HH:MM:SS","timeStamp":1561038357091,"upperLimit":1,"voltage":3.282}
         * stuffyCoverHeart : {"alarm":0,"alarmInterval":180,"cardNo":"supercard_1549878168","checkInterval":180,"deviceNo":"supercard_1549878166","electricity":12.3,"gatherAddr":"37","hardVer":"00","heartInterval":180,"iAngle":2.5,"iTriggerAngle":28,"iTriggerSensitivity":2,"module":1,"operator":1000,"pChangeThreshold":20,"pCheckInterval":120,"pressure":0,"rAngle":0,"rTriggerAngle":28,"rTriggerSensitivity":2,"sendCount":100,"signal":22,"softVer":"20","state":1,"temperature":30.58,"time":"yyyy-MM-dd HH:MM:SS","voltage":3.282}
         */

        public DeviceBean device;
        /**
         * Heartbeat record with pressure limits and a numeric timeStamp; see HydraulicHeartBean.
         */
        public HydraulicHeartBean hydraulicHeart;
        /**
         * Heartbeat record of the same shape minus lowerLimit, upperLimit and timeStamp; see
         * StuffyCoverHeartBean.
         */
        public StuffyCoverHeartBean stuffyCoverHeart;

        /**
         * Hydrant device record. Unlike the DeviceBean in DeviceDetailDynamic, it has no
         * propertys, enums or devNos maps, and it adds the hydraulic, stuffy-cover and picture
         * fields. Primitive fields read 0 when never set.
         */
        public static class DeviceBean implements Serializable{
            /**
             * addr : 利于调试
             * alarmState : 0
             * area : {"addAble":false,"areaID":"1","areaName":"所属区域名称","areaType":"区域","createTime":"创建时间","parentID":"0","pointX":12.48,"pointY":77.66,"updateTime":"更新时间"}
             * assetNo : 设备资产唯一编号
             * coID : 2
             * coName : 创建号码所属网关
             * collectionUnitID : {"2":"单位名称"}
             * createTime : 2015-08-05 00:58:59
             * createUserID : 2
             * createUserName : 张三
             * deviceID : 17
             * deviceName : 消火栓探测器
             * deviceState : 2
             * deviceType : {"ID":3,"createTime":"创建时间","iconPrefix":"MD5以后的路径","name":"消火栓探测器","updateTime":"更新时间","value":"smokeDetector"}
             * enableTime : 2001-01-01 01:10:14
             * environmentalState : 环境气氛信息
             * firehydrantPic : {"cover":"Base64编码","firehydrant":"Base64编码","manometer":"Base64编码","panorama":"Live:CloseGroup_17;Base64编码","talbeWell":"Base64编码"}
             * firehydrantType : 设备类型
             * hydraulicID : 1
             * hydraulicNo : 根压仪编号
             * location : 设备地址信息
             * lost : 0
             * path : 所属区域路径
             * pointX : 0.0
             * pointY : 0.0
             * remark : 开盖备注信息
             * stuffyCoverID : 1
             * stuffyCoverNo : 井盖监测仪编号
             * updateTime : 2015-08-05 00:58:59
             * videoAssetNo : 视频资产编号
             * videoID : 2
             */

            public String addr;
            public int alarmState;
            public AreaBean area;
            public String assetNo;
            public int coID;
            public String coName;
            /**
             * Keyed by Integer, so the sample's JSON key "2" has to become Integer 2. A lookup
             * with the String "2" returns null.
             */
            public Map<Integer, String> collectionUnitID;
            public String createTime;
            public int createUserID;
            public String createUserName;
            public int deviceID;
            public String deviceName;
            /**
             * A String (sample "2"), so tests use equals rather than numeric comparison.
             */
            public String deviceState;
            public DeviceTypeBean deviceType;
            public String enableTime;
            public String environmentalState;
            public String firehydrantType;
            /**
             * An int that reads 0 when the response omits it, which looks the same as an explicit
             * 0; the sample sends 1, as does stuffyCoverID.
             */
            public int hydraulicID;
            public String hydraulicNo;
            public String location;
            public int lost;
            public String path;
            /**
             * Doubles; the sample sends 0, which reads as 0.0, the same value an absent field
             * leaves.
             */
            public double pointX;
            public double pointY;
            public String remark;
            public int stuffyCoverID;
            public String stuffyCoverNo;
            public String updateTime;
            public String videoAssetNo;
            public int videoID;
            /**
             * Not in the sample, so it stays null unless the response or setDevicePhones supplies
             * it.
             */
            public String devicePhones;
            /**
             * Null when the response has no picture object; each picture then needs a null check
             * on both this field and the picture's String.
             */
            public FirehydrantPicBean firehydrantPic;

            /**
             * Returns the public field directly, so this accessor and direct field access see the
             * same value.
             */
            public String getDevicePhones() {
                return devicePhones;
            }

            public void setDevicePhones(String devicePhones) {
                this.devicePhones = devicePhones;
            }

            /**
             * Unlike the AreaBean in DeviceDetailDynamic, this one also carries createTime and
             * updateTime as Strings. Coordinates are doubles, e.g. 12.48 and 77.66 in the sample.
             */
            public static class AreaBean implements Serializable {
                /**
                 * addAble : false
                 * areaID : 1
                 * areaName : 所属区域名称
                 * areaType : 区域
                 * createTime : 创建时间
                 * parentID : 0
                 * pointX : 12.48
                 * pointY : 77.66
                 * updateTime : 更新时间
                 */

                public boolean addAble;
                public String areaID;
                public String areaName;
                public String areaType;
                public String createTime;
                public String parentID;
                public double pointX;
                public double pointY;
                public String updateTime;
            }

            /**
             * Carries only identity fields and a value String (sample "smokeDetector"), with none
             * of the config lists of the dynamic device type.
             */
            public static class DeviceTypeBean implements Serializable {
                /**
                 * ID : 3
                 * createTime : 创建时间
                 * iconPrefix : MD5以后的路径
                 * name : 消火栓探测器
                 * updateTime : 更新时间
                 * value : smokeDetector
                 */

                public int ID;
                public String createTime;
                public String iconPrefix;
                public String name;
                public String updateTime;
                public String value;
            }

            /**
             * Five fixed picture slots, each one String; the sample marks the values as Base64
             * text, so image bytes must be decoded by the caller.
             */
            public static class FirehydrantPicBean implements Serializable {
                /**
                 * cover : Base64编码
                 * firehydrant : Base64编码
                 * manometer : Base64编码
                 * panorama : Live:CloseGroup_17;Base64编码
                 * talbeWell : Base64编码
                 */

                public String cover;
                public String firehydrant;
                public String manometer;
                public String panorama;
                public String talbeWell;
            }
        }

        /**
         * Heartbeat of the hydraulic unit. Most numbers are doubles even where the sample sends
         * whole numbers, so alarmInterval 180 reads as 180.0. The int fields (alarm,
         * checkInterval, operator, sendCount, state) accept only whole numbers.
         */
        public static class HydraulicHeartBean implements Serializable{
            /**
             * alarm : 0
             * alarmInterval : 180
             * cardNo : supercard_1549878168
             * checkInterval : 180
             * deviceNo : supercard_1549878166
             * electricity : 12.3
             * gatherAddr : 37
             * hardVer : 00
             * heartInterval : 180
             * iAngle : 0.0
             * iTriggerAngle : 28.0
             * iTriggerSensitivity : 2.0
             * lowerLimit : 0
             * module : 1
             * operator : 1000
             * pChangeThreshold : 20.0
             * pCheckInterval : 120.0
             * pressure : 0
             * rAngle : 2.5
             * rTriggerAngle : 28.0
             * rTriggerSensitivity : 2.0
             * sendCount : 100
             * signal : 22
             * softVer : 20
             * state : 1
             * temperature : 30.58
             * time : yyyy-MM-dd HH:MM:SS
             * timeStamp : 1561038357091
             * upperLimit : 1
             * voltage : 3.282
             */

            public int alarm;
            public double alarmInterval;
            public String cardNo;
            /**
             * An int here but a double in StuffyCoverHeartBean, so code shared by both beans has
             * to convert, e.g. 180 vs 180.0.
             */
            public int checkInterval;
            public String deviceNo;
            public double electricity;
            /**
             * A String, since the sample sends "37" in quotes; numeric use needs parsing.
             */
            public String gatherAddr;
            /**
             * Kept as a String so the sample "00" stays two characters; as a number it would
             * collapse to 0. softVer is held the same way.
             */
            public String hardVer;
            public double heartInterval;
            public double iAngle;
            public double iTriggerAngle;
            public double iTriggerSensitivity;
            /**
             * lowerLimit and upperLimit exist only in this bean; the sample sends 0 and 1, read as
             * 0.0 and 1.0.
             */
            public double lowerLimit;
            public double module;
            public int operator;
            public double pChangeThreshold;
            public double pCheckInterval;
            public double pressure;
            public double rAngle;
            public double rTriggerAngle;
            public double rTriggerSensitivity;
            public int sendCount;
            public double signal;
            public String softVer;
            public int state;
            public double temperature;
            /**
             * Free text; the sample holds a pattern string rather than a time, so timeStamp is the
             * numeric time in this bean.
             */
            public String time;
            /**
             * Must be a long: the sample 1561038357091 is far above int's maximum 2147483647 and
             * would overflow an int.
             */
            public long timeStamp;
            public double upperLimit;
            public double voltage;
        }

        /**
         * Heartbeat of the stuffy-cover unit, with the same fields as HydraulicHeartBean except
         * lowerLimit, upperLimit and timeStamp. checkInterval is a double here.
         */
        public static class StuffyCoverHeartBean implements Serializable{
            /**
             * alarm : 0
             * alarmInterval : 180
             * cardNo : supercard_1549878168
             * checkInterval : 180
             * deviceNo : supercard_1549878166
             * electricity : 12.3
             * gatherAddr : 37
             * hardVer : 00
             * heartInterval : 180
             * iAngle : 2.5
             * iTriggerAngle : 28.0
             * iTriggerSensitivity : 2.0
             * module : 1
             * operator : 1000
             * pChangeThreshold : 20.0
             * pCheckInterval : 120.0
             * pressure : 0
             * rAngle : 0
             * rTriggerAngle : 28.0
             * rTriggerSensitivity : 2.0
             * sendCount : 100
             * signal : 22
             * softVer : 20
             * state : 1
             * temperature : 30.58
             * time : yyyy-MM-dd HH:MM:SS
             * voltage : 3.282
             */

            public int alarm;
            public double alarmInterval;
            public String cardNo;
            /**
             * A double here where HydraulicHeartBean uses an int; the sample sends 180 to both.
             */
            public double checkInterval;
            public String deviceNo;
            public double electricity;
            public String gatherAddr;
            public String hardVer;
            public double heartInterval;
            public double iAngle;
            public double iTriggerAngle;
            public double iTriggerSensitivity;
            public double module;
            public int operator;
            public double pChangeThreshold;
            public double pCheckInterval;
            public double pressure;
            public double rAngle;
            public double rTriggerAngle;
            public double rTriggerSensitivity;
            public int sendCount;
            public double signal;
            public String softVer;
            public int state;
            public double temperature;
            /**
             * The only time value in this bean, and a String; without a timeStamp there is no
             * numeric time to compare.
             */
            public String time;
            /**
             * A double; the sample 3.282 keeps its fraction, which an int field could not hold.
             */
            public double voltage;
        }
    }
}
