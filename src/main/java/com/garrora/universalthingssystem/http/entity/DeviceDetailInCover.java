/*
 * Models a nested data record as a tree of plain, mutable holders with no logic: the outer level
 * carries data, error, iD, msg and result; data groups a device record and a heart record; the
 * device record holds picture, area and type records. Each value is a public field that matching
 * getters and setters also read and write, so field access and accessor calls touch the same
 * storage. Instances share no state and need no call order. An unset field keeps its Java default
 * unless an initializer gives another.
 */
package com.garrora.universalthingssystem.http.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * Serializable, but no serialVersionUID is declared, so the runtime derives one from the class
 * shape. Adding, removing or retyping a field changes that value, and bytes written before then
 * fail to read with InvalidClassException. equals and hashCode come from Object, so two holders
 * with identical field values compare unequal.
 */
public class DeviceDetailInCover implements Serializable {

    /**
     * Null until setData is called or the field is written directly. Code that chains
     * getData().getDevice() must check each level first, since every nested reference also starts
     * as null.
     */
    public DataBean data;
    /**
     * Declared as Object, so it holds whatever instance is assigned. Java serialization of the
     * outer object throws NotSerializableException if this value's runtime class is not
     * Serializable.
     */
    public Object error;
    /**
     * The field is spelled iD while its accessors are getID and setID. Under JavaBeans naming that
     * accessor pair defines a property named ID, so anything matching by field name sees iD and
     * anything matching by property name sees ID.
     */
    public String iD;
    public String msg;
    public String result;

    /**
     * Returns the stored reference itself, not a copy: setting fields on the returned DataBean
     * changes this object's content.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given reference as is; passing null clears the data level, and later changes to
     * the passed DataBean show through getData.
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

    /**
     * Reads the iD field; this class has no separate field spelled ID.
     */
    public String getID() {
        return iD;
    }

    /**
     * Writes the iD field; the parameter's capitalised name does not change which field is set.
     */
    public void setID(String ID) {
        this.iD = ID;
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
     * Static nested, so it holds no hidden reference to an enclosing DeviceDetailInCover and can
     * be created and serialized alone. It declares Serializable itself because the outer class
     * being Serializable does not make the types of its fields serializable.
     */
    public static class DataBean implements Serializable {

        /**
         * The device and heart records are independent: either may be null while the other is set,
         * and nothing here keeps them describing the same unit.
         */
        public DeviceBean device;
        public HeartBean heart;

        /**
         * Returns the live DeviceBean reference, so edits made through it land in this holder.
         */
        public DeviceBean getDevice() {
            return device;
        }

        public void setDevice(DeviceBean device) {
            this.device = device;
        }

        public HeartBean getHeart() {
            return heart;
        }

        public void setHeart(HeartBean heart) {
            this.heart = heart;
        }

        /**
         * Every field here except lockStateA starts at its Java default: 0 for each int, 0.0 for
         * the double and null for each String. A stored 0 therefore cannot be told apart from a
         * field that was never assigned.
         */
        public static class HeartBean implements Serializable {

            public String cardNo;
            public int unlockType;
            public int netSignal;
            public int temperature;
            public int checkCyclicalBase;
            public int signal;
            public int action;
            public int chanNum;
            public int heartbeatInterval;
            public int signalNoiseRatio;
            public int module;
            public int checkCount;
            /**
             * Held as a whole int, unlike batteryPower below, which is a double; a fractional
             * value cannot be stored here.
             */
            public int voltage;
            public int triggerAlarm;
            /**
             * imsi and imei are Strings, so digit sequences keep any leading zeros and a length an
             * int could not hold.
             */
            public String imsi;
            public String deviceNo;
            public int disarmState;
            public int state;
            /**
             * sendCount and maxSendCount are independent fields; nothing here compares one with
             * the other.
             */
            public int sendCount;

            public String imei;

            /**
             * A plain String with no format check; any text, including an empty string or null, is
             * stored as given.
             */
            public String baseStationIP;
            public int alarm;
            /**
             * time and timeStamp are separate fields, one a String and one an int; nothing in this
             * class derives one from the other or keeps them consistent.
             */
            public String time;
            public int cid;
            public String hardVer;
            public String softVer;
            /**
             * A 32-bit signed int holds at most 2,147,483,647, so a larger source number does not
             * fit in this field.
             */
            public int timeStamp;
            /**
             * The only field in this holder with a non-zero initializer: each instance made
             * through the constructor starts at -11, so an untouched lockStateA reads -11 rather
             * than the 0 the other ints show.
             */
            public int lockStateA = -11;
            /**
             * A double, so a value such as 87.5 keeps its fraction, unlike voltage and the other
             * int readings.
             */
            public double batteryPower;

            public int longOpenAlarm;
            public int longOpenAlarmRule;
            public int illegalOpenAlarm;
            public int maxSendCount;

            /**
             * Accessors in this holder copy values in and out without checks: negative, zero or
             * out-of-range ints are stored and returned exactly as given.
             */
            public int getTriggerAlarm() {
                return triggerAlarm;
            }

            public void setTriggerAlarm(int triggerAlarm) {
                this.triggerAlarm = triggerAlarm;
            }

            public String getImsi() {
                return imsi;
            }

            public void setImsi(String imsi) {
                this.imsi = imsi;
            }

            public String getCardNo() {
                return cardNo;
            }

            public void setCardNo(String cardNo) {
                this.cardNo = cardNo;
            }

            public int getNetSignal() {
                return netSignal;
            }

            public void setNetSignal(int netSignal) {
                this.netSignal = netSignal;
            }

            public int getLongOpenAlarmRule() {
                return longOpenAlarmRule;
            }

            public void setLongOpenAlarmRule(int longOpenAlarmRule) {
                this.longOpenAlarmRule = longOpenAlarmRule;
            }

            public int getMaxSendCount() {
                return maxSendCount;
            }

            public void setMaxSendCount(int maxSendCount) {
                this.maxSendCount = maxSendCount;
            }

            public int getAlarm() {
                return alarm;
            }

            public void setAlarm(int alarm) {
                this.alarm = alarm;
            }

            public int getTemperature() {
                return temperature;
            }

            public void setTemperature(int temperature) {
                this.temperature = temperature;
            }

            public int getUnlockType() {
                return unlockType;
            }

            public void setUnlockType(int unlockType) {
                this.unlockType = unlockType;
            }

            public int getAction() {
                return action;
            }

            public void setAction(int action) {
                this.action = action;
            }

            public int getCheckCyclicalBase() {
                return checkCyclicalBase;
            }

            public void setCheckCyclicalBase(int checkCyclicalBase) {
                this.checkCyclicalBase = checkCyclicalBase;
            }

            public String getBaseStationIP() {
                return baseStationIP;
            }

            public void setBaseStationIP(String baseStationIP) {
                this.baseStationIP = baseStationIP;
            }

            public int getLongOpenAlarm() {
                return longOpenAlarm;
            }

            public void setLongOpenAlarm(int longOpenAlarm) {
                this.longOpenAlarm = longOpenAlarm;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public double getBatteryPower() {
                return batteryPower;
            }

            public void setBatteryPower(double batteryPower) {
                this.batteryPower = batteryPower;
            }

            public int getSignal() {
                return signal;
            }

            public void setSignal(int signal) {
                this.signal = signal;
            }

            public int getChanNum() {
                return chanNum;
            }

            public void setChanNum(int chanNum) {
                this.chanNum = chanNum;
            }

            public int getHeartbeatInterval() {
                return heartbeatInterval;
            }

            public void setHeartbeatInterval(int heartbeatInterval) {
                this.heartbeatInterval = heartbeatInterval;
            }

            public int getSignalNoiseRatio() {
                return signalNoiseRatio;
            }

            public void setSignalNoiseRatio(int signalNoiseRatio) {
                this.signalNoiseRatio = signalNoiseRatio;
            }

            public int getIllegalOpenAlarm() {
                return illegalOpenAlarm;
            }

            public void setIllegalOpenAlarm(int illegalOpenAlarm) {
                this.illegalOpenAlarm = illegalOpenAlarm;
            }

            public int getModule() {
                return module;
            }

            public void setModule(int module) {
                this.module = module;
            }

            public int getCheckCount() {
                return checkCount;
            }

            public void setCheckCount(int checkCount) {
                this.checkCount = checkCount;
            }

            public String getDeviceNo() {
                return deviceNo;
            }

            public void setDeviceNo(String deviceNo) {
                this.deviceNo = deviceNo;
            }

            public int getSendCount() {
                return sendCount;
            }

            public void setSendCount(int sendCount) {
                this.sendCount = sendCount;
            }

            public int getVoltage() {
                return voltage;
            }

            public void setVoltage(int voltage) {
                this.voltage = voltage;
            }

            public int getDisarmState() {
                return disarmState;
            }

            public void setDisarmState(int disarmState) {
                this.disarmState = disarmState;
            }

            public String getSoftVer() {
                return softVer;
            }

            public void setSoftVer(String softVer) {
                this.softVer = softVer;
            }

            public int getTimeStamp() {
                return timeStamp;
            }

            public void setTimeStamp(int timeStamp) {
                this.timeStamp = timeStamp;
            }

            /**
             * Returns -11 until setLockStateA or a direct field write replaces the starting value.
             */
            public int getLockStateA() {
                return lockStateA;
            }

            /**
             * After any call the -11 starting value is gone; calling with -11 leaves the field
             * indistinguishable from one never set.
             */
            public void setLockStateA(int lockStateA) {
                this.lockStateA = lockStateA;
            }

            public String getImei() {
                return imei;
            }

            public void setImei(String imei) {
                this.imei = imei;
            }

            public String getHardVer() {
                return hardVer;
            }

            public void setHardVer(String hardVer) {
                this.hardVer = hardVer;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public int getCid() {
                return cid;
            }

            public void setCid(int cid) {
                this.cid = cid;
            }
        }

        /**
         * Groups scalar fields with three nested holders, coverPic, area and deviceType, each null
         * until assigned, so reading through them needs a null check at each step.
         */
        public static class DeviceBean implements Serializable {

            public String remark;
            /**
             * remoteIP, distance, enums, devicePics, propertys, devNos and deletedTime are
             * declared as Object and carry no type information here. Readers must check with
             * instanceof before casting or a ClassCastException follows.
             */
            public Object remoteIP;
            public Object distance;
            public String deviceName;
            public String coverLockNo;
            public Object enums;
            public String path;
            public Object devicePics;
            public int alarmState;
            public Object propertys;
            public int lost;
            public Object devNos;
            public CoverPicBean coverPic;
            public String addr;
            public Object deletedTime;
            public AreaBean area;
            /**
             * deviceState and environmentalState are Strings, compared with equals rather than ==.
             * alarmState and lost above are ints that read 0 when unset.
             */
            public String deviceState;
            public String environmentalState;
            public DeviceTypeBean deviceType;
            public int videoID;
            public int coverLockUnitID;
            public String enableTime;
            /**
             * videoAssetNo is a String while videoID is an int; the two are set separately and
             * nothing here keeps them in step.
             */
            public String videoAssetNo;
            public String coName;
            public String updateTime;
            public String createUserName;
            public int coID;
            public int deviceID;
            public String assetNo;
            public String createTime;
            public String location;
            public int createUserID;
            /**
             * Doubles here, while AreaBean's pointX and pointY are ints; a value like 12.75 fits
             * in these fields but not in the area's.
             */
            public double pointX;
            public double pointY;
            public String devicePhones;

            /**
             * Keys are Integer: get(3) autoboxes to Integer 3 and finds that entry, while get("3")
             * compiles against Map's Object parameter and returns null. The map itself is null
             * until assigned.
             */
            public Map<Integer, String> collectionUnitID;


            /**
             * Returns the live map, not a copy; puts or removes on the result change this device's
             * content.
             */
            public Map<Integer, String> getCollectionUnitID() {
                return collectionUnitID;
            }

            /**
             * Stores the caller's map reference as is, so later changes the caller makes to that
             * map show through the getter; passing null clears it.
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

            public Object getDistance() {
                return distance;
            }

            public void setDistance(Object distance) {
                this.distance = distance;
            }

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

            public String getCoverLockNo() {
                return coverLockNo;
            }

            public void setCoverLockNo(String coverLockNo) {
                this.coverLockNo = coverLockNo;
            }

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

            public int getLost() {
                return lost;
            }

            public void setLost(int lost) {
                this.lost = lost;
            }

            public Object getDevNos() {
                return devNos;
            }

            public void setDevNos(Object devNos) {
                this.devNos = devNos;
            }

            /**
             * Null until a CoverPicBean is assigned; no empty holder is created on read.
             */
            public CoverPicBean getCoverPic() {
                return coverPic;
            }

            public void setCoverPic(CoverPicBean coverPic) {
                this.coverPic = coverPic;
            }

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

            public AreaBean getArea() {
                return area;
            }

            public void setArea(AreaBean area) {
                this.area = area;
            }

            public DeviceTypeBean getDeviceType() {
                return deviceType;
            }

            public void setDeviceType(DeviceTypeBean deviceType) {
                this.deviceType = deviceType;
            }

            public int getCreateUserID() {
                return createUserID;
            }

            public void setCreateUserID(int createUserID) {
                this.createUserID = createUserID;
            }

            /**
             * Returns 0.0 when never set, which is also an ordinary double value, so an unset
             * point cannot be told from one stored at 0.0.
             */
            public double getPointX() {
                return pointX;
            }

            public void setPointX(double pointX) {
                this.pointX = pointX;
            }

            public double getPointY() {
                return pointY;
            }

            public void setPointY(double pointY) {
                this.pointY = pointY;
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

            public int getCoverLockUnitID() {
                return coverLockUnitID;
            }

            public void setCoverLockUnitID(int coverLockUnitID) {
                this.coverLockUnitID = coverLockUnitID;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public int getVideoID() {
                return videoID;
            }

            public void setVideoID(int videoID) {
                this.videoID = videoID;
            }

            public String getAssetNo() {
                return assetNo;
            }

            public void setAssetNo(String assetNo) {
                this.assetNo = assetNo;
            }

            /**
             * 0 when never set, so a missing id and an id of 0 read the same.
             */
            public int getDeviceID() {
                return deviceID;
            }

            public void setDeviceID(int deviceID) {
                this.deviceID = deviceID;
            }

            public String getVideoAssetNo() {
                return videoAssetNo;
            }

            public void setVideoAssetNo(String videoAssetNo) {
                this.videoAssetNo = videoAssetNo;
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

            public String getDevicePhones() {
                return devicePhones;
            }

            public void setDevicePhones(String devicePhones) {
                this.devicePhones = devicePhones;
            }

            /**
             * Four String fields, each null until assigned; the class adds nothing beyond storage
             * and accessors.
             */
            public static class CoverPicBean implements Serializable {

                public String cover;
                public String panorama;
                public String wellPattern;
                public String nameplate;

                public String getCover() {
                    return cover;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public String getPanorama() {
                    return panorama;
                }

                public void setPanorama(String panorama) {
                    this.panorama = panorama;
                }

                public String getWellPattern() {
                    return wellPattern;
                }

                public void setWellPattern(String wellPattern) {
                    this.wellPattern = wellPattern;
                }

                public String getNameplate() {
                    return nameplate;
                }

                public void setNameplate(String nameplate) {
                    this.nameplate = nameplate;
                }
            }

            /**
             * Uses String ids, areaID and parentID, where DeviceBean uses int ids, and int
             * coordinates where DeviceBean uses doubles. Moving values between them needs explicit
             * parsing or casting.
             */
            public static class AreaBean implements Serializable {

                public Object remoteIP;
                /**
                 * An int, so a fractional coordinate cannot be held; a Java cast such as (int)
                 * 12.75 yields 12.
                 */
                public int pointX;
                public String areaName;
                public int pointY;
                public String areaType;
                /**
                 * false until set; the accessor for this boolean is isAddAble, following the
                 * JavaBeans is prefix for boolean properties.
                 */
                public boolean addAble;
                public String updateTime;
                public String createTime;
                public String areaID;
                /**
                 * parentID is only a String; this class holds no link from it to another AreaBean
                 * object.
                 */
                public String parentID;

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

            /**
             * Holds an int ID, an int type and String name and value, plus several Object fields
             * whose content carries no type information here.
             */
            public static class DeviceTypeBean implements Serializable {

                public Object remoteIP;
                /**
                 * The underscore carries into the accessor names getUnit_channels and
                 * setUnit_channels, so a match by property name uses unit_channels.
                 */
                public Object unit_channels;
                public String updateTime;
                /**
                 * type is an int and value is a String; nothing here converts between them or
                 * checks that they agree.
                 */
                public int type;
                public Object parentType;
                public String iconPrefix;
                public String createTime;
                public Object enumsConfig;
                public String name;
                public String value;
                public Object devNosConfig;
                public Object devicePicsConfig;
                public Object propertysConfig;
                /**
                 * Field and accessors agree on ID here, unlike the outer class, whose field is iD
                 * while its accessors say ID.
                 */
                public int ID;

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

                public void setID(int ID) {
                    this.ID = ID;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                /**
                 * Returns an Object, so callers must test its runtime type before using it as
                 * anything more specific.
                 */
                public Object getUnit_channels() {
                    return unit_channels;
                }

                public void setUnit_channels(Object unit_channels) {
                    this.unit_channels = unit_channels;
                }
            }
        }
    }
}
