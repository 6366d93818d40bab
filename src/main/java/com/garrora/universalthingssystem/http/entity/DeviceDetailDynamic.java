/*
 * Holds one device-detail response as plain public fields. The envelope (result, msg, error, iD)
 * wraps a DataBean. That DataBean pairs per-unit channel readings (channelDatas, each with its
 * channels) with a DeviceBean describing the device itself. DeviceBean nests an AreaBean, a
 * DeviceTypeBean whose config lists describe entries of the device's string maps, and maps keyed
 * by unit ID or item name. No code here parses, checks or orders anything: values come from
 * whatever fills the fields. Every class implements Serializable, so Java serialization can write
 * the whole tree, provided the Object-typed fields hold serializable values.
 */
package com.garrora.universalthingssystem.http.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reference fields start as null and primitives as zero until something assigns them, so callers
 * reading data.device must test data for null first.
 */
public class DeviceDetailDynamic implements Serializable {

    /**
     * data : {"channelDatas":[{"channels":[{"channelName":"SmokeValue","channelNo":"Unit2_SmokeValue","ID":"最新时间取得的数据","time":1566723549,"unit":"单位介绍","value":"周长测量"},{"channelName":"TimePCELSIUS","channelNo":"Unit2_TimePCELSIUS","ID":"最新时间取得的数据","time":1566723555,"unit":"单位介绍","value":"摄氏度"},{"channelName":"BatteryValue","channelNo":"Unit2_BatteryValue","ID":"最新时间取得的数据","time":1566723561,"unit":"单位介绍","value":"电压"}],"unitID":2,"unitName":"单位名称"}],"device":{"addr":"利于调试","alarmState":0,"area":{"addAble":false,"areaID":"12","areaName":"所属区域名称","areaType":"门牌","parentID":"0","pointX":-11.0,"pointY":46.0},"assetNo":"设备资产唯一编号","channelData":[{"channelName":"SmokeValue","channelNo":"Unit2_SmokeValue","ID":"最新时间取得的数据","time":1566723549,"unit":"单位介绍","value":"周长测量"},{"channelName":"TimePCELSIUS","channelNo":"Unit2_TimePCELSIUS","ID":"最新时间取得的数据","time":1566723555,"unit":"单位介绍","value":"摄氏度"},{"channelName":"BatteryValue","channelNo":"Unit2_BatteryValue","ID":"最新时间取得的数据","time":1566723561,"unit":"单位介绍","value":"电压"}],"collectionUnitID":{"2":"单位名称"},"createTime":"2015-08-05 00:58:59","createUserID":2,"createUserName":"张三","deletedTime":"2015-08-05 00:58:59","devNos":{"wellCoverNo":"井盖编号"},"deviceID":17,"deviceName":"消火栓探测器","deviceState":"2","deviceType":{"ID":3,"devicePicsConfig":[{"hide":true,"must":true,"name":"SmokeValue","picFileName":"PNG的Base64编码","picPath":"MD5加密的图片路径","value":"\u201ctrue:必填;false:选填\u201d"}],"devNosConfig":[{"hide":true,"itemValue":"就是可以选择单位类型","must":true,"name":"wellCoverNo","unitType":"1-烟感单位;2-独立烟感采集器;3-井盖监测仪;4-独立消火栓采集器;5-根压仪;6-定位模块","value":"\u201ctrue:必填;false:选填\u201d"}],"enumsConfig":[{"hide":true,"itemValue":"2=正常","itemValueEn":"其中：1=初始化；2=正常开盖报警状态；3=开盖超时状态；4=设备故障","must":true,"name":"deviceState","value":""}],"iconPrefix":"MD5以后的路径","name":"消火栓探测器","parentType":"父级设备类型","propertysConfig":[{"hide":true,"itemValue":"tiny采集器位置","must":true,"name":"microCollectionDevicePosition","value":"\u201ctrue:必填;false:选填\u201d"}],"type":3,"unit_channels":"单位:通道"},"devicePics":{"manhole":""},"devicePhones":"开盖告警推送号码","enableTime":"2001-01-01 01:10:14","enums":{"debugDevice":"其中：1=初始化；2=正常开盖报警状态；3=开盖超时状态；4=设备故障"},"environmentalState":"环境气氛信息","location":"设备地址信息","path":"所属区域路径","pointX":0.0,"pointY":0.0,"propertys":{"microCollectionDevicePosition":"单位是什么","unitValue":"单位是什么"},"remark":"开盖备注信息","remoteIP":"远程平台IP","updateTime":"2015-08-05 00:58:59"}
     */

    public DataBean data;
    /**
     * Typed Object, so its runtime class is whatever was stored here. Java serialization of this
     * envelope fails unless that value is itself Serializable.
     */
    public Object error;
    public String iD;
    public String msg;
    public String result;

    /**
     * Holds two views side by side: channelDatas groups named readings per collection unit, and
     * device describes the device record. The sample device carries a channelData array repeating
     * the same readings, but DeviceBean declares no channelData field, so the named readings are
     * held here in channelDatas.
     */
    public static class DataBean implements Serializable{
        /**
         * channelDatas : [{"channels":[{"channelName":"SmokeValue","channelNo":"Unit2_SmokeValue","ID":"最新时间取得的数据","time":1566723549,"unit":"单位介绍","value":"周长测量"},{"channelName":"TimePCELSIUS","channelNo":"Unit2_TimePCELSIUS","ID":"最新时间取得的数据","time":1566723555,"unit":"单位介绍","value":"摄氏度"},{"channelName":"BatteryValue","channelNo":"Unit2_BatteryValue","ID":"最新时间取得的数据","time":1566723561,"unit":"单位介绍","value":"电压"}],"unitID":2,"unitName":"单位名称"}]
         * device : {"addr":"利于调试","alarmState":0,"area":{"addAble":false,"areaID":"12","areaName":"所属区域名称","areaType":"门牌","parentID":"0","pointX":-11,"pointY":46},"assetNo":"设备资产唯一编号","channelData":[{"channelName":"SmokeValue","channelNo":"Unit2_SmokeValue","ID":"最新时间取得的数据","time":1566723549,"unit":"单位介绍","value":"周长测量"},{"channelName":"TimePCELSIUS","channelNo":"Unit2_TimePCELSIUS","ID":"最新时间取得的数据","time":1566723555,"unit":"单位介绍","value":"摄氏度"},{"channelName":"BatteryValue","channelNo":"Unit2_BatteryValue","ID":"最新时间取得的数据","time":1566723561,"unit":"单位介绍","value":"电压"}],"collectionUnitID":{"2":"单位名称"},"createTime":"2015-08-05 00:58:59","createUserID":2,"createUserName":"张三","deletedTime":"2015-08-05 00:58:59","devNos":{"wellCoverNo":"井盖编号"},"deviceID":17,"deviceName":"消火栓探测器","deviceState":"2","deviceType":{"ID":3,"devicePicsConfig":[{"hide":true,"must":true,"name":"SmokeValue","picFileName":"PNG的Base64编码","picPath":"MD5加密的图片路径","value":"“true:必填;false:选填”"}],"devNosConfig":[{"hide":true,"itemValue":"就是可以选择单位类型","must":true,"name":"wellCoverNo","unitType":"1-烟感单位;2-独立烟感采集器;3-井盖监测仪;4-独立消火栓采集器;5-根压仪;6-定位模块","value":"“true:必填;false:选填”"}],"enumsConfig":[{"hide":true,"itemValue":"2=正常","itemValueEn":"其中：1=初始化；2=正常开盖报警状态；3=开盖超时状态；4=设备故障","must":true,"name":"deviceState","value":""}],"iconPrefix":"MD5以后的路径","name":"消火栓探测器","parentType":"父级设备类型","propertysConfig":[{"hide":true,"itemValue":"tiny采集器位置","must":true,"name":"microCollectionDevicePosition","value":"“true:必填;false:选填”"}],"type":3,"unit_channels":"单位:通道"},"devicePics":{"manhole":""},"devicePhones":"开盖告警推送号码","enableTime":"2001-01-01 01:10:14","enums":{"debugDevice":"其中：1=初始化；2=正常开盖报警状态；3=开盖超时状态；4=设备故障"},"environmentalState":"环境气氛信息","location":"设备地址信息","path":"所属区域路径","pointX":0,"pointY":0,"propertys":{"microCollectionDevicePosition":"单位是什么","unitValue":"单位是什么"},"remark":"开盖备注信息","remoteIP":"远程平台IP","updateTime":"2015-08-05 00:58:59"}
         */
        public List<ChannelDatasBean> channelDatas;
        /**
         * Stays null when the response carries no device object, so it must be checked before
         * reading any DeviceBean field.
         */
        public DeviceBean device;

        /**
         * One collection unit and its readings. unitID is the number that
         * DeviceBean.collectionUnitID and DeviceBean.channels use as a map key. In the sample,
         * unitID 2 appears as key "2" in collectionUnitID and as the "Unit2_" prefix of each
         * channelNo.
         */
        public static class ChannelDatasBean implements Serializable {
            /**
             * channels : [{"channelName":"SmokeValue","channelNo":"Unit2_SmokeValue","ID":"最新时间取得的数据","time":1566723549,"unit":"单位介绍","value":"周长测量"},{"channelName":"TimePCELSIUS","channelNo":"Unit2_TimePCELSIUS","ID":"最新时间取得的数据","time":1566723555,"unit":"单位介绍","value":"摄氏度"},{"channelName":"BatteryValue","channelNo":"Unit2_BatteryValue","ID":"最新时间取得的数据","time":1566723561,"unit":"单位介绍","value":"电压"}]
             * unitID : 2
             * unitName : 单位名称
             */

            public int unitID;
            public String unitName;
            /**
             * Declared as ArrayList rather than List, unlike channelDatas, so anything assigned
             * here must be an ArrayList; assigning a value typed only as List does not compile
             * without a cast.
             */
            public ArrayList<ChannelsBean> channels;

            /**
             * One reading of one channel. value is a String, so a numeric reading has to be parsed
             * by the caller before any arithmetic; a non-numeric value will make such a parse
             * throw.
             */
            public static class ChannelsBean implements Serializable {
                /**
                 * channelName : SmokeValue
                 * channelNo : Unit2_SmokeValue
                 * ID : 最新时间取得的数据
                 * time : 1566723549
                 * unit : 单位介绍
                 * value : 周长测量
                 */

                public String channelName;
                /**
                 * In the sample this is built as "Unit" + unitID + "_" + channelName: unit 2 and
                 * channel SmokeValue give Unit2_SmokeValue. That makes it distinct across units
                 * where channelName alone is not.
                 */
                public String channelNo;
                /**
                 * A long: the sample value 1566723549 still fits an int, whose maximum is
                 * 2147483647, but the long leaves room above that limit.
                 */
                public long time;
                public String unit;
                public String value;
            }
        }

        /**
         * Flat device record. Primitive fields such as alarmState, coID, deviceID, lost and
         * videoID read 0 when never set, so an absent value cannot be told apart from an explicit
         * 0; String, Map and bean fields read null instead.
         */
        public static class DeviceBean implements Serializable {
            /**
             * addr : 利于调试
             * alarmState : 0
             * area : {"addAble":false,"areaID":"12","areaName":"所属区域名称","areaType":"门牌","parentID":"0","pointX":-11,"pointY":46}
             * assetNo : 设备资产唯一编号
             * channelData : [{"channelName":"SmokeValue","channelNo":"Unit2_SmokeValue","ID":"最新时间取得的数据","time":1566723549,"unit":"单位介绍","value":"周长测量"},{"channelName":"TimePCELSIUS","channelNo":"Unit2_TimePCELSIUS","ID":"最新时间取得的数据","time":1566723555,"unit":"单位介绍","value":"摄氏度"},{"channelName":"BatteryValue","channelNo":"Unit2_BatteryValue","ID":"最新时间取得的数据","time":1566723561,"unit":"单位介绍","value":"电压"}]
             * collectionUnitID : {"2":"单位名称"}
             * createTime : 2015-08-05 00:58:59
             * createUserID : 2
             * createUserName : 张三
             * deletedTime : 2015-08-05 00:58:59
             * devNos : {"wellCoverNo":"井盖编号"}
             * deviceID : 17
             * deviceName : 消火栓探测器
             * deviceState : 2
             * deviceType : {"ID":3,"devicePicsConfig":[{"hide":true,"must":true,"name":"SmokeValue","picFileName":"PNG的Base64编码","picPath":"MD5加密的图片路径","value":"“true:必填;false:选填”"}],"devNosConfig":[{"hide":true,"itemValue":"就是可以选择单位类型","must":true,"name":"wellCoverNo","unitType":"1-烟感单位;2-独立烟感采集器;3-井盖监测仪;4-独立消火栓采集器;5-根压仪;6-定位模块","value":"“true:必填;false:选填”"}],"enumsConfig":[{"hide":true,"itemValue":"2=正常","itemValueEn":"其中：1=初始化；2=正常开盖报警状态；3=开盖超时状态；4=设备故障","must":true,"name":"deviceState","value":""}],"iconPrefix":"MD5以后的路径","name":"消火栓探测器","parentType":"父级设备类型","propertysConfig":[{"hide":true,"itemValue":"tiny采集器位置","must":true,"name":"microCollectionDevicePosition","value":"“true:必填;false:选填”"}],"type":3,"unit_channels":"单位:通道"}
             * devicePics : {"manhole":""}
             * devicePhones : 开盖告警推送号码
             * enableTime : 2001-01-01 01:10:14
             * enums : {"debugDevice":"其中：1=初始化；2=正常开盖报警状态；3=开盖超时状态；4=设备故障"}
             * environmentalState : 环境气氛信息
             * location : 设备地址信息
             * path : 所属区域路径
             * pointX : 0.0
             * pointY : 0.0
             * propertys : {"microCollectionDevicePosition":"单位是什么","unitValue":"单位是什么"}
             * remark : 开盖备注信息
             * remoteIP : 远程平台IP
             * updateTime : 2015-08-05 00:58:59
             */

            public String addr;
            /**
             * Held as an int while deviceState is a String, so the two states are compared in
             * different ways.
             */
            public int alarmState;
            /**
             * Null when the response has no area; see AreaBean for its coordinates.
             */
            public AreaBean area;
            public String assetNo;
            public String coName;
            public String path;
            public double pointX;
            public double pointY;
            /**
             * Keyed by item name, so any key the response carries is kept without a matching Java
             * field. In the sample the key microCollectionDevicePosition matches the name of a
             * deviceType.propertysConfig entry, which carries that item's hide and must flags.
             */
            public Map<String, String> propertys;
            public String remark;
            /**
             * Typed Object like distance and deletedTime below, so a caller must check its runtime
             * type before casting; Java serialization also needs these values to be Serializable.
             */
            public Object remoteIP;
            /**
             * Keyed by item name like propertys; deviceType.enumsConfig entries carry a name and
             * an itemValue for such items.
             */
            public Map<String, String> enums;
            public Object distance;
            public int coID;
            /**
             * A String (the sample sends "2"), so tests must use equals("2"); == compares
             * references, not text.
             */
            public String deviceState;
            public String enableTime;
            public String location;
            /**
             * Keyed by Integer unit ID like collectionUnitID, so the JSON string key "2" must
             * arrive as Integer 2. A lookup with the String "2" or a Long finds nothing.
             */
            public Map<Integer, List<String>> channels;
            public int deviceID;
            public int lost;
            /**
             * Typed Object while createTime and updateTime are Strings, so date handling for this
             * field differs from the other two.
             */
            public Object deletedTime;
            public int createUserID;
            public String createUserName;
            public String devicePhones;
            public String updateTime;
            public String environmentalState;
            public String createTime;
            /**
             * Maps unit IDs to what the install sent as collectionUnitID[unitID], the unit's type
             * (the sample shows a name), keyed by Integer: unitID 2 in ChannelDatasBean finds its
             * type under key 2.
             */
            public Map<Integer, String> collectionUnitID;
            /**
             * In the sample the key wellCoverNo matches the name of a deviceType.devNosConfig
             * entry, which holds that number's hide and must flags and its unitType choices.
             */
            public Map<String, String> devNos;
            public String deviceName;
            /**
             * Keyed by picture name; the sample sends key manhole with an empty string, so callers
             * need to handle an empty value as well as a missing key.
             */
            public Map<String, String> devicePics;
            /**
             * The device type together with the config lists that describe the map entries above.
             */
            public DeviceTypeBean deviceType;
            public String videoAssetNo;
            public int videoID;

            /**
             * Returns the same public field that callers can also read directly, so writes through
             * either path are seen by both.
             */
            public String getDevicePhones() {
                return devicePhones;
            }

            public void setDevicePhones(String devicePhones) {
                this.devicePhones = devicePhones;
            }

            /**
             * Area the device belongs to. areaID and parentID are Strings (the sample parentID is
             * "0"), so they compare with equals. pointX and pointY are doubles that may be
             * negative, as the sample -11.0 shows.
             */
            public static class AreaBean implements Serializable {
                /**
                 * addAble : false
                 * areaID : 12
                 * areaName : 所属区域名称
                 * areaType : 门牌
                 * parentID : 0
                 * pointX : -11.0
                 * pointY : 46.0
                 */

                public boolean addAble;
                public String areaID;
                public String areaName;
                public String areaType;
                public String parentID;
                public double pointX;
                public double pointY;
            }

            public static class PropertysBean implements Serializable {

                public String smokeSize;//烟感尺寸
            }

            public static class EnumsBean implements Serializable {
                /**
                 * deviceState : 0=正常2=未知3=告警5=测试
                 * smokeType
                 */

                public String smokeType;
                public String deviceState;
            }

            /**
             * Type record with four config lists, each entry carrying a name, hide and must flags
             * and a value. In the sample, the entry names match keys in the device's propertys and
             * devNos maps and the deviceState field.
             */
            public static class DeviceTypeBean implements Serializable {
                /**
                 * ID : 3
                 * devicePicsConfig : [{"hide":true,"must":true,"name":"SmokeValue","picFileName":"PNG的Base64编码","picPath":"MD5加密的图片路径","value":"“true:必填;false:选填”"}]
                 * devNosConfig : [{"hide":true,"itemValue":"就是可以选择单位类型","must":true,"name":"wellCoverNo","unitType":"1-烟感单位;2-独立烟感采集器;3-井盖监测仪;4-独立消火栓采集器;5-根压仪;6-定位模块","value":"“true:必填;false:选填”"}]
                 * enumsConfig : [{"hide":true,"itemValue":"2=正常","itemValueEn":"其中：1=初始化；2=正常开盖报警状态；3=开盖超时状态；4=设备故障","must":true,"name":"deviceState","value":""}]
                 * iconPrefix : MD5以后的路径
                 * name : 消火栓探测器
                 * parentType : 父级设备类型
                 * propertysConfig : [{"hide":true,"itemValue":"tiny采集器位置","must":true,"name":"microCollectionDevicePosition","value":"“true:必填;false:选填”"}]
                 * type : 3
                 * unit_channels : 单位:通道
                 */

                public int ID;
                public String iconPrefix;
                public String name;
                /**
                 * Typed Object, as is unit_channels below, so its content must be type-checked
                 * before use.
                 */
                public Object parentType;
                public int type;
                public Object unit_channels;
                public String value;
                public List<DevicePicsConfigBean> devicePicsConfig;
                public List<DevNosConfigBean> devNosConfig;
                public List<EnumsConfigBean> enumsConfig;
                public List<PropertysConfigBean> propertysConfig;

                /**
                 * Config entry for one device picture. picFileName and picPath are separate
                 * Strings; the sample marks them as an encoded PNG and an encoded path.
                 */
                public static class DevicePicsConfigBean implements Serializable {
                    /**
                     * hide : true
                     * must : true
                     * name : SmokeValue
                     * picFileName : PNG的Base64编码
                     * picPath : MD5加密的图片路径
                     * value : “true:必填;false:选填”
                     */

                    public boolean hide;
                    public boolean must;
                    public String name;
                    public String picFileName;
                    public String picPath;
                    public String value;
                }

                /**
                 * unitType packs all choices into one String. In the sample, entries are separated
                 * by ';' and each number is joined to its label by '-', so a caller must split
                 * that text to list the choices.
                 */
                public static class DevNosConfigBean implements Serializable {
                    /**
                     * hide : true
                     * itemValue : 就是可以选择单位类型
                     * must : true
                     * name : wellCoverNo
                     * unitType : 1-烟感单位;2-独立烟感采集器;3-井盖监测仪;4-独立消火栓采集器;5-根压仪;6-定位模块
                     * value : “true:必填;false:选填”
                     */

                    public boolean hide;
                    public String itemValue;
                    public boolean must;
                    public String name;
                    public String unitType;
                    public String value;
                }

                /**
                 * itemValue in the sample takes the form number=label, and itemValueEn lists
                 * several such pairs in one String. value is an empty string in the sample, which
                 * is distinct from null.
                 */
                public static class EnumsConfigBean implements Serializable {
                    /**
                     * hide : true
                     * itemValue : 2=正常
                     * itemValueEn : 其中：1=初始化；2=正常开盖报警状态；3=开盖超时状态；4=设备故障
                     * must : true
                     * name : deviceState
                     * value :
                     */

                    public boolean hide;
                    public String itemValue;
                    public String itemValueEn;
                    public boolean must;
                    public String name;
                    public String value;
                }

                /**
                 * Config entry for one key of the device's propertys map, matched by name in the
                 * sample.
                 */
                public static class PropertysConfigBean implements Serializable {
                    /**
                     * hide : true
                     * itemValue : tiny采集器位置
                     * must : true
                     * name : microCollectionDevicePosition
                     * value : “true:必填;false:选填”
                     */

                    public boolean hide;
                    public String itemValue;
                    public boolean must;
                    public String name;
                    public String value;
                }
            }

            public static class DevicePicsBean implements Serializable {
                public String smoke;
            }

            public static class DevNosBean implements Serializable {
                 private String smokeNo;

            }

            public static class CollectionUnitIDBean implements Serializable {
                /**
                 * 2 : 单位名称
                 */
            }
        }
    }
}
