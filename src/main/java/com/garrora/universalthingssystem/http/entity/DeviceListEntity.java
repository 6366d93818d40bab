/*
 * Holds one paged device-list reply as plain mutable beans: an outer wrapper with result, msg, iD
 * and an untyped error; a DataBean with paging counters and a viewData list; and one ViewDataBean
 * per device, which owns an AreaBean, a DeviceTypeBean and a StreetLightPicBean. Each accessor
 * only reads or writes its own field, so nothing is computed, validated or kept consistent across
 * fields. Reading a device goes through getData, then getViewData, then the item's nested beans,
 * and any reference step along that path can be null because no constructor fills a field. Each of
 * the six classes implements Serializable, but writing an instance succeeds only if every
 * Object-typed field holds a serializable value.
 */
package com.garrora.universalthingssystem.http.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level wrapper with only the implicit no-argument constructor, so every field starts null and
 * is filled solely through the setters.
 */
public class DeviceListEntity implements Serializable {
    /**
     * No DataBean is created lazily, so getData returns null until setData stores one.
     */
    private DataBean data;
    /**
     * Declared as Object, so any value can be stored here, and a reader must check the runtime
     * type before casting to avoid ClassCastException.
     */
    private Object error;
    /**
     * The field is spelled iD but its accessors are getID and setID, so tools that match by field
     * name and tools that match by bean property see different names.
     */
    private String iD;
    private String msg;
    /**
     * result and msg are plain strings that no method here interprets, so deciding whether the
     * reply succeeded is left to the caller.
     */
    private String result;

    /**
     * Returns the stored DataBean reference itself, so changes made through it change this object.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference as given, null included, without copying or checking it.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The return type is Object, so callers need an instanceof check before any cast.
     */
    public Object getError() {
        return error;
    }

    public void setError(Object error) {
        this.error = error;
    }

    /**
     * Reads the iD field; the bean property seen through this accessor is named ID.
     */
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
     * Static nested class, so it can be created without a DeviceListEntity; it holds the paging
     * counters and the current page's items.
     */
    public static class DataBean implements Serializable{
        /**
         * The four counters are independent int fields that default to 0, and none is derived from
         * another: setting total to 45 and pageSize to 20 leaves pageCount at 0 until setPageCount
         * is called with its own value.
         */
        private int pageCount;
        /**
         * Whether this index counts from 0 or 1 is not fixed here; the value is kept exactly as
         * set.
         */
        private int pageIndex;
        private int pageSize;
        private int total;
        /**
         * Null until setViewData runs, and the size of this list is not tied to pageSize or total.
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
         * Returns the stored list itself, so adding or removing items through it changes this
         * DataBean.
         */
        public List<ViewDataBean> getViewData() {
            return viewData;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * through getViewData.
         */
        public void setViewData(List<ViewDataBean> viewData) {
            this.viewData = viewData;
        }

        /**
         * One device row, static nested, so new DataBean.ViewDataBean() works without any DataBean
         * instance.
         */
        public static class ViewDataBean implements Serializable {
            private String addr;
            /**
             * alarmState, lost, deviceStatus and the other int fields default to 0 when never set,
             * so 0 cannot be told apart from an absent value.
             */
            private int alarmState;
            /**
             * The nested bean references start null, and getArea, getDeviceType and
             * getStreetLightPic return null until their setters run.
             */
            private AreaBean area;
            private String assetNo;
            /**
             * channels, collectionUnitID, controlType, deletedTime, devNos and the other Object
             * fields carry no fixed type, so readers must check the runtime type before casting.
             */
            private Object channels;
            /**
             * coID is an int and coName a String, stored separately, and nothing keeps the name
             * matching the id.
             */
            private int coID;
            private String coName;
            private Object collectionUnitID;
            private Object controlType;
            /**
             * The time fields are raw strings with no parsing or format check.
             */
            private String createTime;
            private int createUserID;
            private String createUserName;
            private Object deletedTime;
            private Object devNos;
            private int deviceID;
            private String deviceName;
            private DeviceTypeBean deviceType;
            private Object devicePhones;
            private Object devicePics;
            /**
             * deviceState as a String and deviceStatus as an int are separate fields, and setting
             * one never changes the other.
             */
            private String deviceState;
            private int deviceStatus;
            /**
             * distance, pointX and pointY are doubles that default to 0.0, so an unset position
             * reads as 0.0, 0.0.
             */
            private double distance;
            private String enableTime;
            private Object enums;
            private String environmentalState;
            private int lightControlID;
            private String location;
            private int lost;
            private String path;
            private double pointX;
            private double pointY;
            private Object propertys;
            private String remark;
            private Object remoteIP;
            /**
             * serialNo and streetLightSerialNo are separate ints, and nothing copies one into the
             * other.
             */
            private int serialNo;
            private Object strategy;
            /**
             * strategyID is an int that can be read directly, while strategy and strategyName are
             * Object and need a type check first.
             */
            private int strategyID;
            private Object strategyName;
            private String streetLightNo;
            private StreetLightPicBean streetLightPic;
            private int streetLightSerialNo;
            private int streetLightUnitID;
            /**
             * The boolean defaults to false, so an unset switchState looks the same as an explicit
             * false.
             */
            private boolean switchState;
            private String updateTime;
            private Object videoAssetNo;
            private int videoID;

            public String getAddr() {
                return addr;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }

            public int getAlarmState() {
                return alarmState;
            }

            public void setAlarmState(int alarmState) {
                this.alarmState = alarmState;
            }

            /**
             * Returns the stored AreaBean itself, so edits through it change this device's area.
             */
            public AreaBean getArea() {
                return area;
            }

            public void setArea(AreaBean area) {
                this.area = area;
            }

            public String getAssetNo() {
                return assetNo;
            }

            public void setAssetNo(String assetNo) {
                this.assetNo = assetNo;
            }

            public Object getChannels() {
                return channels;
            }

            public void setChannels(Object channels) {
                this.channels = channels;
            }

            public int getCoID() {
                return coID;
            }

            public void setCoID(int coID) {
                this.coID = coID;
            }

            public String getCoName() {
                return coName;
            }

            public void setCoName(String coName) {
                this.coName = coName;
            }

            public Object getCollectionUnitID() {
                return collectionUnitID;
            }

            public void setCollectionUnitID(Object collectionUnitID) {
                this.collectionUnitID = collectionUnitID;
            }

            public Object getControlType() {
                return controlType;
            }

            public void setControlType(Object controlType) {
                this.controlType = controlType;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getCreateUserID() {
                return createUserID;
            }

            public void setCreateUserID(int createUserID) {
                this.createUserID = createUserID;
            }

            public String getCreateUserName() {
                return createUserName;
            }

            public void setCreateUserName(String createUserName) {
                this.createUserName = createUserName;
            }

            public Object getDeletedTime() {
                return deletedTime;
            }

            public void setDeletedTime(Object deletedTime) {
                this.deletedTime = deletedTime;
            }

            public Object getDevNos() {
                return devNos;
            }

            public void setDevNos(Object devNos) {
                this.devNos = devNos;
            }

            /**
             * Returns the int as stored, where 0 means either never set or an explicit 0.
             */
            public int getDeviceID() {
                return deviceID;
            }

            public void setDeviceID(int deviceID) {
                this.deviceID = deviceID;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            /**
             * Returns the shared reference, so two devices given the same DeviceTypeBean instance
             * through setDeviceType see each other's changes.
             */
            public DeviceTypeBean getDeviceType() {
                return deviceType;
            }

            public void setDeviceType(DeviceTypeBean deviceType) {
                this.deviceType = deviceType;
            }

            public Object getDevicePhones() {
                return devicePhones;
            }

            public void setDevicePhones(Object devicePhones) {
                this.devicePhones = devicePhones;
            }

            public Object getDevicePics() {
                return devicePics;
            }

            public void setDevicePics(Object devicePics) {
                this.devicePics = devicePics;
            }

            public String getDeviceState() {
                return deviceState;
            }

            public void setDeviceState(String deviceState) {
                this.deviceState = deviceState;
            }

            public int getDeviceStatus() {
                return deviceStatus;
            }

            public void setDeviceStatus(int deviceStatus) {
                this.deviceStatus = deviceStatus;
            }

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public String getEnableTime() {
                return enableTime;
            }

            public void setEnableTime(String enableTime) {
                this.enableTime = enableTime;
            }

            public Object getEnums() {
                return enums;
            }

            public void setEnums(Object enums) {
                this.enums = enums;
            }

            public String getEnvironmentalState() {
                return environmentalState;
            }

            public void setEnvironmentalState(String environmentalState) {
                this.environmentalState = environmentalState;
            }

            public int getLightControlID() {
                return lightControlID;
            }

            public void setLightControlID(int lightControlID) {
                this.lightControlID = lightControlID;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public int getLost() {
                return lost;
            }

            public void setLost(int lost) {
                this.lost = lost;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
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

            /**
             * The value is returned exactly as stored, typed as Object, with no conversion.
             */
            public Object getPropertys() {
                return propertys;
            }

            public void setPropertys(Object propertys) {
                this.propertys = propertys;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public Object getRemoteIP() {
                return remoteIP;
            }

            public void setRemoteIP(Object remoteIP) {
                this.remoteIP = remoteIP;
            }

            public int getSerialNo() {
                return serialNo;
            }

            public void setSerialNo(int serialNo) {
                this.serialNo = serialNo;
            }

            public Object getStrategy() {
                return strategy;
            }

            public void setStrategy(Object strategy) {
                this.strategy = strategy;
            }

            public int getStrategyID() {
                return strategyID;
            }

            public void setStrategyID(int strategyID) {
                this.strategyID = strategyID;
            }

            public Object getStrategyName() {
                return strategyName;
            }

            public void setStrategyName(Object strategyName) {
                this.strategyName = strategyName;
            }

            public String getStreetLightNo() {
                return streetLightNo;
            }

            public void setStreetLightNo(String streetLightNo) {
                this.streetLightNo = streetLightNo;
            }

            public StreetLightPicBean getStreetLightPic() {
                return streetLightPic;
            }

            public void setStreetLightPic(StreetLightPicBean streetLightPic) {
                this.streetLightPic = streetLightPic;
            }

            public int getStreetLightSerialNo() {
                return streetLightSerialNo;
            }

            public void setStreetLightSerialNo(int streetLightSerialNo) {
                this.streetLightSerialNo = streetLightSerialNo;
            }

            public int getStreetLightUnitID() {
                return streetLightUnitID;
            }

            public void setStreetLightUnitID(int streetLightUnitID) {
                this.streetLightUnitID = streetLightUnitID;
            }

            /**
             * Uses the is prefix that JavaBeans defines for boolean getters, so the bean property
             * is named switchState.
             */
            public boolean isSwitchState() {
                return switchState;
            }

            public void setSwitchState(boolean switchState) {
                this.switchState = switchState;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * Returns an Object while videoID is an int, and the two are stored without any link
             * between them.
             */
            public Object getVideoAssetNo() {
                return videoAssetNo;
            }

            public void setVideoAssetNo(Object videoAssetNo) {
                this.videoAssetNo = videoAssetNo;
            }

            public int getVideoID() {
                return videoID;
            }

            public void setVideoID(int videoID) {
                this.videoID = videoID;
            }

            /**
             * Three string slots for a device's pictures, each null until set, and none checked
             * for format.
             */
            public static class StreetLightPicBean implements Serializable {
                private String label;
                private String light;
                private String streetscape;

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public String getLight() {
                    return light;
                }

                public void setLight(String light) {
                    this.light = light;
                }

                public String getStreetscape() {
                    return streetscape;
                }

                public void setStreetscape(String streetscape) {
                    this.streetscape = streetscape;
                }
            }

            /**
             * Area data nested under a device; being static, it can be built and shared without a
             * ViewDataBean.
             */
            public static class AreaBean implements Serializable {
                /**
                 * Read through isAddAble, following the boolean is-prefix rule, and false when
                 * never set.
                 */
                private boolean addAble;
                private String areaID;
                private String areaName;
                private String areaType;
                private String createTime;
                /**
                 * parentID and areaID are both Strings, and nothing here looks up or checks the
                 * parent.
                 */
                private String parentID;
                /**
                 * Unlike ViewDataBean.pointX and pointY, which are double, these are int and hold
                 * only whole numbers, so a value such as 12.5 cannot be stored.
                 */
                private int pointX;
                private int pointY;
                private Object remoteIP;
                private String updateTime;

                public boolean isAddAble() {
                    return addAble;
                }

                public void setAddAble(boolean addAble) {
                    this.addAble = addAble;
                }

                public String getAreaID() {
                    return areaID;
                }

                public void setAreaID(String areaID) {
                    this.areaID = areaID;
                }

                public String getAreaName() {
                    return areaName;
                }

                public void setAreaName(String areaName) {
                    this.areaName = areaName;
                }

                public String getAreaType() {
                    return areaType;
                }

                public void setAreaType(String areaType) {
                    this.areaType = areaType;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getParentID() {
                    return parentID;
                }

                public void setParentID(String parentID) {
                    this.parentID = parentID;
                }

                /**
                 * Returns the int coordinate unchanged, with no conversion to double.
                 */
                public int getPointX() {
                    return pointX;
                }

                public void setPointX(int pointX) {
                    this.pointX = pointX;
                }

                public int getPointY() {
                    return pointY;
                }

                public void setPointY(int pointY) {
                    this.pointY = pointY;
                }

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
            }

            /**
             * Type record for a device, holding an int type kept apart from the String name and
             * value, plus a set of untyped config fields.
             */
            public static class DeviceTypeBean implements Serializable {
                private int ID;
                /**
                 * The five ...Config fields and parentType are Object, so their content shape is
                 * not fixed by this class and readers cast only after checking.
                 */
                private Object controlsConfig;
                private String createTime;
                private Object devNosConfig;
                private Object devicePicsConfig;
                private Object enumsConfig;
                private String iconPrefix;
                private String name;
                private Object parentType;
                private Object propertysConfig;
                private Object remoteIP;
                private int type;
                /**
                 * The underscore carries into the accessor names getUnit_channels and
                 * setUnit_channels.
                 */
                private Object unit_channels;
                private String updateTime;
                private String value;

                /**
                 * Accessor pair for the uppercase ID field, whose int value defaults to 0 when
                 * never set.
                 */
                public int getID() {
                    return ID;
                }

                public void setID(int ID) {
                    this.ID = ID;
                }

                public Object getControlsConfig() {
                    return controlsConfig;
                }

                public void setControlsConfig(Object controlsConfig) {
                    this.controlsConfig = controlsConfig;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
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

                public Object getEnumsConfig() {
                    return enumsConfig;
                }

                public void setEnumsConfig(Object enumsConfig) {
                    this.enumsConfig = enumsConfig;
                }

                public String getIconPrefix() {
                    return iconPrefix;
                }

                public void setIconPrefix(String iconPrefix) {
                    this.iconPrefix = iconPrefix;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public Object getParentType() {
                    return parentType;
                }

                public void setParentType(Object parentType) {
                    this.parentType = parentType;
                }

                public Object getPropertysConfig() {
                    return propertysConfig;
                }

                public void setPropertysConfig(Object propertysConfig) {
                    this.propertysConfig = propertysConfig;
                }

                public Object getRemoteIP() {
                    return remoteIP;
                }

                public void setRemoteIP(Object remoteIP) {
                    this.remoteIP = remoteIP;
                }

                /**
                 * type is an int defaulting to 0, and no method relates this number to the name or
                 * value strings.
                 */
                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public Object getUnit_channels() {
                    return unit_channels;
                }

                public void setUnit_channels(Object unit_channels) {
                    this.unit_channels = unit_channels;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
