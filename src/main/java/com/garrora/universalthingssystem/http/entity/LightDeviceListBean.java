/*
 * Holds a paged list of device records inside a result envelope (data, error, iD, msg, result).
 * The outer class wraps a DataBean, which carries paging counters and a list of ViewDataBean
 * entries. Each entry in turn refers to an AreaBean, a DeviceTypeBean and a StreetLightPicBean.
 * Every class is a plain holder with no constructors, checks or logic, so values go in through
 * setters or field-writing tools and come out unchanged through getters. Nested objects and lists
 * are stored and returned by reference, not copied.
 */
package com.garrora.universalthingssystem.http.entity;

import java.util.List;

public class LightDeviceListBean {

    /**
     * Null until set, so reading getData().getViewData() needs a null check at both levels;
     * neither the wrapper nor its list is created here.
     */
    private DataBean data;
    /**
     * Typed as Object, so the stored value comes back with no declared type; a caller has to test
     * it with instanceof before casting.
     */
    private Object error;
    /**
     * The field is named iD while its accessors are getID/setID, so binding by field uses the name
     * iD and binding by bean accessors uses the property name ID.
     */
    private String iD;
    private String msg;
    /**
     * msg and result are stored as given with no allowed set of values enforced, so a null or
     * empty result is accepted like any other.
     */
    private String result;

    public DataBean getData() {
        return data;
    }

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
     * Paging block of the response: four int counters plus the records of one page. A new instance
     * has every counter at 0 and viewData null.
     */
    public static class DataBean {

        /**
         * The counters are independent ints and nothing here derives one from another: for total
         * 45 and pageSize 20, pageCount is not computed as 3 but stays whatever was set.
         */
        private int pageCount;
        /**
         * pageIndex has no fixed base in this class; whether the first page is 0 or 1 depends on
         * whoever sets it.
         */
        private int pageIndex;
        private int pageSize;
        private int total;
        /**
         * Holds the records of one page; it may be null, or shorter than pageSize, since no size
         * check ties it to the counters.
         */
        private List<ViewDataBean> viewData;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the stored list itself, so adding or removing through the result changes this
         * bean's contents.
         */
        public List<ViewDataBean> getViewData() {
            return viewData;
        }

        /**
         * Keeps the caller's list by reference rather than copying it, so later changes to that
         * list show up here.
         */
        public void setViewData(List<ViewDataBean> viewData) {
            this.viewData = viewData;
        }

        /**
         * One device record. Reference fields default to null and numeric fields to 0, with
         * switchState false, so a missing primitive value cannot be told apart from a real 0 or
         * false.
         */
        public static class ViewDataBean {

            private String addr;
            /**
             * Kept as a raw int; this class has no mapping from its values to named states.
             */
            private int alarmState;
            /**
             * The nested objects area, deviceType and streetLightPic stay null unless set, so each
             * needs a null check before its own getters are called.
             */
            private AreaBean area;
            private String assetNo;
            /**
             * Ten fields here are typed Object (channels, collectionUnitID, deletedTime, devNos,
             * devicePics, enums, propertys, remark, remoteIP, strategy). Their runtime type is
             * whatever was stored, and reading them needs a cast.
             */
            private Object channels;
            private int coID;
            private String coName;
            private Object collectionUnitID;
            /**
             * The time values createTime, enableTime and updateTime are kept as text with no
             * parsing or format check, so comparing them as dates is left to the caller.
             */
            private String createTime;
            private int createUserID;
            private String createUserName;
            private Object deletedTime;
            private Object devNos;
            /**
             * deviceID, coID, createUserID, lightControlID, strategyID and streetLightUnitID are
             * ints here, while AreaBean keeps its IDs as Strings; matching across the two needs a
             * conversion.
             */
            private int deviceID;
            private String deviceName;
            private Object devicePics;
            private String deviceState;
            private DeviceTypeBean deviceType;
            /**
             * A double that defaults to 0.0; this class never computes it from pointX/pointY and
             * only stores what is set.
             */
            private double distance;
            private String enableTime;
            private Object enums;
            private String environmentalState;
            private int lightControlID;
            private String location;
            /**
             * An int rather than a boolean, so any int value can be stored, not just 0 or 1.
             */
            private int lost;
            private String path;
            /**
             * The coordinates are independent doubles with no range check, set separately, so
             * calling only one setter updates only half of the pair.
             */
            private double pointX;
            private double pointY;
            private Object propertys;
            private Object remark;
            private Object remoteIP;
            /**
             * serialNo and streetLightSerialNo are ints while streetLightNo is a String; they are
             * separate fields, and setting one never updates the others.
             */
            private int serialNo;
            private Object strategy;
            private int strategyID;
            private String streetLightNo;
            private StreetLightPicBean streetLightPic;
            private int streetLightSerialNo;
            private int streetLightUnitID;
            /**
             * A primitive boolean, so its accessor is isSwitchState rather than getSwitchState,
             * following the bean convention for boolean properties.
             */
            private boolean switchState;
            private String updateTime;

            /**
             * The accessors are not in field order; each pair reads or writes exactly one field
             * and has no side effects.
             */
            public Object getCollectionUnitID() {
                return collectionUnitID;
            }

            public void setCollectionUnitID(Object collectionUnitID) {
                this.collectionUnitID = collectionUnitID;
            }

            public Object getRemoteIP() {
                return remoteIP;
            }

            public void setRemoteIP(Object remoteIP) {
                this.remoteIP = remoteIP;
            }

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public String getCreateUserName() {
                return createUserName;
            }

            public void setCreateUserName(String createUserName) {
                this.createUserName = createUserName;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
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

            /**
             * Property names follow the accessors as written; for example, getPropertys gives the
             * property propertys.
             */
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

            public int getLightControlID() {
                return lightControlID;
            }

            public void setLightControlID(int lightControlID) {
                this.lightControlID = lightControlID;
            }

            /**
             * Returns the stored AreaBean itself, so setters called on the result change this
             * record's area.
             */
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

            public int getStrategyID() {
                return strategyID;
            }

            public void setStrategyID(int strategyID) {
                this.strategyID = strategyID;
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
             * Returns the stored StreetLightPicBean reference, which is null for a record whose
             * picture block was never set.
             */
            public StreetLightPicBean getStreetLightPic() {
                return streetLightPic;
            }

            public void setStreetLightPic(StreetLightPicBean streetLightPic) {
                this.streetLightPic = streetLightPic;
            }

            public Object getStrategy() {
                return strategy;
            }

            public void setStrategy(Object strategy) {
                this.strategy = strategy;
            }

            public boolean isSwitchState() {
                return switchState;
            }

            public void setSwitchState(boolean switchState) {
                this.switchState = switchState;
            }

            /**
             * Three String slots, each null until set; nothing checks their contents.
             */
            public static class StreetLightPicBean {

                private String light;
                private String label;
                private String streetscape;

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
             * Device type attached to a record. As in the record itself, several fields are typed
             * Object and hold whatever was stored.
             */
            public static class DeviceTypeBean {

                private String value;
                /**
                 * type is a raw int and value is a String; they are separate fields, and neither
                 * is derived from the other.
                 */
                private int type;
                private Object parentType;
                private String iconPrefix;
                private String name;
                /**
                 * The field is named ID and its accessors are getID/setID, so here the field name
                 * and bean property name agree, unlike the outer iD field.
                 */
                private int ID;
                private String createTime;
                private Object enumsConfig;
                private Object devNosConfig;
                private Object devicePicsConfig;
                private Object propertysConfig;
                private Object remoteIP;
                private String updateTime;
                /**
                 * The underscore is kept in both the field and the accessors
                 * getUnit_channels/setUnit_channels, giving the property name unit_channels.
                 */
                private Object unit_channels;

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

                public Object getUnit_channels() {
                    return unit_channels;
                }

                public void setUnit_channels(Object unit_channels) {
                    this.unit_channels = unit_channels;
                }
            }

            /**
             * Area attached to a record. Its identifiers areaID and parentID are Strings, unlike
             * the int IDs of ViewDataBean.
             */
            public static class AreaBean {

                private String areaID;
                private String areaName;
                private String areaType;
                private String createTime;
                /**
                 * parentID is stored as given; nothing here resolves it to another AreaBean or
                 * checks for cycles.
                 */
                private String parentID;
                /**
                 * The area's own coordinates, independent of the record's pointX/pointY; setting
                 * one pair never changes the other.
                 */
                private double pointX;
                private double pointY;
                private Object remoteIP;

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

                public double getPointX() {
                    return pointX;
                }

                public void setPointX(double pointX) {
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

                public double getPointY() {
                    return pointY;
                }

                public void setPointY(double pointY) {
                    this.pointY = pointY;
                }

                public String getAreaType() {
                    return areaType;
                }

                public void setAreaType(String areaType) {
                    this.areaType = areaType;
                }

                /**
                 * Declared below the accessors but ordinary instance fields like the rest; addAble
                 * defaults to false and updateTime to null.
                 */
                private boolean addAble;
                private String updateTime;

                /**
                 * Boolean accessor named isAddAble, so the bean property is addAble.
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
    }
}
