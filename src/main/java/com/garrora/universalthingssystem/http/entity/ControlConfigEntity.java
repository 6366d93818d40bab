/*
 * Gson model of one control command and its parameter list, read from a device type's
 * configuration and passed between screens. Both the command and each ParamsBean implement
 * Serializable, because Java serialization needs every object in the graph to do so. A nested
 * class that is not serializable would make passing it fail with NotSerializableException.
 */
package com.garrora.universalthingssystem.http.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One command of a device type's controlsConfig. The command fields are sent back unchanged as form
 * fields, so they are kept as Strings (a JSON number is read as its text).
 */
public class ControlConfigEntity implements Serializable {

    private String name;
    private String cmd;
    private String effectiveTime;
    private String group;
    private String maxTimes;
    private String timeout;
    private String unitLabel;
    /**
     * Null when the JSON has no params key.
     */
    private List<ParamsBean> params;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getMaxTimes() {
        return maxTimes;
    }

    public void setMaxTimes(String maxTimes) {
        this.maxTimes = maxTimes;
    }

    public String getTimeout() {
        return timeout;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    public String getUnitLabel() {
        return unitLabel;
    }

    public void setUnitLabel(String unitLabel) {
        this.unitLabel = unitLabel;
    }

    public List<ParamsBean> getParams() {
        return params;
    }

    public void setParams(List<ParamsBean> params) {
        this.params = params;
    }

    public static class ParamsBean implements Serializable {

        private String paramName;
        private String paramType;
        /**
         * The lowercase k matches the JSON key; renaming the field to paramKey would stop Gson
         * filling it.
         */
        private String paramkey;
        private String unit;
        /**
         * Defaults to false when the key is absent, so a parameter counts as optional unless the
         * config marks it.
         */
        private boolean must;

        public String getParamName() {
            return paramName;
        }

        public void setParamName(String paramName) {
            this.paramName = paramName;
        }

        public String getParamType() {
            return paramType;
        }

        public void setParamType(String paramType) {
            this.paramType = paramType;
        }

        public String getParamkey() {
            return paramkey;
        }

        public void setParamkey(String paramkey) {
            this.paramkey = paramkey;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public boolean isMust() {
            return must;
        }

        public void setMust(boolean must) {
            this.must = must;
        }
    }
}
