/*
 * Holds the detail response for one street-light device as a tree of plain data objects. An outer
 * envelope of data, error, iD, msg and result wraps a DataBean, which carries a DeviceBean record
 * and a StreetLightHeartBean reading; DeviceBean in turn nests DeviceTypeBean, AreaBean and
 * StreetLightPicBean. getTime is the only method that computes anything, replacing a missing time
 * with "--"; every other method reads or writes one field. Most fields are public and also have
 * accessors, so a value set through either path is seen by the other. Every type implements
 * Serializable so the whole tree can be written with Java serialization.
 */
package com.garrora.universalthingssystem.http.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping any field changes that id, and a stream written before the change then fails to read
 * back with InvalidClassException.
 */
public class DeviceDetailLight implements Serializable {

    /**
     * Stays null until something assigns it, and no getter here creates a default. Callers that
     * reach device or streetLightHeart must check each level for null first.
     */
    public DataBean data;
    /**
     * Typed Object, so any value can be stored here. For Java serialization to succeed, the
     * runtime value must itself be Serializable or null; otherwise writing this object throws
     * NotSerializableException.
     */
    public Object error;
    /**
     * The field is named iD while its accessors are getID and setID. Code that binds by field name
     * sees iD, and code that goes through the accessors sees ID.
     */
    public String iD;
    public String msg;
    public String result;

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference as given, so passing null clears the payload.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getError() {
        return error;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public String getID() {
        return iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * A static nested class, so it can be created without an outer DeviceDetailLight instance. It
     * pairs the device record with the StreetLightHeartBean reading, and either may be null
     * independently of the other.
     */
    public static class DataBean implements Serializable {

        public DeviceBean device;
        public StreetLightHeartBean streetLightHeart;

        public StreetLightHeartBean getStreetLightHeart() {
            return streetLightHeart;
        }

        public void setStreetLightHeart(StreetLightHeartBean streetLightHeart) {
            this.streetLightHeart = streetLightHeart;
        }

        public DeviceBean getDevice() {
            return device;
        }

        public void setDevice(DeviceBean device) {
            this.device = device;
        }

        /**
         * Field declarations and accessors are interleaved, and only the declarations matter to
         * the compiler. Primitive fields start at 0, 0.0 or false, so an unset deviceID reads 0
         * and cannot be told apart from a real 0. String and Object fields start null.
         */
        public static class DeviceBean implements Serializable {

            public DeviceTypeBean deviceType;
            public int createUserID;
            public String deviceName;
            public String streetLightNo;
            /**
             * Declared as double, unlike AreaBean.pointX and pointY, which are int. Copying a
             * device coordinate such as 120.5 into an area field needs an explicit cast, which
             * drops the fraction and gives 120.
             */
            public double pointY;
            public String updateTime;
            public int deviceID;
            public int serialNo;
            public String createTime;
            public String location;
            public int lost;
            /**
             * devicePhones, videoAssetNo and videoID have no accessors in this class, so they can
             * only be reached through the public fields.
             */
            public String devicePhones;
            public String deviceState;
            public int alarmState;
            public double pointX;
            public String addr;
            public StreetLightPicBean streetLightPic;
            public String remark;
            public AreaBean area;
            public String createUserName;
            public String environmentalState;
            public boolean switchState;
            public String assetNo;
            public String controlType;
            /**
             * Declared as the Map interface, so its concrete type is whatever the filler supplies,
             * and that map must be Serializable for the device to serialize. Keys are boxed
             * Integer, so get(3) finds key 3, but get(3L) boxes to Long and never matches.
             */
            public Map<Integer, String> collectionUnitID;
            public String path;
            public String videoAssetNo;
            public int videoID;

            public Map<Integer, String> getCollectionUnitID() {
                return collectionUnitID;
            }

            /**
             * Stores the caller's map by reference without copying, so later changes the caller
             * makes to that map show through getCollectionUnitID.
             */
            public void setCollectionUnitID(Map<Integer, String> collectionUnitID) {
                this.collectionUnitID = collectionUnitID;
            }

            public Object getRemoteIP() {
                return remoteIP;
            }

            public void setRemoteIP(Object remoteIP) {
                this.remoteIP = remoteIP;
            }

            /**
             * The Object fields in this class are remoteIP, distance, enums, devicePics,
             * propertys, channels, devNos and deletedTime. None has a declared shape, so readers
             * must check the runtime type before casting; a wrong cast fails with
             * ClassCastException where the value is used.
             */
            public Object remoteIP;

            public Object getDistance() {
                return distance;
            }

            public void setDistance(Object distance) {
                this.distance = distance;
            }

            public Object distance;

            public String getCreateUserName() {
                return createUserName;
            }

            public void setCreateUserName(String createUserName) {
                this.createUserName = createUserName;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public Object enums;

            public Object getEnums() {
                return enums;
            }

            public void setEnums(Object enums) {
                this.enums = enums;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            /**
             * Kept separately from serialNo, with its own accessor pair; neither value is derived
             * from the other.
             */
            public int streetLightSerialNo;
            public Object devicePics;

            public int getStreetLightSerialNo() {
                return streetLightSerialNo;
            }

            public void setStreetLightSerialNo(int streetLightSerialNo) {
                this.streetLightSerialNo = streetLightSerialNo;
            }

            public Object getDevicePics() {
                return devicePics;
            }

            public void setDevicePics(Object devicePics) {
                this.devicePics = devicePics;
            }

            public int getAlarmState() {
                return alarmState;
            }

            public void setAlarmState(int alarmState) {
                this.alarmState = alarmState;
            }

            public Object getPropertys() {
                return propertys;
            }

            public void setPropertys(Object propertys) {
                this.propertys = propertys;
            }

            public Object propertys;

            public int getLost() {
                return lost;
            }

            public void setLost(int lost) {
                this.lost = lost;
            }

            public Object channels;

            public Object getDevNos() {
                return devNos;
            }

            public void setDevNos(Object devNos) {
                this.devNos = devNos;
            }

            public Object devNos;

            public String getAddr() {
                return addr;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }

            public Object getDeletedTime() {
                return deletedTime;
            }

            public void setDeletedTime(Object deletedTime) {
                this.deletedTime = deletedTime;
            }

            public Object deletedTime;

            /**
             * Returns the nested AreaBean, which is null until set. A chained call such as
             * getArea().getAreaName() throws NullPointerException without a check first.
             */
            public AreaBean getArea() {
                return area;
            }

            public void setArea(AreaBean area) {
                this.area = area;
            }

            /**
             * Returns the nested DeviceTypeBean, or null when unset. Its fields are private, so
             * values must be read through its getters.
             */
            public DeviceTypeBean getDeviceType() {
                return deviceType;
            }

            public void setDeviceType(DeviceTypeBean deviceType) {
                this.deviceType = deviceType;
            }

            public int streetLightUnitID;

            public int getStreetLightUnitID() {
                return streetLightUnitID;
            }

            public void setStreetLightUnitID(int streetLightUnitID) {
                this.streetLightUnitID = streetLightUnitID;
            }

            public int getCreateUserID() {
                return createUserID;
            }

            public void setCreateUserID(int createUserID) {
                this.createUserID = createUserID;
            }

            public String getStreetLightNo() {
                return streetLightNo;
            }

            public void setStreetLightNo(String streetLightNo) {
                this.streetLightNo = streetLightNo;
            }

            public double getPointY() {
                return pointY;
            }

            public void setPointY(double pointY) {
                this.pointY = pointY;
            }

            public String coName;

            /**
             * Kept as plain text; nothing here parses or validates it as a date.
             */
            public String enableTime;

            public int coID;

            public double getPointX() {
                return pointX;
            }

            public void setPointX(double pointX) {
                this.pointX = pointX;
            }

            public String getCoName() {
                return coName;
            }

            public void setCoName(String coName) {
                this.coName = coName;
            }

            public String getEnableTime() {
                return enableTime;
            }

            public void setEnableTime(String enableTime) {
                this.enableTime = enableTime;
            }

            public int getCoID() {
                return coID;
            }

            public void setCoID(int coID) {
                this.coID = coID;
            }

            /**
             * Returns the stored text unchanged; createTime and updateTime are independent, and
             * nothing here keeps them in order.
             */
            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getAssetNo() {
                return assetNo;
            }

            public void setAssetNo(String assetNo) {
                this.assetNo = assetNo;
            }

            public int getDeviceID() {
                return deviceID;
            }

            public void setDeviceID(int deviceID) {
                this.deviceID = deviceID;
            }

            public int getSerialNo() {
                return serialNo;
            }

            public void setSerialNo(int serialNo) {
                this.serialNo = serialNo;
            }

            public Object getChannels() {
                return channels;
            }

            public void setChannels(Object channels) {
                this.channels = channels;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getDeviceState() {
                return deviceState;
            }

            public void setDeviceState(String deviceState) {
                this.deviceState = deviceState;
            }

            public String getEnvironmentalState() {
                return environmentalState;
            }

            public void setEnvironmentalState(String environmentalState) {
                this.environmentalState = environmentalState;
            }

            /**
             * Returns null when no picture set has been assigned, so reads of light, label or
             * streetscape need a check first.
             */
            public StreetLightPicBean getStreetLightPic() {
                return streetLightPic;
            }

            public void setStreetLightPic(StreetLightPicBean streetLightPic) {
                this.streetLightPic = streetLightPic;
            }

            /**
             * Follows the isX form for a boolean property, so code that looks only for a
             * getSwitchState method will not find one. It reads false when never set.
             */
            public boolean isSwitchState() {
                return switchState;
            }

            public void setSwitchState(boolean switchState) {
                this.switchState = switchState;
            }

            /**
             * Holds three independent String values, each null until set and returned exactly as
             * stored, with no format check.
             */
            public static class StreetLightPicBean implements Serializable {

                public String light;
                public String label;
                public String streetscape;

                public String getLight() {
                    return light;
                }

                public void setLight(String light) {
                    this.light = light;
                }

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public String getStreetscape() {
                    return streetscape;
                }

                public void setStreetscape(String streetscape) {
                    this.streetscape = streetscape;
                }
            }

            /**
             * Unlike its sibling beans, this class keeps its fields private, so it is read and
             * written only through the accessors below. Its Object-typed config fields follow the
             * same serialization rule as the other Object fields.
             */
            public static class DeviceTypeBean implements Serializable {

                private String iconPrefix;
                private String createTime;
                private Object enumsConfig;
                private String name;
                private int ID;
                private Object devNosConfig;
                private String updateTime;
                private String value;
                private Object devicePicsConfig;
                private Object parentType;
                private Object propertysConfig;
                private int type;
                /**
                 * The accessors keep the underscore, getUnit_channels and setUnit_channels, so the
                 * property name stays unit_channels.
                 */
                private Object unit_channels;
                private Object remoteIP;

                public Object getRemoteIP() {
                    return remoteIP;
                }

                public void setRemoteIP(Object remoteIP) {
                    this.remoteIP = remoteIP;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public Object getParentType() {
                    return parentType;
                }

                public void setParentType(Object parentType) {
                    this.parentType = parentType;
                }

                public String getIconPrefix() {
                    return iconPrefix;
                }

                public void setIconPrefix(String iconPrefix) {
                    this.iconPrefix = iconPrefix;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public Object getEnumsConfig() {
                    return enumsConfig;
                }

                public void setEnumsConfig(Object enumsConfig) {
                    this.enumsConfig = enumsConfig;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public Object getDevNosConfig() {
                    return devNosConfig;
                }

                public void setDevNosConfig(Object devNosConfig) {
                    this.devNosConfig = devNosConfig;
                }

                public Object getDevicePicsConfig() {
                    return devicePicsConfig;
                }

                public void setDevicePicsConfig(Object devicePicsConfig) {
                    this.devicePicsConfig = devicePicsConfig;
                }

                public Object getPropertysConfig() {
                    return propertysConfig;
                }

                public void setPropertysConfig(Object propertysConfig) {
                    this.propertysConfig = propertysConfig;
                }

                public int getID() {
                    return ID;
                }

                /**
                 * Java names are case-sensitive, so the unqualified ID = iD assigns the field ID
                 * from the parameter iD rather than assigning the parameter to itself.
                 */
                public void setID(int iD) {
                    ID = iD;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public Object getUnit_channels() {
                    return unit_channels;
                }

                public void setUnit_channels(Object unit_channels) {
                    this.unit_channels = unit_channels;
                }
            }

            /**
             * areaID and parentID are both Strings, so any comparison between them must use
             * equals. Two equal ids built separately can differ under ==.
             */
            public static class AreaBean implements Serializable {

                public String areaID;
                public String areaName;
                public String createTime;
                public String updateTime;
                public String parentID;
                public String areaType;
                public boolean addAble;

                public String getAreaID() {
                    return areaID;
                }

                public void setAreaID(String areaID) {
                    this.areaID = areaID;
                }

                public Object getRemoteIP() {
                    return remoteIP;
                }

                public void setRemoteIP(Object remoteIP) {
                    this.remoteIP = remoteIP;
                }

                public Object remoteIP;

                /**
                 * Declared as int, so it holds whole numbers only. An area never filled in reads 0
                 * for both pointX and pointY.
                 */
                public int pointX;

                public int getPointX() {
                    return pointX;
                }

                public void setPointX(int pointX) {
                    this.pointX = pointX;
                }

                public String getAreaName() {
                    return areaName;
                }

                public void setAreaName(String areaName) {
                    this.areaName = areaName;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public int pointY;

                public int getPointY() {
                    return pointY;
                }

                public void setPointY(int pointY) {
                    this.pointY = pointY;
                }

                public String getAreaType() {
                    return areaType;
                }

                public void setAreaType(String areaType) {
                    this.areaType = areaType;
                }

                /**
                 * Reads false when never set, so an area that was never filled in reads as not
                 * addAble.
                 */
                public boolean isAddAble() {
                    return addAble;
                }

                public void setAddAble(boolean addAble) {
                    this.addAble = addAble;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public String getParentID() {
                    return parentID;
                }

                public void setParentID(String parentID) {
                    this.parentID = parentID;
                }
            }
        }

        //智慧路灯 详情
        public static class StreetLightHeartBean implements Serializable {

            /**
             * Most readings come in pairs suffixed 1 and 2, such as current1/current2 and
             * voltage1/voltage2, and each value is stored independently with no link to its
             * partner. alarm1 has no matching alarm2. Every numeric field is a primitive, so a
             * reading never set reads 0 or 0.0.
             */
            public double current2;
            public int reserve1;
            public double factor2;
            public int alarm1;
            public int reserve2;
            public int mode2;
            /**
             * An int holds at most 2147483647. Assigning from a long needs a cast, which wraps
             * larger values, so 2147483648L becomes -2147483648.
             */
            public int timeStamp;
            public int signal2;
            public int mode1;
            public String deviceNo;
            public double voltage1;
            public int lightness1;
            public double voltage2;
            public int signal1;
            public int number;
            public double current1;
            public double factor1;
            public int state1;
            public int lightness2;
            public double electricity1;
            public double electricity2;
            /**
             * The raw field may be null; read it through getTime to get the "--" placeholder
             * instead.
             */
            public String time;
            public double power2;
            public double power1;
            public int state2;

            public double getElectricity1() {
                return electricity1;
            }

            public void setElectricity1(double electricity1) {
                this.electricity1 = electricity1;
            }

            public double getElectricity2() {
                return electricity2;
            }

            public void setElectricity2(double electricity2) {
                this.electricity2 = electricity2;
            }

            public int getState2() {
                return state2;
            }

            public void setState2(int state2) {
                this.state2 = state2;
            }


            /**
             * Returns the int as stored; nothing here checks it against a set of allowed values.
             */
            public int getState1() {
                return state1;
            }

            public void setState1(int state1) {
                this.state1 = state1;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public double getCurrent2() {
                return current2;
            }

            public void setCurrent2(double current2) {
                this.current2 = current2;
            }

            public double getCurrent1() {
                return current1;
            }

            public void setCurrent1(double current1) {
                this.current1 = current1;
            }

            public int getMode2() {
                return mode2;
            }

            public void setMode2(int mode2) {
                this.mode2 = mode2;
            }

            public int getMode1() {
                return mode1;
            }

            public void setMode1(int mode1) {
                this.mode1 = mode1;
            }

            public int getAlarm1() {
                return alarm1;
            }

            public void setAlarm1(int alarm1) {
                this.alarm1 = alarm1;
            }

            public double getFactor2() {
                return factor2;
            }

            public void setFactor2(double factor2) {
                this.factor2 = factor2;
            }

            public int getReserve1() {
                return reserve1;
            }

            public void setReserve1(int reserve1) {
                this.reserve1 = reserve1;
            }

            public double getFactor1() {
                return factor1;
            }

            public void setFactor1(double factor1) {
                this.factor1 = factor1;
            }

            public double getVoltage1() {
                return voltage1;
            }

            public void setVoltage1(double voltage1) {
                this.voltage1 = voltage1;
            }

            public String getDeviceNo() {
                return deviceNo;
            }

            public void setDeviceNo(String deviceNo) {
                this.deviceNo = deviceNo;
            }

            public int getReserve2() {
                return reserve2;
            }

            public void setReserve2(int reserve2) {
                this.reserve2 = reserve2;
            }

            public double getVoltage2() {
                return voltage2;
            }

            public void setVoltage2(double voltage2) {
                this.voltage2 = voltage2;
            }

            /**
             * Returns the stored int unchanged; it is not converted to or checked against the time
             * string.
             */
            public int getTimeStamp() {
                return timeStamp;
            }

            public void setTimeStamp(int timeStamp) {
                this.timeStamp = timeStamp;
            }

            public int getSignal1() {
                return signal1;
            }

            public void setSignal1(int signal1) {
                this.signal1 = signal1;
            }

            public int getSignal2() {
                return signal2;
            }

            public void setSignal2(int signal2) {
                this.signal2 = signal2;
            }

            public int getLightness1() {
                return lightness1;
            }

            public void setLightness1(int lightness1) {
                this.lightness1 = lightness1;
            }

            public int getLightness2() {
                return lightness2;
            }

            public void setLightness2(int lightness2) {
                this.lightness2 = lightness2;
            }

            /**
             * Returns "--" when time is null and the stored string otherwise, so callers can
             * display it without a null check. An empty string is returned as is, not replaced.
             * The field itself still holds null, so direct reads and serialization see null: after
             * setTime(null), getTime() gives "--" but time is null.
             */
            public String getTime() {
                if (time == null) {
                    return "--";
                }
                return time;
            }

            /**
             * Accepts null and stores it as given; getTime later turns that null into "--".
             */
            public void setTime(String time) {
                this.time = time;
            }

            /**
             * power1 and power2 are separate doubles; nothing here sums or compares them.
             */
            public double getPower1() {
                return power1;
            }

            public void setPower1(double power1) {
                this.power1 = power1;
            }

            public double getPower2() {
                return power2;
            }

            public void setPower2(double power2) {
                this.power2 = power2;
            }
        }
    }
}
