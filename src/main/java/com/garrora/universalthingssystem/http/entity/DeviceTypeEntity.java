/*
 * Describes one device type as read from the login reply and reused from stored JSON: its name and
 * value, plus five config lists (controlsConfig, enumsConfig, devNosConfig, propertysConfig,
 * devicePicsConfig) that say what an installation of the type asks for. The four nested config
 * classes below reuse the record fields of DeviceDetailDynamic's device type and add only getters
 * and one setter for the value the user fills in. A form can therefore write itemValue or picPath
 * straight back into the same objects it was built from.
 */
package com.garrora.universalthingssystem.http.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A device type of the login reply (kept as JSON under "deviceTypeList"): what an installation of
 * this type asks for and which commands it takes. count and select are set by the app for the type
 * lists. Serializable: a type is handed to InstallDynamicActivity through an Intent.
 */
public class DeviceTypeEntity implements Serializable {

    private String name;
    private String value;
    private int type;
    /**
     * Both start at 0 and false until the app sets them, and because the class is Serializable
     * they travel with the type when it goes through an Intent.
     */
    private int count;
    private boolean select;
    /**
     * controlsConfig uses the top-level ControlConfigEntity, while the other four lists use the
     * nested classes below. Every list stays null unless set, so a reader should null-check before
     * iterating.
     */
    private List<ControlConfigEntity> controlsConfig;
    private List<EnumsConfigBean> enumsConfig;
    private List<DevNosConfigBean> devNosConfig;
    /**
     * propertysConfig is kept under this name as it stands.
     */
    private List<PropertysConfigBean> propertysConfig;
    private List<DevicePicsConfigBean> devicePicsConfig;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<ControlConfigEntity> getControlsConfig() {
        return controlsConfig;
    }

    public void setControlsConfig(List<ControlConfigEntity> controlsConfig) {
        this.controlsConfig = controlsConfig;
    }

    public List<EnumsConfigBean> getEnumsConfig() {
        return enumsConfig;
    }

    public void setEnumsConfig(List<EnumsConfigBean> enumsConfig) {
        this.enumsConfig = enumsConfig;
    }

    public List<DevNosConfigBean> getDevNosConfig() {
        return devNosConfig;
    }

    public void setDevNosConfig(List<DevNosConfigBean> devNosConfig) {
        this.devNosConfig = devNosConfig;
    }

    public List<PropertysConfigBean> getPropertysConfig() {
        return propertysConfig;
    }

    public void setPropertysConfig(List<PropertysConfigBean> propertysConfig) {
        this.propertysConfig = propertysConfig;
    }

    public List<DevicePicsConfigBean> getDevicePicsConfig() {
        return devicePicsConfig;
    }

    public void setDevicePicsConfig(List<DevicePicsConfigBean> devicePicsConfig) {
        this.devicePicsConfig = devicePicsConfig;
    }

    /**
     * The config items are the records of DeviceDetailDynamic's device type, with getters.
     * itemValueCN is the label of the chosen itemValue, set by the app.
     */
    public static class EnumsConfigBean extends DeviceDetailDynamic.DataBean.DeviceBean.DeviceTypeBean.EnumsConfigBean {

        /**
         * Declared here, not in the superclass, so only this subclass has it. setItemValue does
         * not touch it, so a caller that changes the chosen value must set both to keep the code
         * and its label in step.
         */
        private String itemValueCN;

        /**
         * These getters read the superclass fields name, value, itemValue and must directly, so
         * those fields must stay visible to this subclass.
         */
        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public String getItemValue() {
            return itemValue;
        }

        public boolean isMust() {
            return must;
        }

        /**
         * itemValue is the only writable field here; name, value and must have getters only and
         * are filled from the reply.
         */
        public void setItemValue(String itemValue) {
            this.itemValue = itemValue;
        }

        public String getItemValueCN() {
            return itemValueCN;
        }

        public void setItemValueCN(String itemValueCN) {
            this.itemValueCN = itemValueCN;
        }
    }

    /**
     * Same pattern as EnumsConfigBean without a label field: the entry for this item goes into
     * itemValue.
     */
    public static class DevNosConfigBean extends DeviceDetailDynamic.DataBean.DeviceBean.DeviceTypeBean.DevNosConfigBean {

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public String getItemValue() {
            return itemValue;
        }

        public boolean isMust() {
            return must;
        }

        public void setItemValue(String itemValue) {
            this.itemValue = itemValue;
        }
    }

    /**
     * Same getters and single itemValue setter as DevNosConfigBean, over the superclass's property
     * record.
     */
    public static class PropertysConfigBean extends DeviceDetailDynamic.DataBean.DeviceBean.DeviceTypeBean.PropertysConfigBean {

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public String getItemValue() {
            return itemValue;
        }

        public boolean isMust() {
            return must;
        }

        public void setItemValue(String itemValue) {
            this.itemValue = itemValue;
        }
    }

    /**
     * Here the filled value is a picture path, so picPath replaces itemValue and is written by
     * setPicPath.
     */
    public static class DevicePicsConfigBean extends DeviceDetailDynamic.DataBean.DeviceBean.DeviceTypeBean.DevicePicsConfigBean {

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public String getPicPath() {
            return picPath;
        }

        /**
         * must is a boolean, so an entry without the flag reads as false.
         */
        public boolean isMust() {
            return must;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }
    }
}
